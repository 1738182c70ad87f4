/*
 * Declares typed, final references to the views of a route planning layout, among them a
 * MapWrapperLayout, a SeekBar, a RecyclerView, an AutoCompleteTextView and three CardViews, so
 * code driving that screen reaches each view directly. Being abstract, the class is created
 * through a subclass that passes the views to the constructor in its parameter order, after which
 * the references never change. The super call registers no observed fields, so data binding itself
 * updates none of these views.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fakegps.fakelocation.gpsfaker.adaper.MapWrapperLayout;

public abstract class RoutePlanningBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final LinearLayout adLayout;
    @NonNull
    public final RelativeLayout add;
    @NonNull
    public final TextView addLocation;
    @NonNull
    public final LinearLayout banner;
    @NonNull
    public final TextView bannerText;
    @NonNull
    public final ImageView beginClose;
    @NonNull
    public final TextView beginText;
    @NonNull
    public final ImageView bike;
    @NonNull
    public final CardView calculatedCard;
    @NonNull
    public final ImageView car;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final TextView counter;
    @NonNull
    public final TextView distance;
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
    /**
     * Typed as MapWrapperLayout from the app's adaper package, so that class's own methods are
     * reachable without a cast.
     */
    @NonNull
    public final MapWrapperLayout mapRelativeLayout;
    @NonNull
    public final ImageView minus;
    @NonNull
    public final ImageView pathwayBack;
    @NonNull
    public final CardView pathwayCard;
    @NonNull
    public final TextView pathwayCounter;
    /**
     * Shows nothing until the caller sets an adapter and a layout manager, since the binding sets
     * neither.
     */
    @NonNull
    public final RecyclerView pathwayRecycler;
    @NonNull
    public final TextView pathwayText;
    /**
     * Unlike pauseIcon, pause is a ConstraintLayout container, so setting its visibility also
     * hides or shows the views inside it.
     */
    @NonNull
    public final ConstraintLayout pause;
    @NonNull
    public final ImageView pauseIcon;
    @NonNull
    public final ImageView plus;
    @NonNull
    public final ImageView scooter;
    /**
     * Nothing here sets the SeekBar's range or its change listener; both are left to the caller.
     */
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView settingBeginName;
    @NonNull
    public final ImageView settingBeginRemove;
    @NonNull
    public final CardView settingCard;
    @NonNull
    public final TextView settingEndName;
    @NonNull
    public final ImageView settingEndRemove;
    @NonNull
    public final TextView speed;
    @NonNull
    public final LinearLayout start;
    @NonNull
    public final ImageView startImage;
    @NonNull
    public final TextView time;
    @NonNull
    public final ImageView walk;
    /**
     * An AutoCompleteTextView, so its suggestions come from whatever adapter the caller sets on
     * it.
     */
    @NonNull
    public final AutoCompleteTextView wayMode;
    @NonNull
    public final ImageView wayModeIcon;

    /**
     * Parameters follow alphabetical field order, so a subclass must pass views in exactly this
     * sequence; for example, the 22nd view argument becomes mapRelativeLayout. Swapping two
     * arguments of the same type, such as two ImageViews, would still compile but bind the wrong
     * view to each field.
     */
    public RoutePlanningBinding(Object _bindingComponent, View _root,
        LinearLayout adLayout, RelativeLayout add, TextView addLocation, LinearLayout banner,
        TextView bannerText, ImageView beginClose, TextView beginText, ImageView bike,
        CardView calculatedCard, ImageView car, TextView confirm, TextView counter,
        TextView distance, TextView enable, ImageView endClose, TextView endText,
        ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView ivBack,
        ImageView ivBackMain, MapWrapperLayout mapRelativeLayout, ImageView minus,
        ImageView pathwayBack, CardView pathwayCard, TextView pathwayCounter,
        RecyclerView pathwayRecycler, TextView pathwayText, ConstraintLayout pause,
        ImageView pauseIcon, ImageView plus, ImageView scooter, SeekBar seekBar,
        TextView settingBeginName, ImageView settingBeginRemove, CardView settingCard,
        TextView settingEndName, ImageView settingEndRemove, TextView speed, LinearLayout start,
        ImageView startImage, TextView time, ImageView walk, AutoCompleteTextView wayMode,
        ImageView wayModeIcon) {
        // Zero observed fields, so ViewDataBinding sets up no field listeners for this binding.
        super(_bindingComponent, _root, 0);
        this.adLayout = adLayout;
        this.add = add;
        this.addLocation = addLocation;
        this.banner = banner;
        this.bannerText = bannerText;
        this.beginClose = beginClose;
        this.beginText = beginText;
        this.bike = bike;
        this.calculatedCard = calculatedCard;
        this.car = car;
        this.confirm = confirm;
        this.counter = counter;
        this.distance = distance;
        this.enable = enable;
        this.endClose = endClose;
        this.endText = endText;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.ivBack = ivBack;
        this.ivBackMain = ivBackMain;
        this.mapRelativeLayout = mapRelativeLayout;
        this.minus = minus;
        this.pathwayBack = pathwayBack;
        this.pathwayCard = pathwayCard;
        this.pathwayCounter = pathwayCounter;
        this.pathwayRecycler = pathwayRecycler;
        this.pathwayText = pathwayText;
        this.pause = pause;
        this.pauseIcon = pauseIcon;
        this.plus = plus;
        this.scooter = scooter;
        this.seekBar = seekBar;
        this.settingBeginName = settingBeginName;
        this.settingBeginRemove = settingBeginRemove;
        this.settingCard = settingCard;
        this.settingEndName = settingEndName;
        this.settingEndRemove = settingEndRemove;
        this.speed = speed;
        this.start = start;
        this.startImage = startImage;
        this.time = time;
        this.walk = walk;
        this.wayMode = wayMode;
        this.wayModeIcon = wayModeIcon;
    }
}
