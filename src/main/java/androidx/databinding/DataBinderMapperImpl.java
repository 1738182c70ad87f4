package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name (the data-binding build step would generate it):
 * it joins the app's own mapper, whose dependencies bring in the adapters library's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new fakegps.fakelocation.gpsfaker.DataBinderMapperImpl());
    }
}
