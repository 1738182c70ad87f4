/*
 * Builds a NavigationPanelBinding from an inflated root view whose root is a ConstraintLayout. A
 * static table assigns slots 1 to 40 to view ids, ViewDataBinding.mapBindings walks the hierarchy
 * to fill a 41-slot array, and the private constructor casts chosen slots to the parent's field
 * types in the parent's parameter order. A dirty-flag word, read and written under the instance
 * lock by invalidateAll, hasPendingBindings and executeBindings, marks whether a rebind is
 * pending. With no variables or observed fields, executeBindings has nothing to set and simply
 * clears that word.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class NavigationPanelBindingImpl extends NavigationPanelBinding  {
    /**
     * Maps each id to its slot number, which is the index into the array that mapBindings returns,
     * so an id's number here and the index cast below must agree.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The value -1L sets every bit; it matters only until invalidateAll in the constructor
     * replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is absent from this table because mapBindings puts the root there.
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.imageView, 1);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.imageView4, 2);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.imageView2, 3);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.imageView3, 4);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.textView, 5);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.item1, 6);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.imageView5, 7);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.textView2, 8);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.mocking, 9);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.map_layout, 10);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.mapview, 11);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.fake_layout, 12);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.textView20, 13);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.textView24, 14);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.textView10, 15);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.mocking_click, 16);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.item2, 17);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.route_lay, 18);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.route_icon, 19);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.routing, 20);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.textView00, 21);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.jump_lay, 22);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.jump_icon, 23);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.jumping, 24);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.jump_text, 25);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.item3, 26);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.myLocationView, 27);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.mylocation_flag, 28);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.historyView, 29);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.history_flag, 30);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.myFavoriteView, 31);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.fav_flag, 32);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.item4, 33);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.quick, 34);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.circle, 35);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.ad_divider, 36);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.ad_layout, 37);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.timer_layout, 38);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.lottie, 39);
        sViewsWithIds.put(fakegps.fakelocation.mocklocation.gpsfaker.R.id.timer_text, 40);
    }

    public NavigationPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is the root slot 0 plus the 40 id slots; the size must exceed the largest slot, 40,
        // which belongs to timer_text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, null, sViewsWithIds));
    }
    private NavigationPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace for the parent's first three parameters: adDivider gets bindings[36] (ad_divider)
        // as a plain View, adLayout gets bindings[37] (ad_layout) as a LinearLayout, and
        // fakeLayout gets bindings[12] (fake_layout) as a ConstraintLayout. Each cast must match
        // the view's type in the layout, or the constructor throws ClassCastException before any
        // field is set.
        super(bindingComponent, root
            , (android.view.View) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (com.airbnb.lottie.LottieAnimationView) bindings[28]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[40]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        // Stores this binding on the root under R.id.dataBinding so that
        // DataBindingUtil.getBinding can find it; the root's own layout tag was cleared just
        // before this.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules a rebind. Because executeBindings sets no view
        // properties, that rebind only resets the flag.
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
        // Reports pending work whenever any dirty bit is set, including the initial all-ones
        // value.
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
            // There are no expressions to evaluate, so clearing the flags is the whole bind;
            // hasPendingBindings then returns false until the next invalidateAll.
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
