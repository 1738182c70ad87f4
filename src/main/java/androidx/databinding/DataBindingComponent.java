package androidx.databinding;

/**
 * The binding component type that androidx.databinding.ViewDataBinding refers to. The data-binding
 * build step would generate it, with one getter per instance binding adapter; the app declares no
 * instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
