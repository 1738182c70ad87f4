/*
 * Shows one AdMob native ad as a compact banner. setNativeAdLoader stores a loader and registers a
 * BannerNativeAdListener bound to this view, loadAd starts a load, and the listener either caches
 * the result or calls populateNativeAd. populateNativeAd replaces earlier content with a freshly
 * inflated layout, binds headline, icon, media and call-to-action, then notifies the optional
 * callback. Size and margins must be set before the ad arrives to shape the child.
 */
package ads.nativeview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.vt.lib.fenvalin.admob.NativeAdLoader;
import com.vt.lib.fenvalin.view.CustomBannerNativeAdView$Callback;

import fakegps.fakelocation.mocklocation.gpsfaker.R;
import lombok.Setter;

public final class BannerNativeAdView extends RelativeLayout {

    /**
     * Height in pixels for the inflated ad; 0 or less keeps default layout params, and the four
     * margins apply only when it is positive.
     */
    @Setter
    private int height, marginLeft,
            marginTop, marginRight, marginBottom;

    @Setter
    private CustomBannerNativeAdView$Callback callback;
    private NativeAdLoader nativeAdLoader;
    /**
     * Package-private because BannerNativeAdListener reads it on each delivered ad, so its value
     * at delivery time decides whether the ad is cached or shown.
     */
    @Setter
    boolean isAheadLoad = false;

    public BannerNativeAdView(@NonNull Context context) {
        super(context);
    }

    /**
     * Does nothing until setNativeAdLoader has supplied a loader; exceptions are printed, not
     * thrown.
     */
    public final void loadAd() {
        try {
            if (nativeAdLoader != null) {
                nativeAdLoader.loadAd();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Releases the listener that setNativeAdLoader registered; errors from the loader are
        // ignored.
        super.onDetachedFromWindow();
        try {
            if (nativeAdLoader != null) {
                nativeAdLoader.unregisterNativeAdListener();
            }
        }catch (Exception e){}
    }

    public final void populateNativeAd(final NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }

        // Clears any earlier ad so a repeated delivery replaces it instead of stacking.
        removeAllViews();

        NativeAdView adView = (NativeAdView) LayoutInflater.from(getContext())
                .inflate(R.layout.native_custom_banner_ad, this, false);

        // Example: height 300 with margins 16 gives a child 300 px tall whose width is the
        // container minus 32 px.
        if (height > 0) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.leftMargin = marginLeft;
            params.topMargin = marginTop;
            params.rightMargin = marginRight;
            params.bottomMargin = marginBottom;
            addView(adView, params);
        } else {
            addView(adView);
        }

        View closeView = adView.findViewById(R.id.close_view);
        // The banner layout's close view is always hidden here.
        closeView.setVisibility(GONE);

        MediaView mediaView = adView.findViewById(R.id.media_view);
        adView.setMediaView(mediaView);
        mediaView.setMediaContent(nativeAd.getMediaContent());
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        adView.setIconView(adView.findViewById(R.id.app_icon_view));
        adView.setHeadlineView(adView.findViewById(R.id.headline_view));
        adView.setCallToActionView(adView.findViewById(R.id.call_to_action_view));


        NativeAd.Image iconData = nativeAd.getIcon();
        // The icon is hidden when the ad has no icon or the icon has no drawable.
        if (iconData != null) {
            Drawable iconDrawable = iconData.getDrawable();
            if (iconDrawable != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(iconDrawable);
            } else {
                adView.getIconView().setVisibility(View.GONE);
            }
        } else {
            adView.getIconView().setVisibility(View.GONE);
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The ad is bound only after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);

        if (callback != null) {
            callback.onAdLoaded();
        }

        setBackgroundColor(getResources().getColor(R.color.white_color));
    }


    public void setNativeAdLoader(final NativeAdLoader nativeAdLoader) {
        try {
            this.nativeAdLoader = nativeAdLoader;
            nativeAdLoader.registerNativeAdListener(new BannerNativeAdListener(this, nativeAdLoader));

        }catch (Exception e){}

    }
}
