/*
 * Routes the Google Mobile Ads SDK's full-screen events (shown, dismissed and failed to show) to
 * one of many ad manager classes, chosen by the integer kind given at construction. Each event
 * method switches on kind, casts owner to the matching manager type and writes that manager's
 * fields directly. It clears held ads, sets or clears showing flags, starts reloads and forwards
 * the event to the manager's listener. A failure to show runs the same branch as a dismissal, so
 * both paths leave the manager in the same state.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.log.MapUtils;
import com.vt.lib.fenvalin.FenvaLinManager;

/**
 * One instance serves one ad and one manager. The pair (owner, kind) fixes which branch runs for
 * each event. A manager creates the callback with itself as owner and its own kind number. The SDK
 * then calls the overridden methods. The other FullScreenContentCallback methods are not
 * overridden, so they keep the base class behavior.
 */
public final class FullScreenAdCallback extends FullScreenContentCallback {
    /**
     * Selects the branch in all three event methods. Kinds 0 to 28 each name one manager class,
     * and any other value, including a negative one, falls to the default branch for
     * RewardedInterstitialManagerB. Because the field is final, one instance can never switch
     * managers.
     */
    public final int kind;
    /**
     * Typed as Object and cast on every event, so the runtime class must match kind. For example,
     * kind 4 needs an InterstitialAdManager. With a mismatch, such as kind 4 paired with a
     * RewardedAdManager, the cast throws ClassCastException inside the SDK callback. It is
     * package-private and not final-by-type, so only code in app.ads can read it.
     */
    final Object owner;

