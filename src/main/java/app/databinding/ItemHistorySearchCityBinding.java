/*
 * Holds the three views of one history row, which mapBindings finds once at construction. It runs
 * the data-binding dirty cycle with nothing to bind, so callers fill tvTitle and tvAddress
 * themselves. Construction maps the views, tags the root with this binding and requests a rebind,
 * and that rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

/**
 * Binding of item_hisotry_search_city, one row of the search history: the root and its two text
 * views. No expressions are bound.
 */
public class ItemHistorySearchCityBinding extends ViewDataBinding {

    /**
     * Maps the two text views' ids to binding slots 1 and 2; the root, read from bindings[0], is
     * not in this map.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_address, 2);
    }
    /**
     * -1 sets every bit, so the binding counts as pending until executeBindings runs;
     * invalidateAll narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout layRoot;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvAddress;

    public ItemHistorySearchCityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: root, title and address.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemHistorySearchCityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layRoot = (ConstraintLayout) bindings[0];
        this.tvTitle = (TextView) bindings[1];
        this.tvAddress = (TextView) bindings[2];
        // Clears the tag that mapBindings used to find the root, then tags the root with this
        // binding so DataBindingUtil can look it up again.
        this.layRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind; the adapter sets the texts itself.
            mDirtyFlags = 0;
        }
    }
}
