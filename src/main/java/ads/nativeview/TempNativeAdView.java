/*
 * Displays one AdMob native ad in the temp custom layout inside a RelativeLayout. Callers set
 * height, margins, callback and the ahead-load flag, then hand over a NativeAdLoader.
 * setNativeAdLoader registers a TempNativeAdListener that either caches each delivered ad or
 * passes it to populateNativeAd. loadAd triggers a request on that loader and does nothing without
 * one. Detaching from the window unregisters the listener.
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
import com.vt.lib.fenvalin.view.MVMTempNativeAdView$Callback;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class TempNativeAdView extends RelativeLayout {
    /**
     * Null until setNativeAdLoader runs, which makes loadAd and the detach cleanup skip their
     * work.
     */
    private NativeAdLoader nativeAdLoader;
    /**
     * Pixel height of the ad child. A value ≤ 0 keeps the layout's own params and ignores all
     * margins.
     */
    private int height;
    private int marginTop;
    private int marginLeft;
    private int marginBottom;
    private int marginRight;
    /**
     * Package-visible for the listener. True diverts ads to the cache.
     */
    boolean isAheadLoad = false;
    private MVMTempNativeAdView$Callback callback;

    public TempNativeAdView(Context context) {
        super(context);
    }

    /**
     * A no-op before a loader is set. Loader errors are printed, not propagated.
     */
    public final void loadAd() {
        try {
            if (this.nativeAdLoader != null) {
                this.nativeAdLoader.loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Exceptions while unregistering are swallowed.
        super.onDetachedFromWindow();
        try {
            if (this.nativeAdLoader != null) {
                this.nativeAdLoader.unregisterNativeAdListener();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A null ad changes nothing.
     */
    public final void populateNativeAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        // Removes the previous ad before inflating a new one.
        removeAllViews();
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.native_custom_mvm_temp_ad, TempNativeAdView.this, false);
        // Example: height 250 with top margin 10 gives a MATCH_PARENT × 250 px child pushed 10 px
        // down. Height 0 adds it without margins.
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
        // Asset views are registered on the NativeAdView so the ads SDK can attribute clicks and
        // impressions.
        MediaView mediaView = nativeAdView.findViewById(R.id.media_view);
        nativeAdView.setMediaView(mediaView);
        mediaView.setMediaContent(nativeAd.getMediaContent());
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.app_icon_view));
        TextView headlineView = nativeAdView.findViewById(R.id.headline_view);
        nativeAdView.setHeadlineView(headlineView);
        // No body view is registered, so the ad's body text is not shown here.
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.call_to_action_view));
        NativeAd.Image appIcon = nativeAd.getIcon();
        // The icon slot is hidden when there is no icon or no drawable.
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
        // The marquee scrolls only while the headline is focused or selected; this path only
        // requests focus.
        headlineView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        headlineView.requestFocus();
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // The ad is bound after its assets have been filled in.
        nativeAdView.setNativeAd(nativeAd);
        // Fires only for ads rendered in this view, never for cached ones.
        if (callback != null) {
            callback.onAdLoaded();
        }
        // Turns white only when an ad is shown.
        setBackgroundColor(getResources().getColor(R.color.white_color));
    }

    /**
     * Takes effect for ads delivered after it is set.
     */
    public void setAheadLoad(boolean aheadLoad) {
        isAheadLoad = aheadLoad;
    }

    public void setCallback(MVMTempNativeAdView$Callback callback) {
        this.callback = callback;
    }

    /**
     * Used only when the next ad is populated.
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
     * Every call registers a fresh listener. A null loader leaves the field null and the exception
     * is swallowed.
     */
    public void setNativeAdLoader(NativeAdLoader nativeAdLoader) {
        try {
            this.nativeAdLoader = nativeAdLoader;
            nativeAdLoader.registerNativeAdListener(new TempNativeAdListener(this, nativeAdLoader));
        } catch (Exception ignored) {
        }
    }
}
