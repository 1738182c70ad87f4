/*
 * Holds typed references to eleven views of a menu page, ten linear layouts and one text view, so
 * code can reach them directly; a subclass supplies them from the inflated layout, and they are
 * fixed once constructed.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MenuPageBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout connectModeLayout;

  @NonNull
  public final LinearLayout contactUsLayout;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final LinearLayout proxyLayout;

  @NonNull
  public final LinearLayout rateUsLayout;

  @NonNull
  public final LinearLayout removeAdLayout;

  /**
   * The only field typed TextView; every other field here is a LinearLayout.
   */
  @NonNull
  public final TextView removeAdText;

  @NonNull
  public final LinearLayout routeLayout;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final LinearLayout shareUsLayout;

  @NonNull
  public final LinearLayout vipLayout;

  /**
   * Parameters follow alphabetical field order, not order in the layout, so each position must
   * match the field list exactly.
   */
  public MenuPageBinding(Object _bindingComponent, View _root,
      LinearLayout connectModeLayout, LinearLayout contactUsLayout, LinearLayout helpLayout,
      LinearLayout proxyLayout, LinearLayout rateUsLayout, LinearLayout removeAdLayout,
      TextView removeAdText, LinearLayout routeLayout, LinearLayout settingLayout,
      LinearLayout shareUsLayout, LinearLayout vipLayout) {
    // 0 means no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.connectModeLayout = connectModeLayout;
    this.contactUsLayout = contactUsLayout;
    this.helpLayout = helpLayout;
    this.proxyLayout = proxyLayout;
    this.rateUsLayout = rateUsLayout;
    this.removeAdLayout = removeAdLayout;
    this.removeAdText = removeAdText;
    this.routeLayout = routeLayout;
    this.settingLayout = settingLayout;
    this.shareUsLayout = shareUsLayout;
    this.vipLayout = vipLayout;
  }
}
