/*
 * Holds a Facebook native ad loader: setFacebookNativeAdLoader stores it and registers a
 * FacebookNativeAdListener, and loadAd then calls the loader's initNativeAd.
 */
package ads.nativeview;

import android.content.Context;
import android.widget.RelativeLayout;

import com.vt.lib.fenvalin.facebook.FacebookNativeAdLoader;

public final class FacebookNativeAdView extends RelativeLayout {
    private FacebookNativeAdLoader mFacebookNativeAdLoader;

    public FacebookNativeAdView(Context context) {
        super(context);
    }

    /**
     * With no loader set, loadAd does nothing.
     */
    public final void loadAd() {
        if (mFacebookNativeAdLoader != null) {
            mFacebookNativeAdLoader.initNativeAd();
        }
    }

    public void setFacebookNativeAdLoader(FacebookNativeAdLoader nativeAdLoader) {
        // The loader is stored before its listener is registered.
        mFacebookNativeAdLoader = nativeAdLoader;
        nativeAdLoader.registerNativeAdListener(new FacebookNativeAdListener());
    }

    public void setHeight(int height){
    }
}
