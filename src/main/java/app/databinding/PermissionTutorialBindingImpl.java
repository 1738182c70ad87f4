/*
 * Builds PermissionTutorialBinding from an inflated layout. mapBindings fills a 17-slot array, one
 * slot for each of the 16 table IDs plus the root at slot 0. The constructor passes slots 15, 16
 * and 1 as alreadyGranted, grant and include. It then tags the root and calls invalidateAll, which
 * only marks a rebind as pending; executeBindings clears that mark without evaluating anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class PermissionTutorialBindingImpl extends PermissionTutorialBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The include slot is passed as a plain View, so any view class fits there, unlike the
    // TextView casts for slots 15 and 16.
    sViewsWithIds.put(R.id.include, 1);
    sViewsWithIds.put(R.id.textView56, 2);
    sViewsWithIds.put(R.id.textView57, 3);
    sViewsWithIds.put(R.id.videoView_layout, 4);
    sViewsWithIds.put(R.id.youtube_player_view, 5);
    sViewsWithIds.put(R.id.textView58, 6);
    sViewsWithIds.put(R.id.part_01, 7);
    sViewsWithIds.put(R.id.textView59, 8);
    sViewsWithIds.put(R.id.image_step_1_2, 9);
    sViewsWithIds.put(R.id.textView60, 10);
    sViewsWithIds.put(R.id.image_step_3, 11);
    sViewsWithIds.put(R.id.part_02, 12);
    sViewsWithIds.put(R.id.textView61, 13);
    sViewsWithIds.put(R.id.image_step_4, 14);
    sViewsWithIds.put(R.id.already_granted, 15);
    sViewsWithIds.put(R.id.grant, 16);
  }

  /**
   * All bits start set, so the binding reports pending before the constructor's first
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public PermissionTutorialBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 is the highest slot, 16, plus the root slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  private PermissionTutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (View) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding return this instance from the root view.
    root.setTag(R.id.dataBinding, this);
    // Called after the fields and tags are in place, so the scheduled rebind runs against a
    // complete binding.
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
      // Checked under the lock that guards every write to the flag.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Accepts every variable ID without storing the value and reports true.
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind, since this layout has no expressions.
      mDirtyFlags = 0L;
    }
  }
}
