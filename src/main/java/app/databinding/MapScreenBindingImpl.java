/*
 * Builds the map screen binding, whose typed view fields are declared in MapControlBinding, from
 * an inflated root view. A static id-to-slot table drives ViewDataBinding.mapBindings, which fills
 * a 19-slot array. The private constructor casts the slots and passes them up in
 * MapControlBinding's parameter order, with slot 0, the root, cast to MapWrapperLayout. A
 * dirty-flag word guarded by the instance lock records whether a rebind is pending, and because
 * the layout binds no variables, executeBindings only clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class MapScreenBindingImpl extends MapControlBinding  {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Set to all ones, so the binding reads as dirty until the constructor's invalidateAll narrows
     * it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots run from 1 to 18 in the order the ids are put; each slot number is the array index
        // the constructor reads below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.mapview, 1);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.ll_top, 2);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.ad_layout, 3);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.iv_back, 4);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.textView, 5);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.vip_flag, 6);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.imageView10, 7);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.imageView9, 8);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.imageView7, 9);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.imageView8, 10);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.start, 11);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.start_image, 12);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.fake_layout, 13);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.textView20, 14);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.textView24, 15);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.banner, 16);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.banner_text, 17);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.enable, 18);
    }

    public MapScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 slots are the root at 0 plus the 18 id entries, so the count covers the largest
        // slot, 18, which belongs to enable.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private MapScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match MapControlBinding's constructor exactly. For example, the
        // first view passed is bindings[3], the ad_layout slot, and the eleventh is the root in
        // slot 0 cast to MapWrapperLayout. The layout's root must therefore be that class, or
        // construction fails with ClassCastException.
        super(bindingComponent, root
            , (android.widget.LinearLayout)bindings[3]
            , (android.widget.LinearLayout)bindings[16]
            , (android.widget.TextView)bindings[17]
            , (android.widget.TextView)bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout)bindings[13]
            , (android.widget.ImageView)bindings[7]
            , (android.widget.ImageView)bindings[9]
            , (android.widget.ImageView)bindings[10]
            , (android.widget.ImageView)bindings[8]
            , (android.widget.ImageView)bindings[4]
            , (fakegps.fakelocation.gpsfaker.adaper.MapWrapperLayout) bindings[0]
            , (android.widget.LinearLayout)bindings[11]
            , (android.widget.ImageView)bindings[12]
            , (android.widget.TextView)bindings[5]
            , (android.widget.TextView)bindings[15]
            , (android.widget.ImageView)bindings[6]
            );
        // mapRelativeLayout is a field assigned by the parent constructor, so this call works only
        // after super has returned, which Java guarantees here.
        this.mapRelativeLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // invalidateAll sets the dirty bit and asks ViewDataBinding to schedule executeBindings;
        // hasPendingBindings stays true until that run clears the flags.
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
