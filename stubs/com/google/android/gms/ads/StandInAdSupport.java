// Stand-in for the Google Mobile Ads SDK (not served by the registry): shared plumbing of the stand-in (main-looper posting, request checks, one-shot full-screen presentation).
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Not part of the SDK's API: helpers the stand-in ad classes share. No network is used. */
public final class StandInAdSupport {
    /** Adapter reported for every ad the stand-in serves (the Google network itself). */
    static final String GOOGLE_ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";
    static final String DOMAIN = "com.google.android.gms.ads";
    static final int ERROR_CODE_INVALID_REQUEST = 1;
    static final int SHOW_ERROR_INTERNAL = 0;
    static final int SHOW_ERROR_AD_REUSED = 1;

    private StandInAdSupport() {
    }

    /** Runs the task later on the main looper, as the SDK delivers its callbacks. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static ResponseInfo responseInfo() {
        return new ResponseInfo(GOOGLE_ADAPTER);
    }

    /** Returns the error a load call deserves for its arguments, or null when the call is valid. */
    public static LoadAdError checkLoad(Context context, String adUnitId, AdRequest request) {
        if (context == null) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Context is null.", DOMAIN);
        }
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Missing ad unit ID.", DOMAIN);
        }
        if (request == null) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "AdRequest is null.", DOMAIN);
        }
        return null;
    }

    /** The reward every rewarded format grants: amount 1 of type "reward". */
    public static RewardItem reward() {
        return new Reward(1, "reward");
    }

    private static final class Reward implements RewardItem {
        private final int amount;
        private final String type;

        Reward(int amount, String type) {
            this.amount = amount;
            this.type = type;
        }

        @Override
        public int getAmount() {
            return amount;
        }

        @Override
        public String toString() {
            return amount + " " + type;
        }
    }

    /**
     * Presents one full-screen ad: shown, the optional reward step, then dismissed, each posted to
     * the main looper. An ad presents once; later calls report a show failure.
     */
    public static final class FullScreenPresenter {
        private FullScreenContentCallback callback;
        private boolean shown;

        public void setCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        public void show(Activity activity, Runnable rewardStep) {
            if (activity == null) {
                fail(SHOW_ERROR_INTERNAL, "The activity is null.");
                return;
            }
            if (shown) {
                fail(SHOW_ERROR_AD_REUSED, "The ad has already been shown.");
                return;
            }
            shown = true;
            post(() -> {
                FullScreenContentCallback c = callback;
                if (c != null) {
                    c.onAdShowedFullScreenContent();
                }
            });
            if (rewardStep != null) {
                post(rewardStep);
            }
            post(() -> {
                FullScreenContentCallback c = callback;
                if (c != null) {
                    c.onAdDismissedFullScreenContent();
                }
            });
        }

        private void fail(int code, String message) {
            AdError error = new AdError(code, message, DOMAIN);
            post(() -> {
                FullScreenContentCallback c = callback;
                if (c != null) {
                    c.onAdFailedToShowFullScreenContent(error);
                }
            });
        }
    }
}
