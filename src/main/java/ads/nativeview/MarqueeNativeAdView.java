/*
 * Shows one AdMob native ad in a RelativeLayout with an endlessly scrolling headline and a small
 * image laid over the ad. A caller sets size, margins, callback and the ahead-load flag, then
 * passes a NativeAdLoader. Its MarqueeNativeAdListener either caches each ad or calls
 * populateNativeAd. loadAd asks that loader for an ad, so setNativeAdLoader must run first or
 * loadAd does nothing. Detaching from the window unregisters the listener.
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
import com.vt.lib.fenvalin.view.NativeAdView$Callback;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class MarqueeNativeAdView extends RelativeLayout {
    /**
     * Null until setNativeAdLoader runs, which makes both loadAd and the detach cleanup do
     * nothing.
     */
    private NativeAdLoader nativeAdLoader;
    /**
     * Pixel height for the ad child. Zero or less falls back to the layout's own params and skips
     * the margins.
     */
    private int height;
    private int marginTop;
    private int marginLeft;
    private int marginBottom;
    private int marginRight;
    /**
     * Package-visible for the listener. True caches delivered ads instead of showing them.
     */
    boolean isAheadLoad = false;
    private NativeAdView$Callback callback;

    public MarqueeNativeAdView(Context context) {
        super(context);
    }

    /**
     * Before a loader is set this is a no-op. Loader errors are printed rather than thrown.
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
        // Detach errors are swallowed so the view teardown never fails.
        super.onDetachedFromWindow();
        try {
            if (this.nativeAdLoader != null) {
                this.nativeAdLoader.unregisterNativeAdListener();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A null ad is ignored and leaves the current content untouched.
     */
    public final void populateNativeAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        // Removes both the old ad and the overlay image, so each ad starts from an empty
        // container.
        removeAllViews();
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.native_ad, this, false);
        // Example: height 200 and left margin 16 give a MATCH_PARENT × 200 px child shifted 16 px
        // from the left. Any height ≤ 0 adds the child with layout defaults and no margins.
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
        // Added after the ad and without layout rules, so RelativeLayout puts it at the top-left,
        // drawn above the ad.
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.mipmap.ic_ad_mvm);
        addView(imageView);
        // Asset views are registered with the NativeAdView so the ads SDK can attribute clicks and
        // impressions to them.
        MediaView mediaView = nativeAdView.findViewById(R.id.media_view);
        nativeAdView.setMediaView(mediaView);
        mediaView.setMediaContent(nativeAd.getMediaContent());
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.app_icon_view));
        TextView headlineView = nativeAdView.findViewById(R.id.headline_view);
        nativeAdView.setHeadlineView(headlineView);
        // No body view is registered, so this view never shows the ad's body text.
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.call_to_action_view));
        NativeAd.Image appIcon = nativeAd.getIcon();
        // The icon view is hidden when the icon or its drawable is missing.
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
        headlineView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // These settings make the headline a single line that scrolls without end (repeat limit
        // -1). setSelected starts the marquee even when the view doesn't hold focus.
        headlineView.setHorizontallyScrolling(true);
        headlineView.setLines(1);
        headlineView.setMarqueeRepeatLimit(-1);
        headlineView.setSelected(true);
        headlineView.requestFocus();
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Bound last, after every registered asset has its content.
        nativeAdView.setNativeAd(nativeAd);
        // Fires only for rendered ads, never for ones the listener cached.
        if (callback != null) {
            callback.onAdLoaded();
        }
        // The background turns white only once an ad is displayed.
        setBackgroundColor(getResources().getColor(R.color.white_color));
    }

    /**
     * Must be set before delivery; the listener reads it for each ad.
     */
    public void setAheadLoad(boolean aheadLoad) {
        isAheadLoad = aheadLoad;
    }

    public void setCallback(NativeAdView$Callback callback) {
        this.callback = callback;
    }

    /**
     * Read only by populateNativeAd, so changes apply from the next ad on.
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
     * Each call registers a new listener. A null argument leaves the field null and the exception
     * is swallowed.
     */
    public void setNativeAdLoader(NativeAdLoader nativeAdLoader) {
        try {
            this.nativeAdLoader = nativeAdLoader;
            nativeAdLoader.registerNativeAdListener(new MarqueeNativeAdListener(this, nativeAdLoader));
        } catch (Exception ignored) {
        }
    }
}
