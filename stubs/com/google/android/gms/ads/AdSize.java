// Stand-in for the Google Mobile Ads SDK (not served by the registry): AdSize with the anchored adaptive banner size.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Full-width banner for the given width in dp. The height is 15% of the screen height in dp,
     * kept between 50 and 90 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int height = 50;
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            float density = metrics.density > 0 ? metrics.density : 1f;
            int screenHeightDp = Math.round(metrics.heightPixels / density);
            height = Math.max(50, Math.min(90, Math.round(screenHeightDp * 0.15f)));
        }
        return new AdSize(width, height);
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
