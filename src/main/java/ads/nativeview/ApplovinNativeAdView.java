/*
 * Container for an AppLovin native ad: setFacebookNativeAdLoader stores a loader and registers a
 * sizing listener bound to this view, and loadAd then asks that loader to load for an activity.
 */
package ads.nativeview;

import android.content.Context;
import android.app.Activity;
import android.widget.RelativeLayout;

import com.vt.lib.fenvalin.applovin.ApplovinNativeAdLoader;

public final class ApplovinNativeAdView extends RelativeLayout {
    private ApplovinNativeAdLoader mApplovinNativeAdLoader;

    /**
     * Package-private so ApplovinLayoutListener can read it; it stays 0 until setHeight is called.
     */
    int height;

    public ApplovinNativeAdView(Context context) {
        super(context);
    }

    public final void loadAd(Activity activity) {
        // With no loader attached, loadAd does nothing.
        if (mApplovinNativeAdLoader != null) {
            mApplovinNativeAdLoader.loadNativeAd(activity);
        }
    }

    public void setFacebookNativeAdLoader(ApplovinNativeAdLoader nativeAdLoader) {
        mApplovinNativeAdLoader = nativeAdLoader;
        nativeAdLoader.registerNativeAdListener(new ApplovinLayoutListener(this));
    }

    public void setHeight(int height){
        this.height = height;
    }
}
