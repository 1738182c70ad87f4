/*
 * Receives every AppLovin MAX rewarded-ad callback for one owner object and forwards it to that
 * owner according to variant, so a single listener class serves eleven different rewarded manager
 * types. Each callback switches on variant, casts target to the selected class, and then does one
 * or more of three things: updates the owner's isShowingAd, isWaitShow and isLoadingAd flags,
 * calls the owner's rewardedAdListener, or hands over to the owner's own load, next-ad and reward
 * methods. The load callbacks check the owner's isTimeOut first and only call resetTimeOut when it
 * is set. The router keeps no state beyond its two final fields, so all load and show state lives
 * in the owner.
 */
package app.ads.applovin;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import app.tracking.AdTracker;

import app.log.MapUtils;

import com.vt.lib.fenvalin.FenvaLinManager;

import java.util.Date;

// One MAX rewarded listener shared by all rewarded ad slots; variant selects the type of target.
public final class RewardedAdRouter implements MaxRewardedAdListener {
    /**
     * Selects the class that target is cast to in every callback, one rewarded manager per group:
     * 0 RewardedAdManager2 (main), 1 RewardedAdIndependent, 2 ShowPlacementRewardedAdManager (solid),
     * 3 PlacementRewardedAdManager (specific), 4 RewardedAdManager3 (spfive), 5
     * SimpleRewardedAdManager (spfour), 6 RewardedAdManager (spone), 7 RewardedAdManagerB (spsix), 8
     * RewardedAdManagerC (spthree) and 9 ApplovinRewardedAdManager (sptwo). Any other value maps to
     * ApplovinRewardedAdManagerAlt (standard).
     */
    public final int variant;
    /**
     * The owner whose state every callback reads and writes. It is typed as Object, so a mismatch
     * with variant is not caught when the router is built. It surfaces only when a callback casts
     * it, as a ClassCastException thrown inside that MAX callback. A null target passes every
     * cast, so any case that reads or writes its fields throws a NullPointerException instead.
     */
    final Object target;