    /**
     * Stores the pair and does nothing else. Neither argument is checked, so a null owner only
     * fails later, at the first event whose branch reads the manager. Kind 0's show branch never
     * reads owner, so there the null would go unnoticed until dismissal.
     */
    public FullScreenAdCallback(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Runs when the user closes the ad, and also when onAdFailedToShowFullScreenContent delegates
     * here. Each branch resets the manager to a "no ad on screen" state before or while telling
     * listeners. For kinds 0 to 11 it also starts the next load.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {

        switch (kind) {
            case 0: {
                MapUtils.log("fenvalin  AppOpenAdsManager showAdIfAvailable onAdDismissedFullScreenContent start");
                // The casted owner supplies appOpenAd, openAdsListener, mHandler, currentActivity
                // and fetchAd. The isShowingAd flag is read through the class and not through this
                // reference.
                AppOpenAdManager appOpenAdsManager = (AppOpenAdManager) owner;
                // The consumed ad is dropped first, so nothing in the rest of this branch, or in
                // the listener it calls, can find and reshow it.
                appOpenAdsManager.appOpenAd = null;
                // isShowingAd is written through the class, so it is a static flag shared by every
                // AppOpenAdManager instance. Kind 12 uses an instance field instead.
                AppOpenAdManager.isShowingAd = false;
                // Mirrors the cleared flag into the FenvaLinManager singleton. The flag is turned
                // back on only in kind 0 and kind 12 of the show callback.
                FenvaLinManager.getInstance().setOpenAdShowing(false);
                // The listener and the splash finish are exclusive. When a listener exists, the
                // listener is told and the activity is left alone. The activity is only finished
                // when no one else is told.
                if (appOpenAdsManager.openAdsListener != null) {
                    // removeCallbacksAndMessages(null) drops every pending post and message on
                    // mHandler, not only a timeout.
                    // Drop any pending timeout before notifying the listener.
                    appOpenAdsManager.mHandler.removeCallbacksAndMessages(null);
                    appOpenAdsManager.openAdsListener.closeAds(true);
                    MapUtils.log("fenvalin  AppOpenAdsManager showAdIfAvailable closeAds end");
                } else if (appOpenAdsManager.currentActivity != null && appOpenAdsManager.currentActivity.getClass().getName().contains("SplashActivity")) {
                    appOpenAdsManager.currentActivity.finish();
                }
                // The reload starts after the listener and finish steps on every path through this
                // branch, including when neither of them ran. Because the failure path delegates
                // here, a show failure also triggers a fetch.
                appOpenAdsManager.fetchAd(false);
                break;
            }
            case 1: {
                Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
                IndependentInterstitialManager manager = (IndependentInterstitialManager) owner;
                // The ad is dropped and the next load is started before the listener hears about
                // the close. A listener that inspects the manager or asks to show again sees no ad
                // held and a load already under way. Kinds 2 to 11 repeat this order with their
                // own manager classes.
                manager.interstitialAd = null;
                // Kinds 1 to 5 and 9 to 11 call preload as a static method that takes the manager.
                // After it, the listener hears onRewardedAdClosed and then onUserEarnedReward with
                // amount 0 and the manager's rewardedType. Each call re-reads mRewardedListener,
                // so a listener that clears itself in onRewardedAdClosed skips the reward call.
                IndependentInterstitialManager.preload(manager);

                // Called when the interstitial ad is closed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdClosed(manager.rewardedType);

                // Called when the user is rewarded for watching an interstitial ad.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onUserEarnedReward(0, manager.rewardedType);
                break;
            }
            case 2: {
                Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
                StandardInterstitialManager manager = (StandardInterstitialManager) owner;
                manager.interstitialAd = null;
                StandardInterstitialManager.preload(manager);

                // Called when the interstitial ad is closed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdClosed(manager.rewardedType);

                // Called when the user is rewarded for watching an interstitial ad.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onUserEarnedReward(0, manager.rewardedType);
                break;
            }
            case 3: {
                Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
                SolidInterstitialManager manager = (SolidInterstitialManager) owner;
                manager.interstitialAd = null;
                SolidInterstitialManager.preload(manager);

                // Called when the interstitial ad is closed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdClosed(manager.rewardedType);

                // Called when the user is rewarded for watching an interstitial ad.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onUserEarnedReward(0, manager.rewardedType);
                break;
            }
            case 4: {
                Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
                InterstitialAdManager manager = (InterstitialAdManager) owner;
                manager.interstitialAd = null;
                InterstitialAdManager.preload(manager);

                // Called when the interstitial ad is closed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdClosed(manager.rewardedType);

                // Called when the user is rewarded for watching an interstitial ad.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onUserEarnedReward(0, manager.rewardedType);
                break;
            }
            case 5: {
                Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
                InterstitialAdManagerB manager = (InterstitialAdManagerB) owner;
                manager.interstitialAd = null;
                InterstitialAdManagerB.preload(manager);

                // Called when the interstitial ad is closed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdClosed(manager.rewardedType);

                // Called when the user is rewarded for watching an interstitial ad.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onUserEarnedReward(0, manager.rewardedType);
                break;
            }
            case 6: {
                Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
                InterstitialAdManagerA manager = (InterstitialAdManagerA) owner;
                manager.interstitialAd = null;
                // Kinds 6 to 8 start the reload through an instance method preload(), while the
                // neighbouring kinds use a static preload(manager). The step still runs after
                // interstitialAd is nulled and before the listener calls.
                manager.preload();

                // Called when the interstitial ad is closed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdClosed(manager.rewardedType);

                // Called when the user is rewarded for watching an interstitial ad.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onUserEarnedReward(0, manager.rewardedType);
                break;
            }
            case 7: {
                Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
                InterstitialAdManagerB2 manager = (InterstitialAdManagerB2) owner;
                manager.interstitialAd = null;
                manager.preload();

                // Called when the interstitial ad is closed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdClosed(manager.rewardedType);

                // Called when the user is rewarded for watching an interstitial ad.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onUserEarnedReward(0, manager.rewardedType);
                break;
            }
            case 8: {
                Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
                InterstitialAdManagerC manager = (InterstitialAdManagerC) owner;
                manager.interstitialAd = null;
                manager.preload();

                // Called when the interstitial ad is closed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdClosed(manager.rewardedType);

                // Called when the user is rewarded for watching an interstitial ad.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onUserEarnedReward(0, manager.rewardedType);
                break;
            }
            case 9: {
                Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
                InterstitialAdManagerB3 manager = (InterstitialAdManagerB3) owner;
                manager.interstitialAd = null;
                InterstitialAdManagerB3.preload(manager);

                // Called when the interstitial ad is closed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdClosed(manager.rewardedType);

                // Called when the user is rewarded for watching an interstitial ad.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onUserEarnedReward(0, manager.rewardedType);
                break;
            }
            case 10: {
                Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
                InterstitialAdManager2 manager = (InterstitialAdManager2) owner;
                manager.interstitialAd = null;
                InterstitialAdManager2.preload(manager);

                // Called when the interstitial ad is closed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdClosed(manager.rewardedType);

                // Called when the user is rewarded for watching an interstitial ad.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onUserEarnedReward(0, manager.rewardedType);
                break;
            }
            case 11: {
                Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
                AdmobInterstitialManager manager = (AdmobInterstitialManager) owner;
                manager.interstitialAd = null;
                AdmobInterstitialManager.preload(manager);

                // Called when the interstitial ad is closed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdClosed(manager.rewardedType);

                // Called when the user is rewarded for watching an interstitial ad.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onUserEarnedReward(0, manager.rewardedType);
                break;
            }
            // Handles an app-open slot backed by an interstitial. Unlike kind 0, it clears no
            // handler messages, finishes no activity and starts no reload.
            case 12: {
                MapUtils.log("InterstitialOpenAd onAdDismissedFullScreenContent.");
                AppOpenInterstitialManager manager = (AppOpenInterstitialManager) owner;
                // This flag is a field of this manager, unlike kind 0's class-wide flag. So two
                // AppOpenInterstitialManager instances track their showing state separately.
                manager.isShowingAd = false;
                manager.interstitialAd = null;
                FenvaLinManager.getInstance().setOpenAdShowing(false);
                // When openAdsListener is null, nothing is notified here and the branch goes
                // straight on to closeOpenAdsOpt.
                if (manager.openAdsListener != null) {
                    manager.openAdsListener.closeAds(true);
                    MapUtils.log("InterstitialOpenAd onAdDismissedFullScreenContent closeAds end");
                }
                // Runs on every kind-12 dismissal, whether or not a listener exists, and it runs
                // after the listener has been told.
                FenvaLinManager.getInstance().closeOpenAdsOpt();
                break;
            }
            // Kinds 13 to 16 clear isShowingAd before anything else, matching the show callback,
            // which sets it for exactly these four kinds.
            case 13: {
                RewardedAdManager9 manager = (RewardedAdManager9) owner;
                manager.isShowingAd = false;

                // Both ad slots are cleared whichever one was shown. For example, if rewardedAd1
                // was shown and rewardedAd2 still held a loaded ad, that second ad is dropped too.
                manager.rewardedAd1 = null;
                manager.rewardedAd2 = null;

                manager.loadAdTime = 0;
                // onAdClosed runs last, so it sees both slots empty and loadAdTime at 0. Kinds
                // 14 to 23 keep this order.
                manager.onAdClosed();
                break;
            }
            case 14: {
                RewardedAdManager manager = (RewardedAdManager) owner;
                manager.isShowingAd = false;

                manager.rewardedAd1 = null;
                manager.rewardedAd2 = null;

                manager.loadAdTime = 0;
                manager.onAdClosed();
                break;
            }
            case 15: {
                RewardedAdManager2 manager = (RewardedAdManager2) owner;
                manager.isShowingAd = false;

                manager.rewardedAd1 = null;
                manager.rewardedAd2 = null;

                manager.loadAdTime = 0;
                manager.onAdClosed();
                break;
            }
            case 16: {
                RewardedAdManager3 manager = (RewardedAdManager3) owner;
                manager.isShowingAd = false;

                manager.rewardedAd1 = null;
                manager.rewardedAd2 = null;

                manager.loadAdTime = 0;
                manager.onAdClosed();
                break;
            }
            // Kinds 17 to 23 never write isShowingAd, in this callback or in the show callback, so
            // any such flag on these managers must be kept by the managers themselves. The slot
            // and loadAdTime resets match kinds 13 to 16.
            case 17: {
                RewardedAdManager4 manager = (RewardedAdManager4) owner;
                manager.rewardedAd1 = null;
                manager.rewardedAd2 = null;
                manager.loadAdTime = 0;
                manager.onAdClosed();
                break;
            }
            case 18: {
                RewardedAdManager5 manager = (RewardedAdManager5) owner;
                manager.rewardedAd1 = null;
                manager.rewardedAd2 = null;
                manager.loadAdTime = 0;
                manager.onAdClosed();
                break;
            }
            case 19: {
                RewardedAdManagerB manager = (RewardedAdManagerB) owner;
                manager.rewardedAd1 = null;
                manager.rewardedAd2 = null;
                manager.loadAdTime = 0;
                manager.onAdClosed();
                break;
            }
            case 20: {
                RewardedAdManager6 manager = (RewardedAdManager6) owner;
                manager.rewardedAd1 = null;
                manager.rewardedAd2 = null;
                manager.loadAdTime = 0;
                manager.onAdClosed();
                break;
            }
            case 21: {
                RewardedAdManagerB2 manager = (RewardedAdManagerB2) owner;
                manager.rewardedAd1 = null;
                manager.rewardedAd2 = null;
                manager.loadAdTime = 0;
                manager.onAdClosed();
                break;
            }
            case 22: {
                RewardedAdManager7 manager = (RewardedAdManager7) owner;
                manager.rewardedAd1 = null;
                manager.rewardedAd2 = null;
                manager.loadAdTime = 0;
                manager.onAdClosed();
                break;
            }
            case 23: {
                RewardedAdManager8 manager = (RewardedAdManager8) owner;
                manager.rewardedAd1 = null;
                manager.rewardedAd2 = null;
                manager.loadAdTime = 0;
                manager.onAdClosed();
                break;
            }
            // Unlike kinds 13 to 23, this branch nulls no ad field and resets no time.
            case 24: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
                RewardedInterstitialAdManager3 manager = (RewardedInterstitialAdManager3) owner;
                // Kinds 24 to 27 clear isShowingAd; kind 28 and default make no such write.
                // rewardedInterstitialAd was already dropped when the ad showed, so only
                // onAdClosed remains.
                manager.isShowingAd = false;

                manager.onAdClosed();
                break;
            }
            case 25: {
                MapUtils.log("RewardedInterstitialIndependAd loadAd onAdDismissedFullScreenContent");
                RewardedInterstitialIndependAdManager manager = (RewardedInterstitialIndependAdManager) owner;
                manager.isShowingAd = false;

                manager.onAdClosed();
                break;
            }
            case 26: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
                RewardedSolidInterstitialManager manager = (RewardedSolidInterstitialManager) owner;
                manager.isShowingAd = false;

                manager.onAdClosed();
                break;
            }
            case 27: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
                RewardedSpecificInterstitialManager manager = (RewardedSpecificInterstitialManager) owner;
                manager.isShowingAd = false;

                manager.onAdClosed();
                break;
            }
            // The rewardedInterstitialAd field was nulled at show time, as in kind 24.
            case 28: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
                RewardedInterstitialManagerA manager = (RewardedInterstitialManagerA) owner;

