/*
 * Listener type that FacebookNativeAdView registers with its Facebook loader.
 */
package ads.nativeview;

import com.vt.lib.fenvalin.facebook.FacebookNativeAdLoader;

public final class FacebookNativeAdListener implements FacebookNativeAdLoader.NativeAdListener {
}