    /**
     * Stores the pair without checking it. The caller must follow the pairing rule given on
     * variant. For example, variant 3 must come with a PlacementRewardedAdManager, and variant 42
     * or -1 must come with an ApplovinRewardedAdManagerAlt.
     */
    public RewardedAdRouter(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    /**
     * A click changes no owner state and reaches no listener, whatever the variant.
     */
    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    /**
     * After a failed show, the owner's flags are cleared and a new load starts, so the slot does
     * not keep waiting on an ad that cannot be shown. Variants 0 to 3 also clear isShowingAd. The
     * others change only isWaitShow and isLoadingAd.
     */
    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // The flags are reset before loadAd runs, so whatever loadAd reads of the owner already
        // shows no pending wait or load. This callback adds no delay and keeps no count, so each
        // repeated display failure triggers exactly one more loadAd call.
        switch (this.variant) {

            case 0: {
                // The cast is the only check that target matches variant. A different owner type
                // fails here with a ClassCastException before any flag changes.
                RewardedAdManager2 owner = (RewardedAdManager2) this.target;
                owner.isShowingAd = false;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                // loadAd is called last and only once. If it throws, the three flags above stay
                // cleared because they were written first.
                owner.loadAd();
                break;
            }

            case 1: {
                RewardedAdIndependent owner = (RewardedAdIndependent) this.target;
                owner.isShowingAd = false;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                owner.loadAd();
                break;
            }

            case 2: {
                ShowPlacementRewardedAdManager owner = (ShowPlacementRewardedAdManager) this.target;
                owner.isShowingAd = false;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                owner.loadAd();
                break;
            }

            case 3: {
                PlacementRewardedAdManager owner = (PlacementRewardedAdManager) this.target;
                owner.isShowingAd = false;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                owner.loadAd();
                break;
            }

            case 4: {
                RewardedAdManager3 owner = (RewardedAdManager3) this.target;
                // isShowingAd is not cleared for this variant or any later one on a display failure.
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                owner.loadAd();
                break;
            }

            case 5: {
                SimpleRewardedAdManager owner = (SimpleRewardedAdManager) this.target;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                owner.loadAd();
                break;
            }

            case 6: {
                RewardedAdManager owner = (RewardedAdManager) this.target;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                owner.loadAd();
                break;
            }

            case 7: {
                RewardedAdManagerB owner = (RewardedAdManagerB) this.target;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                owner.loadAd();
                break;
            }

            case 8: {
                RewardedAdManagerC owner = (RewardedAdManagerC) this.target;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                owner.loadAd();
                break;
            }

            case 9: {
                ApplovinRewardedAdManager owner = (ApplovinRewardedAdManager) this.target;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                owner.loadAd();
                break;
            }

            // Any variant outside 0 to 9, negatives included, lands here and must come with a
            // ApplovinRewardedAdManagerAlt target.
            default: {
                ApplovinRewardedAdManagerAlt owner = (ApplovinRewardedAdManagerAlt) this.target;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                owner.loadAd();
                break;
            }
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        // Every case clears isWaitShow, so an owner that was waiting to show no longer waits once
        // MAX reports the ad on screen.
        switch (this.variant) {

            case 0: {
                RewardedAdManager2 owner = (RewardedAdManager2) this.target;
                owner.isShowingAd = false;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                // The listener is optional. With none registered, the display is still recorded in
                // the flags and the next load still starts, and only the onAdShow notice is
                // skipped.
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onAdShow();
                }
                // loadAd is called while the ad that was just displayed is still on screen.
                // isLoadingAd was cleared just above, before this call.
                owner.loadAd();
                break;
            }

            case 1: {
                RewardedAdIndependent owner = (RewardedAdIndependent) this.target;
                // isShowingAd is cleared as soon as the ad appears, not when it closes. onAdHidden
                // never sets it, so the owner's flag reads false for the whole time the ad is
                // visible.
                owner.isShowingAd = false;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                if (owner.rewardedAdListener != null) {
                    // Variant 1 and every later variant call onRewardedAdLoading at display time,
                    // not onAdShow. None of them calls loadAd here, unlike variant 0.
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }

            case 2: {
                ShowPlacementRewardedAdManager owner = (ShowPlacementRewardedAdManager) this.target;
                owner.isShowingAd = false;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }

            case 3: {
                PlacementRewardedAdManager owner = (PlacementRewardedAdManager) this.target;
                owner.isShowingAd = false;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }

            case 4: {
                RewardedAdManager3 owner = (RewardedAdManager3) this.target;
                // Variants 4 and above leave isShowingAd untouched on display, so only isWaitShow
                // and isLoadingAd change.
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                if (owner.rewardedAdListener != null) {
                    // Only the listener call is guarded. The flag writes above happen whether or
                    // not a listener is set.
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }

            case 5: {
                SimpleRewardedAdManager owner = (SimpleRewardedAdManager) this.target;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }

            case 6: {
                RewardedAdManager owner = (RewardedAdManager) this.target;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }

            case 7: {
                RewardedAdManagerB owner = (RewardedAdManagerB) this.target;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }

            case 8: {
                RewardedAdManagerC owner = (RewardedAdManagerC) this.target;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }

            case 9: {
                ApplovinRewardedAdManager owner = (ApplovinRewardedAdManager) this.target;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }

            // Any variant outside 0 to 9 lands here and treats target as ApplovinRewardedAdManagerAlt.
            default: {
                ApplovinRewardedAdManagerAlt owner = (ApplovinRewardedAdManagerAlt) this.target;
                owner.isWaitShow = false;
                owner.isLoadingAd = false;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }
        }
    }

    /**
     * When the ad closes, every variant except 0 sends its listener onRewardedAdClosed followed by
     * onUserEarnedReward with a fixed amount of 0, both tagged with the owner's rewardedType. No
     * flag is changed and no load is started here, so the owner's state after closing is whatever
     * the display and load callbacks left.
     */
    @Override
    public final void onAdHidden(MaxAd maxAd) {
        switch (this.variant) {

            // Variant 0 ignores the close entirely. RewardedAdManager2 receives its display and
            // reward events only through onAdDisplayed and onUserRewarded.
            case 0:
                break;

            case 1: {
                RewardedAdIndependent owner = (RewardedAdIndependent) this.target;
                if (owner.rewardedAdListener != null) {
                    // The close is reported before the reward call, so within this one callback a
                    // listener sees the close first and the 0-amount reward second.
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                // The listener field is read again rather than reused. If onRewardedAdClosed set
                // it to null, the reward call is skipped. If it replaced the listener, the new one
                // receives the reward call.
                if (owner.rewardedAdListener != null) {
                    // The 0 is a literal, not a value from MAX. The amount MAX grants goes instead
                    // through onUserRewarded to the owner's reward method.
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }

            case 2: {
                ShowPlacementRewardedAdManager owner = (ShowPlacementRewardedAdManager) this.target;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }

            case 3: {
                PlacementRewardedAdManager owner = (PlacementRewardedAdManager) this.target;
                if (owner.rewardedAdListener != null) {
                    // rewardedType is read from the owner at close time, so both calls carry the
                    // owner's current value, not the value it had when the load began.
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }

            case 4: {
                RewardedAdManager3 owner = (RewardedAdManager3) this.target;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }

            case 5: {
                SimpleRewardedAdManager owner = (SimpleRewardedAdManager) this.target;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }

            case 6: {
                RewardedAdManager owner = (RewardedAdManager) this.target;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }

            case 7: {
                RewardedAdManagerB owner = (RewardedAdManagerB) this.target;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }

            case 8: {
                RewardedAdManagerC owner = (RewardedAdManagerC) this.target;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }

            case 9: {
                ApplovinRewardedAdManager owner = (ApplovinRewardedAdManager) this.target;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }

            // Any variant outside 0 to 9 sends the same close-then-zero-reward pair through the
            // listener of ApplovinRewardedAdManagerAlt.
            default: {
                ApplovinRewardedAdManagerAlt owner = (ApplovinRewardedAdManagerAlt) this.target;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }
        }
    }

    /**
     * A failed load either ends a timed-out attempt or moves on to the next ad id. With isTimeOut
     * set, only resetTimeOut runs. Otherwise isLoadingAd is cleared and the owner advances through
     * its own mLoadIdList, or, if that list is null or empty, FenvaLinManager is asked for the
     * next position of the group that variant selects. maxError must be non-null, because toString
     * and getCode are called on it. Example: variant 2 with an empty mLoadIdList and isTimeOut
     * false ends in loadNextRewardedSolidAdPosition(rewardedType).
     */
    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        switch (this.variant) {

            case 0: {
                // Every variant logs the same tag and text here, so this line alone does not show
                // which owner type failed. The MapUtils lines that follow add the owner's
                // currentAdId and isTimeOut.
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + maxError);
                RewardedAdManager2 owner = (RewardedAdManager2) this.target;
                // currentAdId is read before any branch runs, so the log names the id the owner
                // held when the failure arrived, not the one loadNextAd may move to.
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                // When isTimeOut is set, this failure is handled by resetTimeOut alone. isLoadingAd
                // keeps its value and no retry is started, so a load that already timed out does
                // not trigger a second retry.
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    // isLoadingAd is cleared before the next attempt is requested, so loadNextAd
                    // or the FenvaLinManager step starts with no load marked in progress.
                    owner.isLoadingAd = false;
                    // If mLoadIdList is null or empty, FenvaLinManager is asked to move to the
                    // next rewarded position for this rewardedType. Otherwise the owner advances
                    // through its own list with loadNextAd. Exactly one of the two runs per
                    // failure.
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        FenvaLinManager.getInstance().loadNextRewardedAdPosition(owner.rewardedType);
                    } else {
                        // loadNextAd is reached only when mLoadIdList has at least one entry. The
                        // router keeps no index, so how far through the list the owner has gone is
                        // tracked by the owner alone.
                        owner.loadNextAd();
                    }
                    String adId = owner.currentAdId;
                    String errorCode = String.valueOf(maxError.getCode());
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 1: {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + maxError);
                RewardedAdIndependent owner = (RewardedAdIndependent) this.target;
                // Variants 1 to 9 and the default log the same three lines as variant 0 before the
                // isTimeOut check. They differ only in the owner class that is cast.
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        // For RewardedAdIndependent the fallback goes through
                        // loadNextRewardedIndependAdPosition, keyed by the owner's rewardedType.
                        FenvaLinManager.getInstance().loadNextRewardedIndependAdPosition(owner.rewardedType);
                    } else {
                        owner.loadNextAd();
                    }
                    String adId = owner.currentAdId;
                    String errorCode = String.valueOf(maxError.getCode());
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 2: {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + maxError);
                ShowPlacementRewardedAdManager owner = (ShowPlacementRewardedAdManager) this.target;
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        // For ShowPlacementRewardedAdManager the fallback is
                        // loadNextRewardedSolidAdPosition, again keyed by rewardedType.
                        FenvaLinManager.getInstance().loadNextRewardedSolidAdPosition(owner.rewardedType);
                    } else {
                        owner.loadNextAd();
                    }
                    String adId = owner.currentAdId;
                    String errorCode = String.valueOf(maxError.getCode());
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 3: {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + maxError);
                PlacementRewardedAdManager owner = (PlacementRewardedAdManager) this.target;
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        // For PlacementRewardedAdManager the fallback is
                        // loadNextRewardedSpecificAdPosition.
                        FenvaLinManager.getInstance().loadNextRewardedSpecificAdPosition(owner.rewardedType);
                    } else {
                        owner.loadNextAd();
                    }
                    String adId = owner.currentAdId;
                    String errorCode = String.valueOf(maxError.getCode());
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 4: {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + maxError);
                RewardedAdManager3 owner = (RewardedAdManager3) this.target;
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        // This follows the same flow as variant 0, with the fallback through
                        // loadNextRewardedSpfiveAdPosition for RewardedAdManager3.
                        FenvaLinManager.getInstance().loadNextRewardedSpfiveAdPosition(owner.rewardedType);
                    } else {
                        owner.loadNextAd();
                    }
                    String adId = owner.currentAdId;
                    String errorCode = String.valueOf(maxError.getCode());
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 5: {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + maxError);
                SimpleRewardedAdManager owner = (SimpleRewardedAdManager) this.target;
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        // This follows the same flow as variant 0, with the fallback through
                        // loadNextRewardedSpfourAdPosition for SimpleRewardedAdManager.
                        FenvaLinManager.getInstance().loadNextRewardedSpfourAdPosition(owner.rewardedType);
                    } else {
                        owner.loadNextAd();
                    }
                    String adId = owner.currentAdId;
                    String errorCode = String.valueOf(maxError.getCode());
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 6: {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + maxError);
                RewardedAdManager owner = (RewardedAdManager) this.target;
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        // This follows the same flow as variant 0, with the fallback through
                        // loadNextRewardedSponeAdPosition for RewardedAdManager.
                        FenvaLinManager.getInstance().loadNextRewardedSponeAdPosition(owner.rewardedType);
                    } else {
                        owner.loadNextAd();
                    }
                    String adId = owner.currentAdId;
                    String errorCode = String.valueOf(maxError.getCode());
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 7: {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + maxError);
                RewardedAdManagerB owner = (RewardedAdManagerB) this.target;
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        // This follows the same flow as variant 0, with the fallback through
                        // loadNextRewardedSpsixAdPosition for RewardedAdManagerB.
                        FenvaLinManager.getInstance().loadNextRewardedSpsixAdPosition(owner.rewardedType);
                    } else {
                        owner.loadNextAd();
                    }
                    String adId = owner.currentAdId;
                    String errorCode = String.valueOf(maxError.getCode());
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 8: {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + maxError);
                RewardedAdManagerC owner = (RewardedAdManagerC) this.target;
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        // This follows the same flow as variant 0, with the fallback through
                        // loadNextRewardedSpthreeAdPosition for RewardedAdManagerC.
                        FenvaLinManager.getInstance().loadNextRewardedSpthreeAdPosition(owner.rewardedType);
                    } else {
                        owner.loadNextAd();
                    }
                    String adId = owner.currentAdId;
                    String errorCode = String.valueOf(maxError.getCode());
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 9: {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + maxError);
                ApplovinRewardedAdManager owner = (ApplovinRewardedAdManager) this.target;
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        // This follows the same flow as variant 0, with the fallback through
                        // loadNextRewardedSptwoAdPosition for ApplovinRewardedAdManager.
                        FenvaLinManager.getInstance().loadNextRewardedSptwoAdPosition(owner.rewardedType);
                    } else {
                        owner.loadNextAd();
                    }
                    String adId = owner.currentAdId;
                    String errorCode = String.valueOf(maxError.getCode());
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            // The default handles any variant outside 0 to 9, negative ones included. It uses
            // ApplovinRewardedAdManagerAlt and falls back through
            // loadNextRewardedStandardAdPosition.
            default: {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + maxError);
                ApplovinRewardedAdManagerAlt owner = (ApplovinRewardedAdManagerAlt) this.target;
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        FenvaLinManager.getInstance().loadNextRewardedStandardAdPosition(owner.rewardedType);
                    } else {
                        owner.loadNextAd();
                    }
                    String adId = owner.currentAdId;
                    String errorCode = String.valueOf(maxError.getCode());
                    AdTracker.getInstance().getClass();
                }
                break;
            }
        }
    }

    /**
     * A completed load is first logged with the mediated network name and the owner's currentAdId.
     * It is then either absorbed by resetTimeOut when the owner has already timed out, or handed
     * to the owner after isLoadingAd is cleared. The handoff differs by variant: variants 0 and 1
     * call an instance method on the owner, and the rest call a static method that takes the owner
     * as its argument.
     */
    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        switch (this.variant) {

            case 0: {
                RewardedAdManager2 owner = (RewardedAdManager2) this.target;
                // owner.rewardedAd is only concatenated into the log, so a null field prints as
                // null instead of throwing.
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                // Variant 0 logs isTimeOut and currentAdId before the network name. Every other
                // variant logs them after it.
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                // The network lookup and its log are wrapped so that any exception there,
                // including one caused by a null maxAd, is printed and dropped. The timeout check
                // and the handoff below still run.
                try {
                    String network = maxAd.getNetworkName();
                    // TextUtils.isEmpty is true for both a null and an empty name. In either case
                    // the second branch logs the fixed text null in place of the name.
                    if (!TextUtils.isEmpty(network)) {
                        // target is cast again here rather than reusing owner. It is the same
                        // object, so the id logged matches owner.currentAdId.
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((RewardedAdManager2) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((RewardedAdManager2) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    // Only the stack trace is printed. The exception does not reach MAX and does
                    // not stop the handling below.
                    e.printStackTrace();
                }
                // A load that completes after isTimeOut is set is never reported to the owner.
                // Only resetTimeOut runs, and isLoadingAd is left as it was.
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    new Date().getTime();
                    // Variant 0 hands the result to the owner's onAdLoaded, while every other
                    // variant calls its owner's loaded notifier. isLoadingAd is cleared first, so the owner no
                    // longer shows a load in progress when it handles the result.
                    owner.onAdLoaded();
                    String id = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 1: {
                RewardedAdIndependent owner = (RewardedAdIndependent) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((RewardedAdIndependent) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((RewardedAdIndependent) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Here the isTimeOut log comes after the network lookup. The try above cannot stop
                // it from being written.
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    new Date().getTime();
                    // isLoadingAd is cleared first, so the owner sees no load in progress when
                    // handleAdLoaded runs.
                    owner.handleAdLoaded();
                    String id2 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 2: {
                ShowPlacementRewardedAdManager owner = (ShowPlacementRewardedAdManager) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((ShowPlacementRewardedAdManager) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((ShowPlacementRewardedAdManager) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    new Date().getTime();
                    // The static notifyLoaded receives the owner explicitly. It is reached only
                    // when the owner has not timed out and its isLoadingAd has just been cleared.
                    ShowPlacementRewardedAdManager.notifyLoaded(owner);
                    String id3 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 3: {
                PlacementRewardedAdManager owner = (PlacementRewardedAdManager) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((PlacementRewardedAdManager) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((PlacementRewardedAdManager) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    new Date().getTime();
                    // PlacementRewardedAdManager uses the same static notifyLoaded form as variant
                    // 2, with the owner passed in.
                    PlacementRewardedAdManager.notifyLoaded(owner);
                    String id4 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 4: {
                RewardedAdManager3 owner = (RewardedAdManager3) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((RewardedAdManager3) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((RewardedAdManager3) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    new Date().getTime();
                    // RewardedAdManager3 also uses the static notifyLoaded form, called only
                    // outside a timeout.
                    RewardedAdManager3.notifyLoaded(owner);
                    String id5 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 5: {
                SimpleRewardedAdManager owner = (SimpleRewardedAdManager) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((SimpleRewardedAdManager) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((SimpleRewardedAdManager) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    new Date().getTime();
                    // SimpleRewardedAdManager follows the same pattern through its own static
                    // notifyLoaded.
                    SimpleRewardedAdManager.notifyLoaded(owner);
                    String id6 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 6: {
                RewardedAdManager owner = (RewardedAdManager) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((RewardedAdManager) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((RewardedAdManager) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    new Date().getTime();
                    // Variants 6, 7 and 8 use a method named notifyAdLoaded instead of
                    // notifyLoaded. The call pattern, with the owner as argument, is the same.
                    RewardedAdManager.notifyAdLoaded(owner);
                    String id7 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 7: {
                RewardedAdManagerB owner = (RewardedAdManagerB) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((RewardedAdManagerB) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((RewardedAdManagerB) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    new Date().getTime();
                    RewardedAdManagerB.notifyAdLoaded(owner);
                    String id8 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 8: {
                RewardedAdManagerC owner = (RewardedAdManagerC) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((RewardedAdManagerC) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((RewardedAdManagerC) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    new Date().getTime();
                    RewardedAdManagerC.notifyAdLoaded(owner);
                    String id9 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 9: {
                ApplovinRewardedAdManager owner = (ApplovinRewardedAdManager) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((ApplovinRewardedAdManager) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((ApplovinRewardedAdManager) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    new Date().getTime();
                    // Variant 9 and the default use a method named notifyRewardedAdLoaded, each on
                    // its own owner class.
                    ApplovinRewardedAdManager.notifyRewardedAdLoaded(owner);
                    String id10 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            // Any variant outside 0 to 9 handles the load through
            // ApplovinRewardedAdManagerAlt.notifyRewardedAdLoaded.
            default: {
                ApplovinRewardedAdManagerAlt owner = (ApplovinRewardedAdManagerAlt) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((ApplovinRewardedAdManagerAlt) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((ApplovinRewardedAdManagerAlt) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                // As in every variant, a timed-out owner gets resetTimeOut and no loaded call.
                // isLoadingAd keeps whatever value it had.
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadingAd = false;
                    new Date().getTime();
                    ApplovinRewardedAdManagerAlt.notifyRewardedAdLoaded(owner);
                    String id11 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }
        }
    }

    /**
     * Completion of the video is not acted on. Reward handling here depends only on onUserRewarded
     * and the close handling in onAdHidden.
     */
    @Override
    public final void onRewardedVideoCompleted(MaxAd maxAd) {
    }

    /**
     * Like completion, the start of playback changes no owner state and reaches no listener.
     */
    @Override
    public final void onRewardedVideoStarted(MaxAd maxAd) {
    }

    /**
     * The amount granted by MAX is forwarded to the owner's reward notifier. reward must be
     * non-null because getAmount is called on it. Every variant logs the same message, so the log
     * does not tell the variants apart.
     */
    @Override
    public final void onUserRewarded(MaxAd maxAd, MaxReward reward) {
        // Each case logs and then passes reward.getAmount() straight through. No amount is
        // checked, scaled or stored here, so an amount of 0 from MAX is forwarded as 0.
        switch (this.variant) {

            // Variant 0 uses a static notifier that takes the owner, as variants 2 to 9 and the
            // default do.
            case 0:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                RewardedAdManager2.notifyEarnedReward((RewardedAdManager2) this.target, reward.getAmount());
                break;

            // RewardedAdIndependent is the only owner whose reward goes through an instance
            // method, handleUserEarnedReward, called on the cast target.
            case 1:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                ((RewardedAdIndependent) this.target).handleUserEarnedReward(reward.getAmount());
                break;

            case 2:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                ShowPlacementRewardedAdManager.notifyEarnedReward((ShowPlacementRewardedAdManager) this.target, reward.getAmount());
                break;

            case 3:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                PlacementRewardedAdManager.notifyEarnedReward((PlacementRewardedAdManager) this.target, reward.getAmount());
                break;

            case 4:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                RewardedAdManager3.notifyEarnedReward((RewardedAdManager3) this.target, reward.getAmount());
                break;

            case 5:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                SimpleRewardedAdManager.notifyEarnedReward((SimpleRewardedAdManager) this.target, reward.getAmount());
                break;

            case 6:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                RewardedAdManager.notifyEarnedReward((RewardedAdManager) this.target, reward.getAmount());
                break;

            case 7:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                RewardedAdManagerB.notifyEarnedReward((RewardedAdManagerB) this.target, reward.getAmount());
                break;

            case 8:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                RewardedAdManagerC.notifyEarnedReward((RewardedAdManagerC) this.target, reward.getAmount());
                break;

            // Variant 9 and the default use a method named notifyUserEarnedReward, while variants
            // 0 and 2 to 8 use notifyEarnedReward.
            case 9:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                ApplovinRewardedAdManager.notifyUserEarnedReward((ApplovinRewardedAdManager) this.target, reward.getAmount());
                break;

            // Any variant outside 0 to 9 forwards the amount to ApplovinRewardedAdManagerAlt.
            default:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                ApplovinRewardedAdManagerAlt.notifyUserEarnedReward((ApplovinRewardedAdManagerAlt) this.target, reward.getAmount());
                break;
        }
    }
}