                // No showing flag is written for this kind; only onAdClosed runs.
                manager.onAdClosed();
                break;
            }
            // Catches every kind not listed above, for example 29 or -1. The owner must then be a
            // RewardedInterstitialManagerB or the cast throws. The steps are the same as in kind
            // 28.
            default: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
                RewardedInterstitialManagerB manager = (RewardedInterstitialManagerB) owner;

                manager.onAdClosed();
                break;
            }
        }
    }

    /**
     * Each branch logs where it does so and then calls the dismiss handler for the same kind. No
     * state here differs between a failed show and a normal close.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {

        switch (kind) {
            // Because the dismiss branch runs in full, a failed app-open show still clears the
            // class-wide flag and notifies or finishes the splash activity. It then calls
            // fetchAd(false).
            case 0: {
                MapUtils.log("fenvalin  AppOpenAdsManager showAdIfAvailable onAdFailedToShowFullScreenContent error = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
            // For kinds 1 to 11, the delegation means a failed show still nulls interstitialAd,
            // starts a preload and sends the listener onRewardedAdClosed and onUserEarnedReward(0,
            // ...). The listener never got onAdShow first.
            case 1: {
                Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
            case 2: {
                Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
            case 3: {
                Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
            case 4: {
                Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
            case 5: {
                Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
            case 6: {
                Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
            case 7: {
                Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
            case 8: {
                Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
            case 9: {
                Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
            case 10: {
                Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
            case 11: {
                Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
            // Clears the instance flag, which the show callback never set on this path, and runs
            // closeOpenAdsOpt as a normal close would.
            case 12: {
                MapUtils.log("InterstitialOpenAd onAdFailedToLoad, adError = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
            // Kinds 13 to 23 never read adError, so only these branches would run with a null
            // argument without an exception. The others call getMessage for their log line.
            case 13: {
                onAdDismissedFullScreenContent();
                break;
            }
            case 14: {
                onAdDismissedFullScreenContent();
                break;
            }
            case 15: {
                onAdDismissedFullScreenContent();
                break;
            }
            case 16: {
                onAdDismissedFullScreenContent();
                break;
            }
            case 17: {
                onAdDismissedFullScreenContent();
                break;
            }
            case 18: {
                onAdDismissedFullScreenContent();
                break;
            }
            case 19: {
                onAdDismissedFullScreenContent();
                break;
            }
            case 20: {
                onAdDismissedFullScreenContent();
                break;
            }
            case 21: {
                onAdDismissedFullScreenContent();
                break;
            }
            case 22: {
                onAdDismissedFullScreenContent();
                break;
            }
            case 23: {
                onAdDismissedFullScreenContent();
                break;
            }

            // The show callback did not run, so rewardedInterstitialAd was never nulled. The
            // dismiss branch does not null it either, so whatever ad the manager held stays in
            // place after this failure.
            case 24: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
            case 25: {
                MapUtils.log("RewardedInterstitialIndependAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
            case 26: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
            case 27: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
            case 28: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
            // The default branch applies, as in the other two methods, to any kind outside 0 to
            // 28, and it expects a RewardedInterstitialManagerB owner.
            default: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
                // Called when fullscreen content failed to show.
                onAdDismissedFullScreenContent();
                break;
            }
        }
    }

    /**
     * The SDK calls this once the ad covers the screen. Branches mark the manager as showing, drop
     * an ad that cannot be reused, or notify a listener, depending on kind.
     */
    @Override
    public final void onAdShowedFullScreenContent() {

        switch (kind) {
            // Only static state and the FenvaLinManager singleton are touched. The owner is not
            // cast and no listener is told, so an app-open listener first hears of this ad at
            // dismissal.
            case 0: {
                MapUtils.log("fenvalin  AppOpenAdsManager showAdIfAvailable onAdShowedFullScreenContent");
                // Called when fullscreen content is shown.
                AppOpenAdManager.isShowingAd = true;
                FenvaLinManager.getInstance().setOpenAdShowing(true);
                break;
            }
            // Kinds 1 to 11 leave interstitialAd in place while it shows. It is nulled only in the
            // dismiss branch.
            case 1: {
                Log.i("InterstitialAd", "onAdFailedToLoad.");
                IndependentInterstitialManager manager = (IndependentInterstitialManager) owner;
                // onRewardedAdLoading is always sent before onAdShow, both at show time. Kinds 2 to
                // 11 repeat this order.
                // Called when the ad is showing fullscreen content.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdLoading();

                // Called when fullscreen content displayed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onAdShow();
                break;
            }
            case 2: {
                Log.i("InterstitialAd", "onAdFailedToLoad.");
                StandardInterstitialManager manager = (StandardInterstitialManager) owner;
                // Called when the ad is showing fullscreen content.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdLoading();

                // Called when fullscreen content displayed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onAdShow();
                break;
            }
            case 3: {
                Log.i("InterstitialAd", "onAdFailedToLoad.");
                SolidInterstitialManager manager = (SolidInterstitialManager) owner;
                // Called when the ad is showing fullscreen content.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdLoading();

                // Called when fullscreen content displayed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onAdShow();
                break;
            }
            case 4: {
                Log.i("InterstitialAd", "onAdFailedToLoad.");
                InterstitialAdManager manager = (InterstitialAdManager) owner;
                // Called when the ad is showing fullscreen content.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdLoading();

                // Called when fullscreen content displayed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onAdShow();
                break;
            }
            case 5: {
                Log.i("InterstitialAd", "onAdFailedToLoad.");
                InterstitialAdManagerB manager = (InterstitialAdManagerB) owner;
                // Called when the ad is showing fullscreen content.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdLoading();

                // Called when fullscreen content displayed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onAdShow();
                break;
            }
            case 6: {
                Log.i("InterstitialAd", "onAdFailedToLoad.");
                InterstitialAdManagerA manager = (InterstitialAdManagerA) owner;
                // Called when the ad is showing fullscreen content.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdLoading();

                // Called when fullscreen content displayed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onAdShow();
                break;
            }
            case 7: {
                Log.i("InterstitialAd", "onAdFailedToLoad.");
                InterstitialAdManagerB2 manager = (InterstitialAdManagerB2) owner;
                // Called when the ad is showing fullscreen content.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdLoading();

                // Called when fullscreen content displayed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onAdShow();
                break;
            }
            case 8: {
                Log.i("InterstitialAd", "onAdFailedToLoad.");
                InterstitialAdManagerC manager = (InterstitialAdManagerC) owner;
                // Called when the ad is showing fullscreen content.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdLoading();

                // Called when fullscreen content displayed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onAdShow();
                break;
            }
            case 9: {
                Log.i("InterstitialAd", "onAdFailedToLoad.");
                InterstitialAdManagerB3 manager = (InterstitialAdManagerB3) owner;
                // Called when the ad is showing fullscreen content.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdLoading();

                // Called when fullscreen content displayed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onAdShow();
                break;
            }
            case 10: {
                Log.i("InterstitialAd", "onAdFailedToLoad.");
                InterstitialAdManager2 manager = (InterstitialAdManager2) owner;
                // Called when the ad is showing fullscreen content.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdLoading();

                // Called when fullscreen content displayed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onAdShow();
                break;
            }
            case 11: {
                Log.i("InterstitialAd", "onAdFailedToLoad.");
                AdmobInterstitialManager manager = (AdmobInterstitialManager) owner;
                // Called when the ad is showing fullscreen content.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onRewardedAdLoading();

                // Called when fullscreen content displayed.
                if (manager.mRewardedListener != null)
                    manager.mRewardedListener.onAdShow();
                break;
            }
            // Like kind 0, this sets a showing flag and informs FenvaLinManager, but here the flag
            // is the manager's own. Its interstitialAd stays held until dismissal.
            case 12: {
                MapUtils.log("InterstitialOpenAd onAdShowedFullScreenContent.");
                AppOpenInterstitialManager manager = (AppOpenInterstitialManager) owner;
                manager.isShowingAd = true;
                FenvaLinManager.getInstance().setOpenAdShowing(true);
                break;
            }
            // Kinds 13 to 16 set isShowingAd before calling onAdShow, so a listener that reads the
            // flag sees true. Both rewarded slots stay held until the dismiss branch clears them.
            case 13: {
                RewardedAdManager9 manager = (RewardedAdManager9) owner;
                manager.isShowingAd = true;
                if (manager.rewardedAdListener != null) {
                    manager.rewardedAdListener.onAdShow();
                }
                break;
            }
            case 14: {
                RewardedAdManager manager = (RewardedAdManager) owner;
                manager.isShowingAd = true;
                if (manager.rewardedAdListener != null) {
                    manager.rewardedAdListener.onAdShow();
                }
                break;
            }
            case 15: {
                RewardedAdManager2 manager = (RewardedAdManager2) owner;
                manager.isShowingAd = true;
                if (manager.rewardedAdListener != null) {
                    manager.rewardedAdListener.onAdShow();
                }
                break;
            }
            case 16: {
                RewardedAdManager3 manager = (RewardedAdManager3) owner;
                manager.isShowingAd = true;
                if (manager.rewardedAdListener != null) {
                    manager.rewardedAdListener.onAdShow();
                }
                break;
            }
            // Kinds 17 to 23 only forward onAdShow, when a listener is set. No flag or ad field
            // changes here.
            case 17: {
                RewardedAdManager4 manager = (RewardedAdManager4) owner;
                if (manager.rewardedAdListener != null) {
                    manager.rewardedAdListener.onAdShow();
                }
                break;
            }
            case 18: {
                RewardedAdManager5 manager = (RewardedAdManager5) owner;
                if (manager.rewardedAdListener != null) {
                    manager.rewardedAdListener.onAdShow();
                }
                break;
            }
            case 19: {
                RewardedAdManagerB manager = (RewardedAdManagerB) owner;
                if (manager.rewardedAdListener != null) {
                    manager.rewardedAdListener.onAdShow();
                }
                break;
            }
            case 20: {
                RewardedAdManager6 manager = (RewardedAdManager6) owner;
                if (manager.rewardedAdListener != null) {
                    manager.rewardedAdListener.onAdShow();
                }
                break;
            }
            case 21: {
                RewardedAdManagerB2 manager = (RewardedAdManagerB2) owner;
                if (manager.rewardedAdListener != null) {
                    manager.rewardedAdListener.onAdShow();
                }
                break;
            }
            case 22: {
                RewardedAdManager7 manager = (RewardedAdManager7) owner;
                if (manager.rewardedAdListener != null) {
                    manager.rewardedAdListener.onAdShow();
                }
                break;
            }
            case 23: {
                RewardedAdManager8 manager = (RewardedAdManager8) owner;
                if (manager.rewardedAdListener != null) {
                    manager.rewardedAdListener.onAdShow();
                }
                break;
            }

            // Kinds 24 to 27 set the flag and drop rewardedInterstitialAd before onAdShow. A
            // listener that asks the manager for an ad during onAdShow finds none. The ad cannot
            // be shown twice from this manager.
            case 24: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
                RewardedInterstitialAdManager3 manager = (RewardedInterstitialAdManager3) owner;
                manager.isShowingAd = true;
                manager.rewardedInterstitialAd = null;

                if (manager.rewardedAdListener != null) {
                    manager.rewardedAdListener.onAdShow();
                }
                break;
            }
            case 25: {
                MapUtils.log("RewardedInterstitialIndependAd loadAd onAdShowedFullScreenContent");
                RewardedInterstitialIndependAdManager manager = (RewardedInterstitialIndependAdManager) owner;
                manager.isShowingAd = true;
                manager.rewardedInterstitialAd = null;

                if (manager.rewardedAdListener != null) {
                    manager.rewardedAdListener.onAdShow();
                }
                break;
            }
            case 26: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
                RewardedSolidInterstitialManager manager = (RewardedSolidInterstitialManager) owner;
                manager.isShowingAd = true;
                manager.rewardedInterstitialAd = null;

                if (manager.rewardedAdListener != null) {
                    manager.rewardedAdListener.onAdShow();
                }
                break;
            }
            case 27: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
                RewardedSpecificInterstitialManager manager = (RewardedSpecificInterstitialManager) owner;
                manager.isShowingAd = true;
                manager.rewardedInterstitialAd = null;

                if (manager.rewardedAdListener != null) {
                    manager.rewardedAdListener.onAdShow();
                }
                break;
            }
            // Kind 28 drops the ad like kinds 24 to 27 but writes no showing flag. Its dismiss
            // branch likewise writes none.
            case 28: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
                RewardedInterstitialManagerA manager = (RewardedInterstitialManagerA) owner;
                manager.rewardedInterstitialAd = null;
                if (manager.rewardedAdListener != null) {
                    manager.rewardedAdListener.onAdShow();
                }
                break;
            }
            // The default branch follows the same steps as kind 28 for any unlisted kind, with a
            // RewardedInterstitialManagerB owner.
            default: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
                RewardedInterstitialManagerB manager = (RewardedInterstitialManagerB) owner;
                manager.rewardedInterstitialAd = null;
                if (manager.rewardedAdListener != null) {
                    manager.rewardedAdListener.onAdShow();
                }
                break;
            }
        }
    }
}
