/*
 * Binding for a layout with no bound views: the constructor hands the component and root to the
 * root-only base class unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for activity_almost_there_z: only its root. */
public final class ActivityAlmostThereBinding extends RootOnlyBinding {

  public ActivityAlmostThereBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
