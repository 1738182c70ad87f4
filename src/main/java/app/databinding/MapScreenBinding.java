/*
 * Holds a direct, final reference to each view of a map screen layout, so callers can reach any of
 * them through a typed field. A concrete subclass finds the views in the inflated hierarchy and
 * passes all of them to the single constructor in its parameter order. The constructor stores each
 * one in the field of the same name, and final fields are never reassigned. The class declares no
 * binding variables and tells ViewDataBinding it has no observable fields, so it works purely as a
 * typed view holder.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fakegps.fakelocation.gpsfaker.adaper.MapWrapperLayout;

/**
 * The class is abstract because the rebinding hooks that ViewDataBinding declares, such as
 * executeBindings, setVariable and hasPendingBindings, are left for a subclass to supply.
 */
public abstract class MapScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView addLocation;

  @NonNull
  public final TextView automatic;

  @NonNull
  public final LinearLayout automaticLayout;

  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final ImageView beginClose;

  @NonNull
  public final TextView beginText;

  @NonNull
  public final CardView calculatedCard;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView cooldown;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView enable;

  @NonNull
  public final ImageView endClose;

  @NonNull
  public final TextView endText;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackMain;

  @NonNull
  public final TextView jumpCounter;

  @NonNull
  public final LinearLayout jumpCounterLayout;

  @NonNull
  public final ImageView jumpMinus;

  @NonNull
  public final ImageView jumpPlus;

  @NonNull
  public final TextView manual;

  /**
   * This field is typed as the app's MapWrapperLayout, so the subclass must pass a view of that
   * class or of a subclass of it.
   */
  @NonNull
  public final MapWrapperLayout mapRelativeLayout;

  @NonNull
  public final TextView minsPerKm;

  @NonNull
  public final ImageView minus;

  @NonNull
  public final ImageView pathwayBack;

  @NonNull
  public final CardView pathwayCard;

  @NonNull
  public final TextView pathwayCounter;

  /**
   * Nothing in this class sets an adapter or layout manager on this RecyclerView; callers have to
   * do that before it shows items.
   */
  @NonNull
  public final RecyclerView pathwayRecycler;

  @NonNull
  public final TextView pathwayText;

  @NonNull
  public final ConstraintLayout pause;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final TextView remaining;

  @NonNull
  public final CardView settingCard;

  @NonNull
  public final LinearLayout start;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView vipFlag;

  /**
   * This field is an AutoCompleteTextView rather than a plain TextView, so its drop-down API, such
   * as setAdapter, is reachable without a cast.
   */
  @NonNull
  public final AutoCompleteTextView wayMode;

  @NonNull
  public final ImageView wayModeIcon;

  /**
   * The parameters follow the fields' case-sensitive alphabetical order. A caller must keep each
   * view in exactly its position: many neighbours share a type, for example the run imageView7,
   * imageView8, imageView9, so a swap would still compile but would wire the wrong view.
   */
  public MapScreenBinding(Object _bindingComponent, View _root,
      LinearLayout adLayout, ImageView add, TextView addLocation, TextView automatic,
      LinearLayout automaticLayout, LinearLayout banner, TextView bannerText, ImageView beginClose,
      TextView beginText, CardView calculatedCard, TextView confirm, TextView cooldown,
      TextView counter, TextView enable, ImageView endClose, TextView endText, ImageView imageView7,
      ImageView imageView8, ImageView imageView9, ImageView ivBack, ImageView ivBackMain,
      TextView jumpCounter, LinearLayout jumpCounterLayout, ImageView jumpMinus, ImageView jumpPlus,
      TextView manual, MapWrapperLayout mapRelativeLayout, TextView minsPerKm, ImageView minus,
      ImageView pathwayBack, CardView pathwayCard, TextView pathwayCounter,
      RecyclerView pathwayRecycler, TextView pathwayText, ConstraintLayout pause,
      ImageView pauseIcon, ImageView plus, TextView remaining, CardView settingCard,
      LinearLayout start, ImageView startImage, TextView time, ImageView vipFlag,
      AutoCompleteTextView wayMode, ImageView wayModeIcon) {
    // The third argument, 0, is the number of observable local fields, so nothing in this binding
    // can mark it dirty through a data change.
    super(_bindingComponent, _root, 0);
    // These assignments run only after the superclass constructor returns, so the fields are still
    // null during that call.
    this.adLayout = adLayout;
    this.add = add;
    this.addLocation = addLocation;
    this.automatic = automatic;
    this.automaticLayout = automaticLayout;
    this.banner = banner;
    this.bannerText = bannerText;
    this.beginClose = beginClose;
    this.beginText = beginText;
    this.calculatedCard = calculatedCard;
    this.confirm = confirm;
    this.cooldown = cooldown;
    this.counter = counter;
    this.enable = enable;
    this.endClose = endClose;
    this.endText = endText;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.ivBack = ivBack;
    this.ivBackMain = ivBackMain;
    this.jumpCounter = jumpCounter;
    this.jumpCounterLayout = jumpCounterLayout;
    this.jumpMinus = jumpMinus;
    this.jumpPlus = jumpPlus;
    this.manual = manual;
    this.mapRelativeLayout = mapRelativeLayout;
    this.minsPerKm = minsPerKm;
    this.minus = minus;
    this.pathwayBack = pathwayBack;
    this.pathwayCard = pathwayCard;
    this.pathwayCounter = pathwayCounter;
    this.pathwayRecycler = pathwayRecycler;
    this.pathwayText = pathwayText;
    this.pause = pause;
    this.pauseIcon = pauseIcon;
    this.plus = plus;
    this.remaining = remaining;
    this.settingCard = settingCard;
    this.start = start;
    this.startImage = startImage;
    this.time = time;
    this.vipFlag = vipFlag;
    this.wayMode = wayMode;
    this.wayModeIcon = wayModeIcon;
  }
}
