// Stand-in for the Google Mobile Ads SDK (not served by the registry): AppOpenAd with the older load form taking an orientation.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAdSupport;

public abstract class AppOpenAd {

    /** Reports a loaded ad on the main looper, or a LoadAdError when the call is invalid. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        final LoadAdError error = StandInAdSupport.checkLoad(context, adUnitId, adRequest);
        StandInAdSupport.post(() -> {
            if (loadCallback == null) {
                return;
            }
            if (error != null) {
                loadCallback.onAdFailedToLoad(error);
            } else {
                loadCallback.onAdLoaded(new Loaded());
            }
        });
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    /** Shown, then dismissed; a second show reports a show failure. */
    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    private static final class Loaded extends AppOpenAd {
        private final ResponseInfo responseInfo = StandInAdSupport.responseInfo();
        private final StandInAdSupport.FullScreenPresenter presenter = new StandInAdSupport.FullScreenPresenter();

        @Override
        public ResponseInfo getResponseInfo() {
            return responseInfo;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            presenter.setCallback(callback);
        }

        @Override
        public void show(Activity activity) {
            presenter.show(activity, null);
        }
    }
}
