// Stand-in for the AppLovin SDK (not served by the registry): AppLovinSdkUtils.dpToPx from the display density.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkUtils {
    private AppLovinSdkUtils() {
    }

    /** dp times the display density, rounded: 300 dp at density 2.0 is 600 px. */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
