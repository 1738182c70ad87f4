/*
 * Holds the state of one adaptive banner slot: its ad unit id, the type string passed on when
 * falling back to the next native ad, the activity and container it loads into, the created AdView
 * and a timeout flag. loadBannerAd and loadAheadBannerAd store the activity, clear the timeout
 * flag and post a BannerLoadTask or AheadBannerLoadTask. loadBannerAd also stores the container.
 * Those tasks write adView directly and size it through getAdSize. setLayoutView with null empties
 * the stored container and forgets it.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.vt.lib.fenvalin.FenvaLinManager.NativeAdCallback;
import com.vt.lib.fenvalin.entity.AdData;

public final class AdaptiveBannerData extends AdData {
    /**
     * Replaced with a new AdView each time a load task runs; the tasks in this package assign it
     * directly.
     */
    AdView adView;
    private NativeAdCallback callback;
    private Activity context;
    LinearLayout layoutView;
    /**
     * Cleared at the start of every load and by resetTimeOut.
     */
    boolean isTimeOut = false;
    String adId;
    String type;

    public AdaptiveBannerData(String adId, String type) {
        this.adId = adId;
        this.type = type;
    }

    public static void resetTimeOut(AdaptiveBannerData data) {
        data.isTimeOut = false;
    }

    // Anchored adaptive size for the layout's width in dp, or the screen width when the layout has none yet
    public static AdSize getAdSize(AdaptiveBannerData data) {
        // Returns null until a load method has stored an activity, and the load tasks then skip
        // sizing or pass null on.
        Activity context = data.context;
        AdSize size;
        if (context == null) {
            size = null;
        } else {
            Display defaultDisplay = context.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            defaultDisplay.getMetrics(metrics);
            float density = metrics.density;
            View layoutView = data.layoutView;
            float width;
            if (layoutView != null) {
                width = layoutView.getWidth();
            } else {
                width = 0.0F;
            }
            // Example: a container 1080 px wide at density 2.75 gives 392 dp after truncation. A
            // container not yet measured reports a width of 0, so the screen's widthPixels is
            // divided instead.
            int widthDp = (int) ((width == 0.0F ? metrics.widthPixels : width) / density);
            size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(data.context, widthDp);
        }
        return size;
    }

    public final NativeAdCallback getCallback() {
        return this.callback;
    }

    public final LinearLayout getLayoutView() {
        return this.layoutView;
    }

    public final void loadAheadBannerAd(Activity activity) {
        this.isTimeOut = false;
        this.context = activity;
        // No container is stored here, so getAdSize uses whatever container an earlier
        // loadBannerAd left behind, or the screen width when there is none; the task runs on the
        // main thread.
        new Handler(Looper.getMainLooper()).post(new AheadBannerLoadTask(this, activity));
    }

    public final void loadBannerAd(Activity activity, LinearLayout linearLayout) {
        this.isTimeOut = false;
        this.layoutView = linearLayout;
        this.context = activity;
        // Posting through the container runs the task on the UI thread once the container is
        // attached, when getWidth can report a measured width; a zero width still falls back to
        // the screen width.
        linearLayout.post(new BannerLoadTask(this, activity, linearLayout));
    }

    public final void setCallback(NativeAdCallback nativeAdCallback) {
        this.callback = nativeAdCallback;
    }

    /**
     * A non-null container replaces the stored one without clearing the old one; null removes all
     * views from the stored container and drops it, and does nothing when none is stored.
     */
    public final void setLayoutView(LinearLayout linearLayout) {
        if (linearLayout != null) {
            this.layoutView = linearLayout;
            return;
        }
        ViewGroup viewGroup = this.layoutView;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            this.layoutView = null;
        }
    }
}
