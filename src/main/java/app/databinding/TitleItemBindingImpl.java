/*
 * Binds an item layout with no variables: tv_title and textView6 map to slots 1 and 2, while the
 * root ConstraintLayout takes slot 0 and doubles as the layRoot field. Passes only track a single
 * dirty bit and set no view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class TitleItemBindingImpl extends TitleItemBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.textView6, 2);
    }
    private long mDirtyFlags = -1L;

    public TitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private TitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root goes first as layRoot; textView6 at slot 2 comes before tvTitle at slot 1
        // because the parameters are alphabetical.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // layRoot is the root itself; the keyed tag set next is stored apart from the plain tag,
        // so clearing one does not remove the other.
        this.layRoot.setTag(null);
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
        // Only clears the flag; nothing is bound.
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
