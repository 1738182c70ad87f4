/*
 * Shows one AdMob native ad in the small custom layout inside a RelativeLayout, with the layout's
 * close control hidden. Configuration setters and the ahead-load flag are set first, then
 * setNativeAdLoader registers a SmallNativeAdListener that later either caches ads or calls
 * populateNativeAd. loadAd asks the stored loader for an ad and does nothing until a loader has
 * been set. onDetachedFromWindow unregisters the listener when the view leaves the window.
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
import com.vt.lib.fenvalin.view.MVMSmallNativeAdView$Callback;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class SmallNativeAdView extends RelativeLayout {
    /**
     * Stays null until setNativeAdLoader runs; loadAd and the detach cleanup both check for that.
     */
    private NativeAdLoader nativeAdLoader;
    /**
     * Pixel height for the inflated ad. Values ≤ 0 use the layout's params and ignore every margin
     * field.
     */
    private int height;
    private int marginTop;
    private int marginLeft;
    private int marginBottom;
    private int marginRight;
    /**
     * Package-visible so the listener can choose between the cache and rendering.
     */
    boolean isAheadLoad = false;
    private MVMSmallNativeAdView$Callback callback;

    public SmallNativeAdView(Context context) {
        super(context);
    }

    /**
     * Printed rather than thrown, so a failing request never reaches the caller.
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
        // Unregister errors are dropped so detaching cannot fail.
        super.onDetachedFromWindow();
        try {
            if (this.nativeAdLoader != null) {
                this.nativeAdLoader.unregisterNativeAdListener();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns early on null, leaving the previous ad visible.
     */
    public final void populateNativeAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        // Drops any earlier ad so only the newest one is shown.
        removeAllViews();
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.native_custom_mvm_small_ad, this, false);
        // Example: height 120 with all margins 4 yields a MATCH_PARENT × 120 px child with a 4 px
        // inset. A height of 0 ignores the margins.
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
        // The close control is hidden every time an ad is rendered.
        nativeAdView.findViewById(R.id.close_view).setVisibility(View.GONE);
        // Asset views are registered with the NativeAdView so the ads SDK can track clicks and
        // impressions on them.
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
        // Either a missing icon or a missing drawable hides the icon slot.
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
        // The marquee only runs while the headline has focus or is selected. Focus is requested
        // here, and nothing sets it to a single line.
        headlineView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        headlineView.requestFocus();
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Called after all asset views are filled, so the bound ad has its content in place.
        nativeAdView.setNativeAd(nativeAd);
        // Reached only by rendered ads; cached ads never trigger it.
        if (callback != null) {
            callback.onAdLoaded();
        }
        // The white background is set only after an ad has been shown.
        setBackgroundColor(getResources().getColor(R.color.white_color));
    }

    /**
     * Read by the listener for every delivery, so it must be set before the ad arrives.
     */
    public void setAheadLoad(boolean aheadLoad) {
        isAheadLoad = aheadLoad;
    }

    public void setCallback(MVMSmallNativeAdView$Callback callback) {
        this.callback = callback;
    }

    /**
     * Applied only on the next populateNativeAd call.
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
     * Each call adds a new listener registration. A null loader leaves the field null and the
     * exception is swallowed.
     */
    public void setNativeAdLoader(NativeAdLoader nativeAdLoader) {
        try {
            this.nativeAdLoader = nativeAdLoader;
            nativeAdLoader.registerNativeAdListener(new SmallNativeAdListener(this, nativeAdLoader));
        } catch (Exception ignored) {
        }
    }
}
