/*
 * Binds a second paywall layout with the same 26 view ids in the same slots as PaywallBinding, so
 * both share one mapping scheme. The public constructor fills a 27-slot array through mapBindings,
 * and the private constructor uses only slot 0, the ConstraintLayout root: it clears that view's
 * tag, attaches this binding to it and marks everything dirty. No views, variables or observables
 * are kept, so the dirty flag alone tracks whether a rebind is owed.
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

public final class PaywallSecondaryBinding extends PaywallBaseBinding {

  /**
   * Resource id to slot index for mapBindings; for example R.id.continue_button lands in slot 17.
   * Slots 1 to 26, plus root slot 0, give the array size of 27.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray()
;
  /**
   * All bits set at the start, so hasPendingBindings is true before any invalidation.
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

  public PaywallSecondaryBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
	this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds
	));
  }
  private PaywallSecondaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // Only the root reaches the superclass. Slot 0 must be a ConstraintLayout for the cast below,
    // or it throws ClassCastException.
    super(bindingComponent, root);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Placed after setRootTag, so the requested rebind targets a binding already attached to its
    // root.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used because the layout declares no variables.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it in this call.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Nonzero, including the initial -1, means executeBindings has not yet cleared the flag.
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
        // Clearing the flag is all a rebind does for this layout.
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
