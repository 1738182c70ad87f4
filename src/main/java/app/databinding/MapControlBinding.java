/*
 * Gives typed, final access to sixteen views of one layout so code can reach them without lookups;
 * the constructor, called by a concrete subclass with views taken from the inflated tree, stores
 * each one once, and the fields never change after that.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fakegps.fakelocation.gpsfaker.adaper.MapWrapperLayout;

public abstract class MapControlBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final TextView enable;

  @NonNull
  public final ConstraintLayout fakeLayout;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivBack;

  /**
   * The view passed here must be a MapWrapperLayout; the field type fixes that for every caller.
   */
  @NonNull
  public final MapWrapperLayout mapRelativeLayout;

  @NonNull
  public final LinearLayout start;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final ImageView vipFlag;

  /**
   * Parameters follow alphabetical order of field name, not order in the layout, so imageView10
   * comes before imageView7; callers must match positions exactly.
   */
  public MapControlBinding(Object _bindingComponent, View _root,
      LinearLayout adLayout, LinearLayout banner, TextView bannerText, TextView enable,
      ConstraintLayout fakeLayout, ImageView imageView10, ImageView imageView7, ImageView imageView8,
      ImageView imageView9, ImageView ivBack, MapWrapperLayout mapRelativeLayout,
      LinearLayout start, ImageView startImage, TextView textView, TextView textView24,
      ImageView vipFlag) {
    // The 0 tells the base binding that no observable fields are tracked, so it keeps no slots for
    // watched values.
    super(_bindingComponent, _root, 0);
    this.adLayout = adLayout;
    this.banner = banner;
    this.bannerText = bannerText;
    this.enable = enable;
    this.fakeLayout = fakeLayout;
    this.imageView10 = imageView10;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.ivBack = ivBack;
    this.mapRelativeLayout = mapRelativeLayout;
    this.start = start;
    this.startImage = startImage;
    this.textView = textView;
    this.textView24 = textView24;
    this.vipFlag = vipFlag;
  }
}
