/*
 * Shows one AdMob native ad in the app-open layout inside a RelativeLayout. A caller sets height,
 * margins, callback and the ahead-load flag, then passes a NativeAdLoader. setNativeAdLoader
 * registers an AppOpenNativeAdListener, which calls populateNativeAd for each delivered ad unless
 * the flag sends the ad to the cache. This class has no loadAd, so a request must be started on
 * the loader elsewhere. onDetachedFromWindow unregisters the listener when the view leaves the
 * window.
 */
package ads.nativeview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.vt.lib.fenvalin.admob.NativeAdLoader;
import com.vt.lib.fenvalin.view.VEAppOpenNativeAdView$Callback;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class AppOpenNativeAdView extends RelativeLayout {
    /**
     * Kept so onDetachedFromWindow can unregister the listener; it stays null until
     * setNativeAdLoader runs.
     */
    private NativeAdLoader nativeAdLoader;
    /**
     * Pixel height for the inflated ad. A value of zero or below means the layout's own params are
     * used and all four margins are ignored.
     */
    private int height;
    private int marginTop;
    private int marginLeft;
    private int marginBottom;
    private int marginRight;
    /**
     * Package-visible so the listener can read it. True sends delivered ads to the shared cache
     * instead of rendering them here.
     */
    boolean isAheadLoad = false;
    private VEAppOpenNativeAdView$Callback callback;

    public AppOpenNativeAdView(Context context) {
        super(context);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Loader errors are dropped so that detaching never throws.
        try {
            if (this.nativeAdLoader != null) {
                this.nativeAdLoader.unregisterNativeAdListener();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A null ad returns early and leaves whatever ad is already shown in place.
     */
    public final void populateNativeAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        // Clears the previous ad so that repeated deliveries replace each other instead of
        // stacking.
        removeAllViews();
        // Inflated with attachToRoot false so that the child can be added below with either custom
        // or layout-supplied params.
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.native_custom_appopen_ad, AppOpenNativeAdView.this, false);
        // Example: height 300 and margins of 8 give a MATCH_PARENT × 300 px child inset 8 px on
        // every side. Height 0 takes the else branch and no margins are applied.
        if (height > 0) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            layoutParams.leftMargin = marginLeft;
            layoutParams.topMargin = marginTop;
            layoutParams.rightMargin = marginRight;
            layoutParams.bottomMargin = marginBottom;
            addView(nativeAdView, layoutParams);
        } else {
            addView(nativeAdView);
        }
        // Each asset view is registered with the NativeAdView so the ads SDK can tie clicks and
        // impressions to it.
        MediaView mediaView = nativeAdView.findViewById(R.id.media_view);
        nativeAdView.setMediaView(mediaView);
        mediaView.setMediaContent(nativeAd.getMediaContent());
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.app_icon_view));
        TextView headlineView = nativeAdView.findViewById(R.id.headline_view);
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.call_to_action_view));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.body_view));
        NativeAd.Image appIcon = nativeAd.getIcon();
        // The icon slot is hidden both when the ad has no icon and when the icon has no drawable.
        if (appIcon != null) {
            Drawable icon = appIcon.getDrawable();
            if (icon != null) {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon);
            } else {
                nativeAdView.getIconView().setVisibility(View.GONE);
            }
        } else {
            nativeAdView.getIconView().setVisibility(View.GONE);
        }
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A marquee only scrolls while the TextView is focused or selected. This path only
        // requests focus and doesn't set it to a single line.
        headlineView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        headlineView.requestFocus();
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // The ad is bound only after every registered asset view has been filled.
        nativeAdView.setNativeAd(nativeAd);
        // The callback fires only when an ad is rendered here. Ads stored in the cache by the
        // listener never reach it.
        if (callback != null) {
            callback.onAdLoaded();
        }
        // The white background appears only once an ad is shown, so an empty view keeps its
        // default background.
        setBackgroundColor(getResources().getColor(R.color.white_color));
    }

    /**
     * Must be set before an ad is delivered to have any effect on that ad.
     */
    public void setAheadLoad(boolean aheadLoad) {
        isAheadLoad = aheadLoad;
    }

    public void setCallback(VEAppOpenNativeAdView$Callback callback) {
        this.callback = callback;
    }

    /**
     * Read only inside populateNativeAd, so a change applies to the next ad, not the one already
     * shown.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    /**
     * Each call registers a new listener. A null loader stores null in the field first, and the
     * resulting exception is swallowed.
     */
    public void setNativeAdLoader(NativeAdLoader nativeAdLoader) {
        try {
            this.nativeAdLoader = nativeAdLoader;
            nativeAdLoader.registerNativeAdListener(new AppOpenNativeAdListener(this, nativeAdLoader));
        } catch (Exception ignored) {
        }
    }
}
