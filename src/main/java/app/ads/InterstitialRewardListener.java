/*
 * Receives the Google Mobile Ads earned-reward callback and forwards the reward amount to the
 * manager that created it. The kind code set at construction picks the branch. Each case logs the
 * amount, casts owner to the class that case expects and hands it the amount, so owner must be an
 * instance of that class or the cast throws ClassCastException. RewardedInterstitialAdManager3
 * builds it with kind 0 and RewardedInterstitialIndependAdManager with kind 1, each passing itself
 * as owner.
 */
package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.log.MapUtils;

public final class InterstitialRewardListener implements OnUserEarnedRewardListener {
    /**
     * Held as a plain Object so one listener class can serve all the managers in the switch; each
     * branch casts it back.
     */
    final Object owner;
    /**
     * Selects the dispatch branch in onUserEarnedReward and is fixed for the listener's lifetime.
     */
    public final int kind;

    public InterstitialRewardListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // Example: kind 1 with a reward amount of 5 logs the independent-ad line and calls
        // RewardedInterstitialIndependAdManager.amount(owner, 5), which passes 5 and that
        // manager's rewarded type on to its listener.
        switch (this.kind) {
            case 0: {
                MapUtils.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                RewardedInterstitialAdManager3.amount((RewardedInterstitialAdManager3) this.owner, rewardItem.getAmount());
                break;
            }
            case 1: {
                MapUtils.log("RewardedInterstitialIndependAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                RewardedInterstitialIndependAdManager.amount((RewardedInterstitialIndependAdManager) this.owner, rewardItem.getAmount());
                break;
            }
            case 2: {
                MapUtils.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                RewardedSolidInterstitialManager.notifyEarnedReward((RewardedSolidInterstitialManager) this.owner, rewardItem.getAmount());
                break;
            }
            case 3: {
                MapUtils.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                RewardedSpecificInterstitialManager.notifyEarnedReward((RewardedSpecificInterstitialManager) this.owner, rewardItem.getAmount());
                break;
            }
            case 4: {
                MapUtils.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                RewardedInterstitialManagerA.notifyEarnedReward((RewardedInterstitialManagerA) this.owner, rewardItem.getAmount());
                break;
            }
            case 5: {
                MapUtils.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                RewardedInterstitialManagerB.notifyEarnedReward((RewardedInterstitialManagerB) this.owner, rewardItem.getAmount());
                break;
            }
            case 6: {
                MapUtils.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                RewardedInterstitialAdManager.notifyEarnedReward((RewardedInterstitialAdManager) this.owner, rewardItem.getAmount());
                break;
            }
            case 7: {
                MapUtils.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                RewardedInterstitialAdManager2.onEarnedReward((RewardedInterstitialAdManager2) this.owner, rewardItem.getAmount());
                break;
            }
            // Cases 8 and 9 call an instance method on the owner, where the other cases call a
            // static helper that takes the owner as an argument.
            case 8: {
                MapUtils.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                ((RewardedInterstitialAdManagerPrimary) this.owner).onEarnedReward(rewardItem.getAmount());
                break;
            }
            case 9: {
                MapUtils.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                ((RewardedInterstitialAdManagerSecondary) this.owner).onEarnedReward(rewardItem.getAmount());
                break;
            }
            // Takes every kind not matched above, including negative values and values above 9,
            // and is the only branch that logs the standard-ad tag.
            default: {
                MapUtils.log("RewardedInterstitialStandardAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                RewardedInterstitialManager.notifyEarnedReward((RewardedInterstitialManager) this.owner, rewardItem.getAmount());
            }
        }
    }
}
