/*
 * Typed holder for a startup screen's views: a back ImageView, three numbered ImageViews and three
 * ConstraintLayout sections. The constructor stores each exactly as a subclass passes it, and none
 * is reassigned afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class StartupScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout batteryLayout;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ConstraintLayout mapLayout;

  @NonNull
  public final ConstraintLayout startupLayout;

  /**
   * Position matters here: batteryLayout, mapLayout and startupLayout share a type, so swapping
   * them in a call still compiles but binds the wrong sections.
   */
  public StartupScreenBinding(Object _bindingComponent, View _root,
      ImageView back, ConstraintLayout batteryLayout, ImageView imageView15, ImageView imageView16,
      ImageView imageView17, ConstraintLayout mapLayout, ConstraintLayout startupLayout) {
    super(_bindingComponent, _root, 0);
    this.back = back;
    this.batteryLayout = batteryLayout;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.mapLayout = mapLayout;
    this.startupLayout = startupLayout;
  }
}
