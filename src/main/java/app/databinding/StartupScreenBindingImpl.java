/*
 * Builds StartupScreenBinding from an inflated layout. mapBindings fills a 16-slot array from the
 * table, with slot 0 for the root. The private constructor casts seven of those slots into the
 * superclass's view fields, clears the root's tag and records itself on the root. The dirty flag
 * then only tracks whether a rebind is pending, because the layout binds no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class StartupScreenBindingImpl extends StartupScreenBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // R.id.back maps to 1, so mapBindings puts that view at bindings[1], which becomes the back
    // field.
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.textView9, 2);
    sViewsWithIds.put(R.id.map_layout, 3);
    sViewsWithIds.put(R.id.textView14, 4);
    sViewsWithIds.put(R.id.imageView15, 5);
    sViewsWithIds.put(R.id.Satellite_layout, 6);
    sViewsWithIds.put(R.id.textView15, 7);
    sViewsWithIds.put(R.id.imageView16, 8);
    sViewsWithIds.put(R.id.battery_layout, 9);
    sViewsWithIds.put(R.id.textView16, 10);
    sViewsWithIds.put(R.id.imageView17, 11);
    sViewsWithIds.put(R.id.startup_layout, 12);
    sViewsWithIds.put(R.id.textView17, 13);
    sViewsWithIds.put(R.id.imageView18, 14);
    sViewsWithIds.put(R.id.textView3, 15);
  }

  private long mDirtyFlags = -1L;

  public StartupScreenBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is the highest table slot, 15, plus root slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private StartupScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's class in the layout, or the constructor throws
    // ClassCastException; bindings[9], [3] and [12] must all be ConstraintLayouts.
    super(bindingComponent, root
        , (ImageView) bindings[1]
        , (ConstraintLayout) bindings[9]
        , (ImageView) bindings[5]
        , (ImageView) bindings[8]
        , (ImageView) bindings[11]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[12]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stored under R.id.dataBinding, so DataBindingUtil.getBinding on the root returns this
    // binding.
    root.setTag(R.id.dataBinding, this);
    // Runs after every field is assigned, so the scheduled rebind never sees a partly built
    // object.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it at once.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable objects are bound, so a change notification never triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns true for any variable ID while storing nothing.
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Resetting the flag to zero is the entire rebind; hasPendingBindings stays false until
      // invalidateAll runs again.
      mDirtyFlags = 0L;
    }
  }
}
