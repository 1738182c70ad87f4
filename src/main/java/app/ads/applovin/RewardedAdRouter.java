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
     * Selects the class that target is cast to in every callback. The mapping is 0 RewardedAdMain,
     * 1 RewardedAdIndependent, 2 RewardedAdSolid, 3 RewardedAdSpecific, 4 RewardedAdSpFive, 5
     * RewardedAdSpFour, 6 RewardedAdSpOne, 7 RewardedAdSpSix, 8 RewardedAdSpThree and 9
     * RewardedAdSpTwo. Any other value maps to RewardedAdStandard. The Sp classes are numbered in
     * alphabetical order of their suffix, not by the number word, so variant 6 pairs with
     * RewardedAdSpOne and variant 4 pairs with RewardedAdSpFive.
     */
    public final int variant;
    /**
     * This must be an instance of the class that variant selects. Nothing here checks the pairing,
     * so a mismatch throws ClassCastException on the first callback that casts it. The router
     * keeps no ad state of its own beyond this reference and the variant, so each owner needs its
     * own router.
     */
    final Object target;

    /**
     * Neither argument is checked. A null target passes the constructor, but any callback that
     * reads a field or calls a method on the owner then throws NullPointerException.
     */
    public RewardedAdRouter(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    /**
     * Clicks are not forwarded to any owner.
     */
    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    /**
     * After a failed show, the owner's flags are cleared and a new load starts, so the slot does
     * not keep waiting on an ad that cannot be shown. Variants 0 to 3 also clear adPlaying. The
     * others change only isWaitShow and isLoadAd.
     */
    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        switch (this.variant) {

            case 0: {
                RewardedAdMain owner = (RewardedAdMain) this.target;
                owner.adPlaying = false;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                // The flags are reset before loadAd, so the new load starts with no show pending
                // and no load marked in progress.
                owner.loadAd();
                break;
            }

            case 1: {
                // Variants 1 to 3 clear the same three flags as variant 0 before loadAd.
                RewardedAdIndependent owner = (RewardedAdIndependent) this.target;
                owner.adPlaying = false;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                owner.loadAd();
                break;
            }

            case 2: {
                RewardedAdSolid owner = (RewardedAdSolid) this.target;
                owner.adPlaying = false;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                owner.loadAd();
                break;
            }

            case 3: {
                RewardedAdSpecific owner = (RewardedAdSpecific) this.target;
                owner.adPlaying = false;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                owner.loadAd();
                break;
            }

            case 4: {
                RewardedAdSpFive owner = (RewardedAdSpFive) this.target;
                // adPlaying is not cleared for this variant or any later one on a display failure.
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                owner.loadAd();
                break;
            }

            case 5: {
                RewardedAdSpFour owner = (RewardedAdSpFour) this.target;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                owner.loadAd();
                break;
            }

            case 6: {
                RewardedAdSpOne owner = (RewardedAdSpOne) this.target;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                owner.loadAd();
                break;
            }

            case 7: {
                RewardedAdSpSix owner = (RewardedAdSpSix) this.target;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                owner.loadAd();
                break;
            }

            case 8: {
                RewardedAdSpThree owner = (RewardedAdSpThree) this.target;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                owner.loadAd();
                break;
            }

            case 9: {
                RewardedAdSpTwo owner = (RewardedAdSpTwo) this.target;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                owner.loadAd();
                break;
            }

            // Any variant outside 0 to 9, negatives included, lands here and must come with a
            // RewardedAdStandard target.
            default: {
                RewardedAdStandard owner = (RewardedAdStandard) this.target;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                owner.loadAd();
                break;
            }
        }
    }

    /**
     * On display, the flags are cleared just as they are on a display failure. Variant 0 then
     * reports onAdShow and at once starts loading another ad while this one is still on screen.
     * The other variants report onRewardedAdLoading and start no load here.
     */
    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        switch (this.variant) {

            case 0: {
                RewardedAdMain owner = (RewardedAdMain) this.target;
                owner.adPlaying = false;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                // The listener is optional. Without one, the display is still reflected in the
                // cleared flags and the new load still starts.
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onAdShow();
                }
                owner.loadAd();
                break;
            }

            case 1: {
                RewardedAdIndependent owner = (RewardedAdIndependent) this.target;
                owner.adPlaying = false;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                // Unlike variant 0, this variant reports onRewardedAdLoading on display and starts
                // no new load.
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }

            case 2: {
                RewardedAdSolid owner = (RewardedAdSolid) this.target;
                owner.adPlaying = false;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }

            case 3: {
                RewardedAdSpecific owner = (RewardedAdSpecific) this.target;
                owner.adPlaying = false;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }

            case 4: {
                RewardedAdSpFive owner = (RewardedAdSpFive) this.target;
                // Variants 4 and above leave adPlaying untouched on display, so only isWaitShow
                // and isLoadAd change.
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }

            case 5: {
                RewardedAdSpFour owner = (RewardedAdSpFour) this.target;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }

            case 6: {
                RewardedAdSpOne owner = (RewardedAdSpOne) this.target;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }

            case 7: {
                RewardedAdSpSix owner = (RewardedAdSpSix) this.target;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }

            case 8: {
                RewardedAdSpThree owner = (RewardedAdSpThree) this.target;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }

            case 9: {
                RewardedAdSpTwo owner = (RewardedAdSpTwo) this.target;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }

            // Any variant outside 0 to 9 lands here and treats target as RewardedAdStandard.
            default: {
                RewardedAdStandard owner = (RewardedAdStandard) this.target;
                owner.isWaitShow = false;
                owner.isLoadAd = false;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdLoading();
                }
                break;
            }
        }
    }

    /**
     * On close, variant 0 does nothing. Every other variant reports onRewardedAdClosed and then
     * onUserEarnedReward with an amount of 0, both for the owner's rewardedType and in that order.
     * The amount granted by MAX reaches the owner only through onUserRewarded.
     */
    @Override
    public final void onAdHidden(MaxAd maxAd) {
        switch (this.variant) {

            // Variant 0 reports nothing on close, so its listener never receives
            // onRewardedAdClosed from this router.
            case 0:
                break;

            case 1: {
                // The close and zero-amount reward calls use the owner's current rewardedType,
                // read when the ad is hidden.
                RewardedAdIndependent owner = (RewardedAdIndependent) this.target;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                // The listener is read again rather than kept from the check above. If
                // onRewardedAdClosed clears it, the zero-amount reward call is skipped.
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }

            case 2: {
                RewardedAdSolid owner = (RewardedAdSolid) this.target;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }

            case 3: {
                RewardedAdSpecific owner = (RewardedAdSpecific) this.target;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }

            case 4: {
                RewardedAdSpFive owner = (RewardedAdSpFive) this.target;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }

            case 5: {
                RewardedAdSpFour owner = (RewardedAdSpFour) this.target;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }

            case 6: {
                RewardedAdSpOne owner = (RewardedAdSpOne) this.target;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }

            case 7: {
                RewardedAdSpSix owner = (RewardedAdSpSix) this.target;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }

            case 8: {
                RewardedAdSpThree owner = (RewardedAdSpThree) this.target;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }

            case 9: {
                RewardedAdSpTwo owner = (RewardedAdSpTwo) this.target;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onRewardedAdClosed(owner.rewardedType);
                }
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onUserEarnedReward(0, owner.rewardedType);
                }
                break;
            }

            // Any variant outside 0 to 9 lands here, and the zero-amount reward call follows the
            // close as in the other cases.
            default: {
                RewardedAdStandard owner = (RewardedAdStandard) this.target;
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

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        switch (this.variant) {

            case 0: {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + maxError);
                RewardedAdMain owner = (RewardedAdMain) this.target;
                // maxError must be non-null from this line on, because toString is called on it.
                // The Log.i line above would accept null through string concatenation.
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                // When isTimeOut is set, this failure is handled by resetTimeOut alone. isLoadAd
                // keeps its value and no retry is started, so a load that already timed out does
                // not trigger a second retry.
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    // This is cleared before either retry path runs, so the flag is already false
                    // when the next load is requested.
                    owner.isLoadAd = false;
                    // If mLoadIdList is null or empty, FenvaLinManager is asked to move to the
                    // next rewarded position for this rewardedType. Otherwise the owner advances
                    // through its own list with loadNextAd. Exactly one of the two runs per
                    // failure.
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        FenvaLinManager.getInstance().loadNextRewardedAdPosition(owner.rewardedType);
                    } else {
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
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                // A timed-out load is absorbed by resetTimeOut alone, exactly as in variant 0.
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        // This follows the same flow as variant 0, but the position fallback goes
                        // through loadNextRewardedIndependAdPosition.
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
                RewardedAdSolid owner = (RewardedAdSolid) this.target;
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        // This follows the same flow as variant 0, with the fallback through
                        // loadNextRewardedSolidAdPosition.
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
                RewardedAdSpecific owner = (RewardedAdSpecific) this.target;
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        // This follows the same flow as variant 0, with the fallback through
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
                RewardedAdSpFive owner = (RewardedAdSpFive) this.target;
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        // This follows the same flow as variant 0, with the fallback through
                        // loadNextRewardedSpfiveAdPosition for RewardedAdSpFive.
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
                RewardedAdSpFour owner = (RewardedAdSpFour) this.target;
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        // This follows the same flow as variant 0, with the fallback through
                        // loadNextRewardedSpfourAdPosition for RewardedAdSpFour.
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
                RewardedAdSpOne owner = (RewardedAdSpOne) this.target;
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        // This follows the same flow as variant 0, with the fallback through
                        // loadNextRewardedSponeAdPosition for RewardedAdSpOne.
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
                RewardedAdSpSix owner = (RewardedAdSpSix) this.target;
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        // This follows the same flow as variant 0, with the fallback through
                        // loadNextRewardedSpsixAdPosition for RewardedAdSpSix.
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
                RewardedAdSpThree owner = (RewardedAdSpThree) this.target;
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        // This follows the same flow as variant 0, with the fallback through
                        // loadNextRewardedSpthreeAdPosition for RewardedAdSpThree.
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
                RewardedAdSpTwo owner = (RewardedAdSpTwo) this.target;
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
                        // This follows the same flow as variant 0, with the fallback through
                        // loadNextRewardedSptwoAdPosition for RewardedAdSpTwo.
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

            // Any variant outside 0 to 9 falls back through loadNextRewardedStandardAdPosition.
            default: {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + maxError);
                RewardedAdStandard owner = (RewardedAdStandard) this.target;
                MapUtils.log("applovin rewarded adapter onAdLoadFailed id=" + owner.currentAdId + ",error = " + maxError.toString());
                MapUtils.log("applovin rewarded onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + maxError.toString());
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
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

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        switch (this.variant) {

            case 0: {
                RewardedAdMain owner = (RewardedAdMain) this.target;
                // This logs the owner's rewardedAd field, not the maxAd passed to this callback.
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                // The network name lookup is wrapped so that an exception from it is only printed.
                // The timeout check and load handling below still run.
                try {
                    String network = maxAd.getNetworkName();
                    // A null or empty network name is logged as the literal text null, and the ad
                    // id is logged either way.
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((RewardedAdMain) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((RewardedAdMain) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A load that completes after isTimeOut is set is never reported to the owner.
                // Only resetTimeOut runs, and isLoadAd is left as it was.
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    new Date().getTime();
                    // Variant 0 hands the result to the owner's onAdLoaded, while every other
                    // variant calls handleAdLoaded. isLoadAd is cleared first, so the owner no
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
                // Variants 1 and up log the timeout state after the network name, which is the
                // reverse of variant 0. The order affects only the log.
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                // A result that arrives after a timeout is not passed to handleAdLoaded.
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    new Date().getTime();
                    // isLoadAd is cleared first, so the owner sees no load in progress when
                    // handleAdLoaded runs.
                    owner.handleAdLoaded();
                    String id2 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 2: {
                RewardedAdSolid owner = (RewardedAdSolid) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((RewardedAdSolid) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((RewardedAdSolid) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    new Date().getTime();
                    owner.handleAdLoaded();
                    String id3 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 3: {
                RewardedAdSpecific owner = (RewardedAdSpecific) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((RewardedAdSpecific) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((RewardedAdSpecific) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    new Date().getTime();
                    owner.handleAdLoaded();
                    String id4 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 4: {
                RewardedAdSpFive owner = (RewardedAdSpFive) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((RewardedAdSpFive) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((RewardedAdSpFive) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    new Date().getTime();
                    owner.handleAdLoaded();
                    String id5 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 5: {
                RewardedAdSpFour owner = (RewardedAdSpFour) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((RewardedAdSpFour) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((RewardedAdSpFour) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    new Date().getTime();
                    owner.handleAdLoaded();
                    String id6 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 6: {
                RewardedAdSpOne owner = (RewardedAdSpOne) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((RewardedAdSpOne) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((RewardedAdSpOne) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    new Date().getTime();
                    owner.handleAdLoaded();
                    String id7 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 7: {
                RewardedAdSpSix owner = (RewardedAdSpSix) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((RewardedAdSpSix) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((RewardedAdSpSix) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    new Date().getTime();
                    owner.handleAdLoaded();
                    String id8 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 8: {
                RewardedAdSpThree owner = (RewardedAdSpThree) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((RewardedAdSpThree) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((RewardedAdSpThree) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    new Date().getTime();
                    owner.handleAdLoaded();
                    String id9 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            case 9: {
                RewardedAdSpTwo owner = (RewardedAdSpTwo) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((RewardedAdSpTwo) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((RewardedAdSpTwo) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    new Date().getTime();
                    owner.handleAdLoaded();
                    String id10 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }

            // Any variant outside 0 to 9 handles the load through
            // RewardedAdStandard.handleAdLoaded.
            default: {
                RewardedAdStandard owner = (RewardedAdStandard) this.target;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + owner.rewardedAd);
                try {
                    String network = maxAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + ((RewardedAdStandard) this.target).currentAdId);
                    } else {
                        MapUtils.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + ((RewardedAdStandard) this.target).currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin rewarded onAdLoaded isTimeOut=" + owner.isTimeOut + ",currentAdId=" + owner.currentAdId);
                if (owner.isTimeOut) {
                    owner.resetTimeOut();
                } else {
                    owner.isLoadAd = false;
                    new Date().getTime();
                    owner.handleAdLoaded();
                    String id11 = owner.currentAdId;
                    AdTracker.getInstance().getClass();
                }
                break;
            }
        }
    }

    /**
     * Video start and completion are not forwarded. The reward depends on onUserRewarded and, for
     * variants other than 0, on the zero-amount call made in onAdHidden.
     */
    @Override
    public final void onRewardedVideoCompleted(MaxAd maxAd) {
    }

    @Override
    public final void onRewardedVideoStarted(MaxAd maxAd) {
    }

    /**
     * The amount granted by MAX is forwarded to the owner's handleUserEarnedReward. reward must be
     * non-null because getAmount is called on it. Every variant logs the same message, so the log
     * does not tell the variants apart.
     */
    @Override
    public final void onUserRewarded(MaxAd maxAd, MaxReward reward) {
        switch (this.variant) {

            case 0:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                ((RewardedAdMain) this.target).handleUserEarnedReward(reward.getAmount());
                break;

            case 1:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                ((RewardedAdIndependent) this.target).handleUserEarnedReward(reward.getAmount());
                break;

            case 2:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                ((RewardedAdSolid) this.target).handleUserEarnedReward(reward.getAmount());
                break;

            case 3:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                ((RewardedAdSpecific) this.target).handleUserEarnedReward(reward.getAmount());
                break;

            case 4:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                ((RewardedAdSpFive) this.target).handleUserEarnedReward(reward.getAmount());
                break;

            case 5:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                ((RewardedAdSpFour) this.target).handleUserEarnedReward(reward.getAmount());
                break;

            case 6:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                ((RewardedAdSpOne) this.target).handleUserEarnedReward(reward.getAmount());
                break;

            case 7:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                ((RewardedAdSpSix) this.target).handleUserEarnedReward(reward.getAmount());
                break;

            case 8:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                ((RewardedAdSpThree) this.target).handleUserEarnedReward(reward.getAmount());
                break;

            case 9:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                ((RewardedAdSpTwo) this.target).handleUserEarnedReward(reward.getAmount());
                break;

            // Any variant outside 0 to 9 forwards the amount to RewardedAdStandard.
            default:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                ((RewardedAdStandard) this.target).handleUserEarnedReward(reward.getAmount());
                break;
        }
    }
}
