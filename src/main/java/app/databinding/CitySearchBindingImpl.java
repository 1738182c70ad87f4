/*
 * Builds a CitySearchBinding from an inflated root view. A static table maps each view id to a
 * slot, ViewDataBinding.mapBindings walks the hierarchy to fill a 10-slot array, and the private
 * constructor casts each slot to the type the parent expects. A single dirty-flag word, guarded by
 * the instance lock, records whether a rebind is pending. The layout has no variables or
 * expressions, so executeBindings only clears that word.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class CitySearchBindingImpl extends CitySearchBinding  {
    /**
     * Holds slot numbers 1 to 9 for views that have ids; slot 0 is left for the root, which
     * mapBindings places there itself.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as dirty before invalidateAll narrows it to
     * 0x1; any nonzero value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.ivBack, 1);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.llSearch, 2);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.editSearch, 3);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.ivSearch, 4);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.ad_layout, 5);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.history, 6);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.del_history, 7);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.mRecyclerView, 8);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.city_search_failure_view, 9);
    }

    public CitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 must be one more than the largest slot in sViewsWithIds, or slot 9
        // (city_search_failure_view) would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private CitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: adLayout is the first view argument and receives bindings[5], the slot put for
        // ad_layout. If a slot number is wrong, or the layout holds a view of another type, the
        // cast throws ClassCastException here.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);

        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this instance later; the root's layout tag was cleared just before this.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change needs a rebind.
        return false;
    }
}
