/*
 * Builds the route-planning binding from an inflated map layout. The static table gives each view
 * ID a slot number, and mapBindings walks the hierarchy under the root to fill a 61-slot array.
 * The private constructor then casts selected slots and passes them to the RoutePlanningBinding
 * constructor. Afterwards it tags the root so the binding can be recovered from the view, and
 * calls invalidateAll to schedule executeBindings. The layout has no variables or expressions, so
 * the dirty flag only tracks whether a rebind is pending, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import fakegps.fakelocation.gpsfaker.adaper.MapWrapperLayout;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

/**
 * Despite its name, this class extends RoutePlanningBinding, not MapScreenBinding, so the argument
 * list in the private constructor must match that class's constructor.
 */
public final class MapScreenBindingImpl2 extends RoutePlanningBinding {

    /**
     * Maps a view resource ID to its slot in the bindings array. Slot 0 is reserved for the root,
     * so numbering starts at 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.ad_layout maps to 3, so mapBindings stores that view at bindings[3],
        // and the constructor casts it to LinearLayout as its first view argument.
        sViewsWithIds.put(R.id.mapview, 1);
        sViewsWithIds.put(R.id.ll_top, 2);
        sViewsWithIds.put(R.id.ad_layout, 3);
        sViewsWithIds.put(R.id.iv_back_main, 4);
        sViewsWithIds.put(R.id.imageView9, 5);
        sViewsWithIds.put(R.id.imageView7, 6);
        sViewsWithIds.put(R.id.imageView8, 7);
        sViewsWithIds.put(R.id.buttons, 8);
        sViewsWithIds.put(R.id.pause, 9);
        sViewsWithIds.put(R.id.pause_icon, 10);
        sViewsWithIds.put(R.id.vip_flag, 11);
        sViewsWithIds.put(R.id.start, 12);
        sViewsWithIds.put(R.id.start_image, 13);
        sViewsWithIds.put(R.id.fake_layout, 14);
        sViewsWithIds.put(R.id.textView20, 15);
        sViewsWithIds.put(R.id.textView24, 16);
        sViewsWithIds.put(R.id.banner, 17);
        sViewsWithIds.put(R.id.banner_text, 18);
        sViewsWithIds.put(R.id.enable, 19);
        sViewsWithIds.put(R.id.setting_card, 20);
        sViewsWithIds.put(R.id.iv_back, 21);
        sViewsWithIds.put(R.id.add, 22);
        sViewsWithIds.put(R.id.vip_flag_add, 23);
        sViewsWithIds.put(R.id.begin_dot, 24);
        sViewsWithIds.put(R.id.begin_text, 25);
        sViewsWithIds.put(R.id.begin_close, 26);
        sViewsWithIds.put(R.id.end_dot, 27);
        sViewsWithIds.put(R.id.end_text, 28);
        sViewsWithIds.put(R.id.end_close, 29);
        sViewsWithIds.put(R.id.three_dots, 30);
        sViewsWithIds.put(R.id.pathway_counter, 31);
        sViewsWithIds.put(R.id.pathway_text, 32);
        sViewsWithIds.put(R.id.way_mode_icon, 33);
        sViewsWithIds.put(R.id.way_mode_layout, 34);
        sViewsWithIds.put(R.id.way_mode, 35);
        sViewsWithIds.put(R.id.counter_layout, 36);
        sViewsWithIds.put(R.id.minus, 37);
        sViewsWithIds.put(R.id.counter, 38);
        sViewsWithIds.put(R.id.plus, 39);
        sViewsWithIds.put(R.id.times, 40);
        sViewsWithIds.put(R.id.walk, 41);
        sViewsWithIds.put(R.id.bike, 42);
        sViewsWithIds.put(R.id.scooter, 43);
        sViewsWithIds.put(R.id.car, 44);
        sViewsWithIds.put(R.id.seekBar, 45);
        sViewsWithIds.put(R.id.speed, 46);
        sViewsWithIds.put(R.id.pathway_card, 47);
        sViewsWithIds.put(R.id.pathway_back, 48);
        sViewsWithIds.put(R.id.setting_begin_remove, 49);
        sViewsWithIds.put(R.id.setting_begin_icon, 50);
        sViewsWithIds.put(R.id.setting_begin_name, 51);
        sViewsWithIds.put(R.id.pathway_recycler, 52);
        sViewsWithIds.put(R.id.add_location, 53);
        sViewsWithIds.put(R.id.setting_end_remove, 54);
        sViewsWithIds.put(R.id.setting_end_icon, 55);
        sViewsWithIds.put(R.id.setting_end_name, 56);
        sViewsWithIds.put(R.id.confirm, 57);
        sViewsWithIds.put(R.id.calculated_card, 58);
        sViewsWithIds.put(R.id.distance, 59);
        sViewsWithIds.put(R.id.time, 60);
    }

    /**
     * Starts with every bit set, so the binding reads as pending even before the constructor's
     * invalidateAll narrows the flag to a single bit.
     */
    private long mDirtyFlags = -1L;

    public MapScreenBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 61 is the highest slot in the table, 60, plus one for root slot 0; a smaller size would
        // drop later slots from the array. The null argument means there are no included layouts
        // to bind.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, null, sViewsWithIds));
    }
    private MapScreenBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class in the layout, or construction throws
        // ClassCastException. For example, bindings[22] (R.id.add) must be a RelativeLayout and
        // bindings[45] (R.id.seekBar) a SeekBar.
        super(bindingComponent, root
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[22]
            , (TextView) bindings[53]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[18]
            , (ImageView) bindings[26]
            , (TextView) bindings[25]
            , (ImageView) bindings[42]
            , (CardView) bindings[58]
            , (ImageView) bindings[44]
            , (TextView) bindings[57]
            , (TextView) bindings[38]
            , (TextView) bindings[59]
            , (TextView) bindings[19]
            , (ImageView) bindings[29]
            , (TextView) bindings[28]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[21]
            , (ImageView) bindings[4]
            , (MapWrapperLayout) bindings[0]
            , (ImageView) bindings[37]
            , (ImageView) bindings[48]
            , (CardView) bindings[47]
            , (TextView) bindings[31]
            , (RecyclerView) bindings[52]
            , (TextView) bindings[32]
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[39]
            , (ImageView) bindings[43]
            , (SeekBar) bindings[45]
            , (TextView) bindings[51]
            , (ImageView) bindings[49]
            , (CardView) bindings[20]
            , (TextView) bindings[56]
            , (ImageView) bindings[54]
            , (TextView) bindings[46]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[13]
            , (TextView) bindings[60]
            , (ImageView) bindings[41]
            , (AutoCompleteTextView) bindings[35]
            , (ImageView) bindings[33]
            );
        // Clears the tag that data binding places on this view at inflation, so the view is not
        // taken later as still awaiting binding.
        this.mapRelativeLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, which is the key
        // DataBindingUtil.getBinding reads, so later lookups from the view find this instance.
        root.setTag(R.id.dataBinding, this);
        // This call comes last, so the rebind it schedules sees fields that are already fully
        // assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; one bit is enough because the
                // layout binds no variables.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later rather than calling it on this
        // stack.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings write
            // under, so a 64-bit long written on another thread is never seen half updated.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable ID and value, stores nothing, and still reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so clearing the flags is the whole rebind;
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0L;
        }
    }
}
