/*
 * Exposes five views of a map page layout as final fields, two constraint layouts and three image
 * views, stored once by the constructor from views a subclass pulls out of the inflated tree.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MapPageBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout SatelliteLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ConstraintLayout mapLayout;

  public MapPageBinding(Object _bindingComponent, View _root,
      ConstraintLayout SatelliteLayout, ImageView back, ImageView imageView15,
      ImageView imageView16, ConstraintLayout mapLayout) {
    // 0 observable fields: nothing in this binding is watched for changes.
    super(_bindingComponent, _root, 0);
    this.SatelliteLayout = SatelliteLayout;
    this.back = back;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.mapLayout = mapLayout;
  }
}
