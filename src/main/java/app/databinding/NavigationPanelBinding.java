/*
 * Declares typed, final references to the views of a navigation panel layout, among them three
 * Lottie animation views and a CardView, so callers get them without lookups.
 * NavigationPanelBindingImpl finds each view and passes it to the constructor in the parameter
 * order below. The super call registers zero observed fields, so data binding itself updates none
 * of these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public abstract class NavigationPanelBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View adDivider;
    @NonNull
    public final LinearLayout adLayout;
    @NonNull
    public final ConstraintLayout fakeLayout;
    @NonNull
    public final ImageView favFlag;
    @NonNull
    public final ImageView historyFlag;
    @NonNull
    public final TextView historyView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ConstraintLayout item1;
    @NonNull
    public final ConstraintLayout item4;
    @NonNull
    public final ImageView jumpIcon;
    @NonNull
    public final RelativeLayout jumpLay;
    /**
     * jumping, mylocationFlag and routing are LottieAnimationView instances, so callers can play,
     * pause or swap their animations directly through these references.
     */
    @NonNull
    public final LottieAnimationView jumping;
    @NonNull
    public final CardView mocking;
    @NonNull
    public final View mockingClick;
    @NonNull
    public final TextView myFavoriteView;
    @NonNull
    public final TextView myLocationView;
    @NonNull
    public final LottieAnimationView mylocationFlag;
    @NonNull
    public final ImageView routeIcon;
    @NonNull
    public final RelativeLayout routeLay;
    @NonNull
    public final LottieAnimationView routing;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView24;
    @NonNull
    public final LinearLayout timerLayout;
    @NonNull
    public final TextView timerText;

    /**
     * Parameters are in alphabetical field order, not layout order, and the Impl relies on this
     * order: it passes bindings[36] (ad_divider) first, so that view lands in adDivider. Adding or
     * reordering a parameter means changing that call to match.
     */
    public NavigationPanelBinding(Object _bindingComponent, View _root, View adDivider,
        LinearLayout adLayout, ConstraintLayout fakeLayout, ImageView favFlag,
        ImageView historyFlag, TextView historyView, ImageView imageView2, ImageView imageView3,
        ImageView imageView4, ConstraintLayout item1, ConstraintLayout item4, ImageView jumpIcon,
        RelativeLayout jumpLay, LottieAnimationView jumping, CardView mocking, View mockingClick,
        TextView myFavoriteView, TextView myLocationView, LottieAnimationView mylocationFlag,
        ImageView routeIcon, RelativeLayout routeLay, LottieAnimationView routing,
        TextView textView, TextView textView2, TextView textView24, LinearLayout timerLayout,
        TextView timerText) {
        // Zero observed fields, so this binding registers no listeners on observable data.
        super(_bindingComponent, _root, 0);
        this.adDivider = adDivider;
        this.adLayout = adLayout;
        this.fakeLayout = fakeLayout;
        this.favFlag = favFlag;
        this.historyFlag = historyFlag;
        this.historyView = historyView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.item1 = item1;
        this.item4 = item4;
        this.jumpIcon = jumpIcon;
        this.jumpLay = jumpLay;
        this.jumping = jumping;
        this.mocking = mocking;
        this.mockingClick = mockingClick;
        this.myFavoriteView = myFavoriteView;
        this.myLocationView = myLocationView;
        this.mylocationFlag = mylocationFlag;
        this.routeIcon = routeIcon;
        this.routeLay = routeLay;
        this.routing = routing;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView24 = textView24;
        this.timerLayout = timerLayout;
        this.timerText = timerText;
    }
}
