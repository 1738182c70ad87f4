/*
 * Binds a dialog layout with a title view and a message view. Construction maps the root and both
 * text views into a three-slot array, clears their tags and invalidates, which sets the 0x4 bit.
 * On the next pass executeBindings copies and clears the flag under the lock, works out each
 * view's visibility from whether its text is empty, and applies text and visibility together; the
 * title reacts to bits 0x1 or 0x4, the message to 0x2 or 0x4.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class MessageDialogBindingImpl extends MessageDialogBinding  {

    private long mDirtyFlags = -1L;

    public MessageDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is passed; the casts below show the root at slot 0, the title at 1 and the
        // message at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private MessageDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        this.tvMsg.setTag(null);
        this.tvTitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flag in one locked step means a rebind requested during
            // this pass is kept for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tvMsgVisibility = 0;
        int tvTitleVisibility;

        // With the flag at 0x4 after invalidateAll, 0x4 & 0x5 = 0x4 and 0x4 & 0x6 = 0x4, so both
        // branches run; TextUtils.isEmpty(null) is true, so each view gets null text and
        // View.GONE.
        long titleDirty = dirtyFlags & 0x5L;
        if (titleDirty != 0) {
            boolean titleEmpty = TextUtils.isEmpty(null);
            if (titleDirty != 0) {
                dirtyFlags |= titleEmpty ? 0x10L : 0x8L;
            }
            // GONE hides the view and frees its space; otherwise it is shown with VISIBLE.
            tvTitleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
        } else {
            tvTitleVisibility = 0;
        }
        long msgDirty = dirtyFlags & 0x6L;
        if (msgDirty != 0) {
            boolean msgEmpty = TextUtils.isEmpty(null);
            if (msgDirty != 0) {
                dirtyFlags |= msgEmpty ? 0x40L : 0x20L;
            }
            tvMsgVisibility = msgEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvMsg, null);
            this.tvMsg.setVisibility(tvMsgVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, null);
            this.tvTitle.setVisibility(tvTitleVisibility);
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
