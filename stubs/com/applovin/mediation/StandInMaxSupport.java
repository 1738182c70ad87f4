// Stand-in for the AppLovin MAX SDK (not served by the registry): shared plumbing of the stand-in (main-looper posting, ad / error / reward values, one-shot full-screen presentation).
package com.applovin.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Not part of the SDK's API: helpers the stand-in MAX classes share. No network is used. */
public final class StandInMaxSupport {
    static final int ERROR_UNSPECIFIED = -1;
    /**
     * Every ad here names AppLovin as its network, whereas the SDK reports whichever mediated
     * network filled the ad.
     */
    static final String NETWORK_NAME = "AppLovin";

    private StandInMaxSupport() {
    }

    /** Runs the task later on the main looper, as the SDK delivers its callbacks. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static MaxAd newAd(String adUnitId, String format, String placement) {
        return new Ad(adUnitId, format, placement);
    }

    public static MaxError newError(String message) {
        return new Error(ERROR_UNSPECIFIED, message);
    }

    /** Returns the error a load call deserves, or null when the call is valid. */
    public static MaxError checkLoad(String adUnitId, Object activityOrContext) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return newError("Ad unit id is null or empty.");
        }
        if (activityOrContext == null) {
            return newError("Activity or context is null.");
        }
        return null;
    }

    private static final class Ad implements MaxAd {
        private final String adUnitId;
        private final String format;
        private final String placement;

        Ad(String adUnitId, String format, String placement) {
            this.adUnitId = adUnitId;
            this.format = format;
            this.placement = placement;
        }

        @Override
        public String getNetworkName() {
            return NETWORK_NAME;
        }

        @Override
        public String getPlacement() {
            return placement;
        }

        /** The network serving the ad is AppLovin itself, so its placement is the ad unit. */
        @Override
        public String getNetworkPlacement() {
            return adUnitId;
        }

        @Override
        public String toString() {
            return "MaxAd{format=" + format + ", adUnitId=" + adUnitId + ", network=" + NETWORK_NAME
                    + ", placement=" + placement + "}";
        }
    }

    private static final class Error implements MaxError {
        private final int code;
        private final String message;

        Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "MaxError{code=" + code + ", message=" + message + "}";
        }
    }

    private static final class Reward implements MaxReward {
        private final int amount;

        Reward(int amount) {
            this.amount = amount;
        }

        @Override
        public int getAmount() {
            return amount;
        }

        @Override
        public String toString() {
            return "MaxReward{amount=" + amount + "}";
        }
    }

    /**
     * State of one full-screen MAX ad: loadAd makes it ready (reported on the main looper),
     * showAd displays it once (displayed, for rewarded ads started / completed / rewarded with
     * amount 1, then hidden) and it stays unready until loaded again.
     */
    public static final class FullScreenSession {
        private final String adUnitId;
        private final String format;
        private final boolean rewarded;
        private Activity activity;
        private MaxAdListener listener;
        private boolean ready;
        private boolean destroyed;

        public FullScreenSession(String adUnitId, String format, boolean rewarded, Activity activity) {
            this.adUnitId = adUnitId;
            this.format = format;
            this.rewarded = rewarded;
            this.activity = activity;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public void setListener(MaxAdListener listener) {
            this.listener = listener;
        }

        public boolean isReady() {
            return ready && !destroyed;
        }

        public void loadAd() {
            if (destroyed) {
                return;
            }
            // Loads here fail only on a missing ad unit id or activity, while the SDK can also
            // fail for no fill or network errors, which never happen in this stub.
            final MaxError error = checkLoad(adUnitId, activity);
            post(() -> {
                if (destroyed) {
                    return;
                }
                if (error != null) {
                    MaxAdListener l = listener;
                    if (l != null) {
                        l.onAdLoadFailed(adUnitId, error);
                    }
                    return;
                }
                ready = true;
                MaxAdListener l = listener;
                if (l != null) {
                    l.onAdLoaded(newAd(adUnitId, format, null));
                }
            });
        }

        public void showAd(String placement) {
            if (destroyed) {
                return;
            }
            final MaxAd ad = newAd(adUnitId, format, placement);
            if (!ready) {
                final MaxError error = newError("Ad is not ready to be shown.");
                post(() -> {
                    MaxAdListener l = listener;
                    if (l != null) {
                        l.onAdDisplayFailed(ad, error);
                    }
                });
                return;
            }
            ready = false;
            post(() -> {
                MaxAdListener l = listener;
                if (l != null) {
                    l.onAdDisplayed(ad);
                }
            });
            if (rewarded) {
                post(() -> {
                    if (listener instanceof MaxRewardedAdListener) {
                        ((MaxRewardedAdListener) listener).onRewardedVideoStarted(ad);
                    }
                });
                post(() -> {
                    if (listener instanceof MaxRewardedAdListener) {
                        ((MaxRewardedAdListener) listener).onRewardedVideoCompleted(ad);
                    }
                });
                // The reward amount is fixed at 1 here, while the SDK reports the reward the ad
                // unit is set up with.
                post(() -> {
                    if (listener instanceof MaxRewardedAdListener) {
                        ((MaxRewardedAdListener) listener).onUserRewarded(ad, new Reward(1));
                    }
                });
            }
            // onAdHidden follows at once with no user action, while in the SDK it waits until the
            // user closes the ad.
            post(() -> {
                MaxAdListener l = listener;
                if (l != null) {
                    l.onAdHidden(ad);
                }
            });
        }

        public void destroy() {
            destroyed = true;
            ready = false;
            listener = null;
        }
    }
}
