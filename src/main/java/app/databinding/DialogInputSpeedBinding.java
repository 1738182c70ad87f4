/*
 * A binding that reaches no views and declares no variables; all of its behaviour comes from
 * RootOnlyBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for dialog_input_speed_z: only its root. */
public final class DialogInputSpeedBinding extends RootOnlyBinding {

  /**
   * The inflated root is handed up, where it is mapped to slot 0, tagged with this binding and
   * marked dirty.
   */
  public DialogInputSpeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
