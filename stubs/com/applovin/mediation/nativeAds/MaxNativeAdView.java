// Stand-in for the AppLovin MAX SDK (not served by the registry): MaxNativeAdView (a FrameLayout) holding a loaded native ad.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    MaxNativeAdView(Context context) {
        super(context);
    }
}
