/*
 * Binds a third paywall layout that uses the same 26 view ids and slot numbers as the other two
 * paywall bindings. mapBindings fills a 27-slot array from the id table in the public constructor.
 * The private constructor takes only slot 0, the ConstraintLayout root, clears its tag, attaches
 * this binding to it and requests a rebind. Because nothing is bound or observed, the dirty flag
 * is the only state, and it goes from set to cleared through invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class PaywallTertiaryBinding extends PaywallBaseBinding {

  /**
   * Each id maps to its slot in the mapBindings array; for example R.id.cancel maps to 26, the
   * highest slot, which with root slot 0 makes 27 entries.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray()
;
  /**
   * -1 has every bit set, so a new binding counts as pending until executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.close, 1);
    sViewsWithIds.put(R.id.restore, 2);
    sViewsWithIds.put(R.id.scrollable, 3);
    sViewsWithIds.put(R.id.bottom_sheet, 4);
    sViewsWithIds.put(R.id.yearly, 5);
    sViewsWithIds.put(R.id.loading_yearly, 6);
    sViewsWithIds.put(R.id.yearly_price, 7);
    sViewsWithIds.put(R.id.yearly_discounted_price, 8);
    sViewsWithIds.put(R.id.timer, 9);
    sViewsWithIds.put(R.id.lifetime, 10);
    sViewsWithIds.put(R.id.loading_lifetime, 11);
    sViewsWithIds.put(R.id.lifetime_discounted_price, 12);
    sViewsWithIds.put(R.id.lifetime_price, 13);
    sViewsWithIds.put(R.id.monthly, 14);
    sViewsWithIds.put(R.id.loading_monthly, 15);
    sViewsWithIds.put(R.id.monthly_price, 16);
    sViewsWithIds.put(R.id.continue_button, 17);
    sViewsWithIds.put(R.id.bottom_sheet_try_again, 18);
    sViewsWithIds.put(R.id.close_try_again, 19);
    sViewsWithIds.put(R.id.try_again, 20);
    sViewsWithIds.put(R.id.bottom_sheet_declined, 21);
    sViewsWithIds.put(R.id.close_declined, 22);
    sViewsWithIds.put(R.id.ok, 23);
    sViewsWithIds.put(R.id.vip, 24);
    sViewsWithIds.put(R.id.enjoy_my_app, 25);
    sViewsWithIds.put(R.id.cancel, 26);
  }

  public PaywallTertiaryBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
	this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds
	));
  }
  private PaywallTertiaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // The superclass gets just the root. The cast of slot 0 relies on the layout root being a
    // ConstraintLayout and throws ClassCastException if it is not.
    super(bindingComponent, root);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Follows setRootTag, so the binding is attached to its root before a rebind is requested.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The single flag bit is 0; the layout has no variables that need further bits.
        mDirtyFlags = 0x1L;
    }
    // Defers executeBindings to a later pass instead of calling it directly.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag, the initial -1 included, is reported as pending.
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
        // Clearing the flag is the entire rebind, so hasPendingBindings turns false.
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
