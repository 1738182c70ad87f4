/*
 * Connects the views of the inflated map screen layout to the fields declared by MapScreenBinding.
 * The public constructor walks the root view once through ViewDataBinding.mapBindings, using the
 * static id table to drop each view into a numbered slot, and the private constructor casts those
 * slots into the superclass fields. No variables or observables are bound, so the only state is a
 * dirty flag: construction and invalidateAll set it and request a rebind, hasPendingBindings
 * reports it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class MainScreenBinding extends MapScreenBinding {

  /**
   * Maps a view's resource id to its slot in the array built by mapBindings; for example R.id.add
   * goes to slot 22, which the private constructor later casts to ImageView. Slot 0 is not in this
   * table; the constructor reads the root wrapper from it.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray()
;
  /**
   * Starts at -1, all bits set, so a fresh binding reports pending work even before invalidateAll
   * runs; zero means nothing is pending.
   */
  private long mDirtyFlags = -1L;

  static {
    // Slots run 1 to 58 with no gaps or repeats, which together with slot 0 gives the 59 passed to
    // mapBindings, so adding a view means a new slot here and a larger count there.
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
    sViewsWithIds.put(R.id.begin_dot, 23);
    sViewsWithIds.put(R.id.begin_text, 24);
    sViewsWithIds.put(R.id.begin_close, 25);
    sViewsWithIds.put(R.id.end_dot, 26);
    sViewsWithIds.put(R.id.end_text, 27);
    sViewsWithIds.put(R.id.end_close, 28);
    sViewsWithIds.put(R.id.three_dots, 29);
    sViewsWithIds.put(R.id.pathway_counter, 30);
    sViewsWithIds.put(R.id.pathway_text, 31);
    sViewsWithIds.put(R.id.way_mode_icon, 32);
    sViewsWithIds.put(R.id.way_mode_layout, 33);
    sViewsWithIds.put(R.id.way_mode, 34);
    sViewsWithIds.put(R.id.counter_layout, 35);
    sViewsWithIds.put(R.id.minus, 36);
    sViewsWithIds.put(R.id.counter, 37);
    sViewsWithIds.put(R.id.plus, 38);
    sViewsWithIds.put(R.id.vip_flag_counter, 39);
    sViewsWithIds.put(R.id.times, 40);
    sViewsWithIds.put(R.id.jump_icon, 41);
    sViewsWithIds.put(R.id.manual, 42);
    sViewsWithIds.put(R.id.automaticLayout, 43);
    sViewsWithIds.put(R.id.automatic, 44);
    sViewsWithIds.put(R.id.cooldown, 45);
    sViewsWithIds.put(R.id.jump_counter_layout, 46);
    sViewsWithIds.put(R.id.jump_minus, 47);
    sViewsWithIds.put(R.id.jump_counter, 48);
    sViewsWithIds.put(R.id.jump_plus, 49);
    sViewsWithIds.put(R.id.mins_per_km, 50);
    sViewsWithIds.put(R.id.pathway_card, 51);
    sViewsWithIds.put(R.id.pathway_back, 52);
    sViewsWithIds.put(R.id.pathway_recycler, 53);
    sViewsWithIds.put(R.id.add_location, 54);
    sViewsWithIds.put(R.id.confirm, 55);
    sViewsWithIds.put(R.id.calculated_card, 56);
    sViewsWithIds.put(R.id.time, 57);
    sViewsWithIds.put(R.id.remaining, 58);
  }

  public MainScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
	// The array size must cover slot 58, the highest in the table, plus the root slot; the filled
	// array goes straight to the private constructor.
	this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 59, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds
	));
  }
  private MainScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // Each argument is cast from its slot to the type MapScreenBinding expects at that parameter
    // position. The order follows the superclass parameters, not the slot numbers, so bindings[3]
    // (ad_layout) comes first and bindings[0], the root wrapper, sits in the middle. A slot
    // holding a different view type than its cast fails here with ClassCastException.
    super(bindingComponent, root 
        	, (android.widget.LinearLayout) bindings[3] 
        	, (android.widget.ImageView) bindings[22] 
        	, (android.widget.TextView) bindings[54] 
        	, (android.widget.TextView) bindings[44] 
        	, (android.widget.LinearLayout) bindings[43] 
        	, (android.widget.LinearLayout) bindings[17] 
        	, (android.widget.TextView) bindings[18] 
        	, (android.widget.ImageView) bindings[25] 
        	, (android.widget.TextView) bindings[24] 
        	, (androidx.cardview.widget.CardView) bindings[56] 
        	, (android.widget.TextView) bindings[55] 
        	, (android.widget.TextView) bindings[45] 
        	, (android.widget.TextView) bindings[37] 
        	, (android.widget.TextView) bindings[19] 
        	, (android.widget.ImageView) bindings[28] 
        	, (android.widget.TextView) bindings[27] 
        	, (android.widget.ImageView) bindings[6] 
        	, (android.widget.ImageView) bindings[7] 
        	, (android.widget.ImageView) bindings[5] 
        	, (android.widget.ImageView) bindings[21] 
        	, (android.widget.ImageView) bindings[4] 
        	, (android.widget.TextView) bindings[48] 
        	, (android.widget.LinearLayout) bindings[46] 
        	, (android.widget.ImageView) bindings[47] 
        	, (android.widget.ImageView) bindings[49] 
        	, (android.widget.TextView) bindings[42] 
        	, (fakegps.fakelocation.gpsfaker.adaper.MapWrapperLayout) bindings[0] 
        	, (android.widget.TextView) bindings[50] 
        	, (android.widget.ImageView) bindings[36] 
        	, (android.widget.ImageView) bindings[52] 
        	, (androidx.cardview.widget.CardView) bindings[51] 
        	, (android.widget.TextView) bindings[30] 
        	, (androidx.recyclerview.widget.RecyclerView) bindings[53] 
        	, (android.widget.TextView) bindings[31] 
        	, (androidx.constraintlayout.widget.ConstraintLayout) bindings[9] 
        	, (android.widget.ImageView) bindings[10] 
        	, (android.widget.ImageView) bindings[38] 
        	, (android.widget.TextView) bindings[58] 
        	, (androidx.cardview.widget.CardView) bindings[20] 
        	, (android.widget.LinearLayout) bindings[12] 
        	, (android.widget.ImageView) bindings[13] 
        	, (android.widget.TextView) bindings[57] 
        	, (android.widget.ImageView) bindings[11] 
        	, (android.widget.AutoCompleteTextView) bindings[34] 
        	, (android.widget.ImageView) bindings[32] 
        );
    // mapRelativeLayout is the root wrapper taken from slot 0; its tag is cleared before
    // setRootTag attaches this binding to the root view.
    mapRelativeLayout.setTag(null);
    setRootTag(root);
    // Runs last, so every field is set before a rebind is requested.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    // The lock keeps this write from racing the read in hasPendingBindings and the clear in
    // executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it now; until it runs, hasPendingBindings stays
    // true.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, including the initial -1.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }


  @Override
  public final void executeBindings() {
    // nothing is bound; only clear the dirty state
    synchronized(this) {
        // After this, hasPendingBindings returns false until invalidateAll sets the flag again.
        mDirtyFlags = 0;
    }
  }

    /**
     * Returning false tells the caller that the variable id was not accepted.
     */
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
