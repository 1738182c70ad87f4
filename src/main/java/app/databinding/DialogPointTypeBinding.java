/*
 * A binding that reaches no views and declares no variables; it only wraps the dialog's root
 * through RootOnlyBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for dialog_point_type_z: only its root. */
public final class DialogPointTypeBinding extends RootOnlyBinding {

  /**
   * The superclass maps the root, clears its layout tag, tags it with this binding and requests a
   * first rebind.
   */
  public DialogPointTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
