/*
 * Binds the menu page layout, which carries no variables: seventeen view ids are mapped to slots
 * of an eighteen-entry array, and eleven of those views are passed to the parent as fields. The
 * rest, such as version_tv, terms_layout and privacy_layout, are located during mapping but kept
 * nowhere. The dirty flag only marks that a rebind is due, and executeBindings clears it without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class MenuPageBindingImpl extends MenuPageBinding  {

    /**
     * Values are array slots; slot 0 holds the root, a NestedScrollView, and the ids take slots 1
     * to 17.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_yearly, 1);
        sViewsWithIds.put(R.id.proxy_layout, 2);
        sViewsWithIds.put(R.id.setting_layout, 3);
        sViewsWithIds.put(R.id.route_layout, 4);
        sViewsWithIds.put(R.id.route_text, 5);
        sViewsWithIds.put(R.id.remove_ad_layout, 6);
        sViewsWithIds.put(R.id.remove_ad_text, 7);
        sViewsWithIds.put(R.id.vip_layout, 8);
        sViewsWithIds.put(R.id.connect_mode_layout, 9);
        sViewsWithIds.put(R.id.contact_us_layout, 10);
        sViewsWithIds.put(R.id.rate_us_layout, 11);
        sViewsWithIds.put(R.id.share_us_layout, 12);
        sViewsWithIds.put(R.id.help_layout, 13);
        sViewsWithIds.put(R.id.version_tv, 14);
        sViewsWithIds.put(R.id.terms_layout, 15);
        sViewsWithIds.put(R.id.privacy_layout, 16);
        sViewsWithIds.put(R.id.ad_container, 17);
    }
    private long mDirtyFlags = -1L;

    public MenuPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root plus the seventeen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private MenuPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must line up with the parent's alphabetical parameters: connect_mode_layout
        // sits at slot 9 but comes first, and proxy_layout at slot 2 comes fourth. Slots 1, 5, 14,
        // 15, 16 and 17 are not passed on.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        // Tagging the root ties the view back to this binding for later lookups.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the single 0x1 bit and schedules a pass.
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
        // Nothing is bound; the pass only clears the flag so hasPendingBindings reports false.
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
