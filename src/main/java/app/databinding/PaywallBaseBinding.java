/*
 * Common base type for the three paywall bindings; passes zero observable fields to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PaywallBaseBinding extends ViewDataBinding {

  public PaywallBaseBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
