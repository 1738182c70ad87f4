/*
 * Callback that sizes each AppLovin native ad view its loader delivers, using the height stored on
 * the owning view.
 */
package ads.nativeview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vt.lib.fenvalin.applovin.ApplovinNativeAdLoader;

public final class ApplovinLayoutListener implements ApplovinNativeAdLoader.NativeAdListener {
    final ApplovinNativeAdView owner;

    public ApplovinLayoutListener(ApplovinNativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public final void onNativeAdLoaded(View nativeAdView) {
        // Height is read when the ad arrives, so setHeight must run before then; the width always
        // fills the parent.
        nativeAdView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.height));
    }
}
