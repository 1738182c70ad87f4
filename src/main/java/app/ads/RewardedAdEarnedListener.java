/*
 * Forwards a user-earned reward to RewardedAdManager.notifyEarnedReward with the reward amount,
 * whichever of the manager's two rewarded ads was shown. slot only changes which ad the log line
 * names.
 */
package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.log.MapUtils;

public final class RewardedAdEarnedListener implements OnUserEarnedRewardListener {
    // 0 for rewardedAd2, any other value for rewardedAd1
    public final int slot;
    final RewardedAdManager manager;

    public RewardedAdEarnedListener(RewardedAdManager rewardedAdManager, int n) {
        this.slot = n;
        this.manager = rewardedAdManager;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        int n = this.slot;
        RewardedAdManager rewardedAdManager = this.manager;
        switch (n) {
            case 0: {
                MapUtils.log("RewardedAdManager showRewardedAd, rewardedAd2 onUserEarnedReward");
                RewardedAdManager.notifyEarnedReward(rewardedAdManager, rewardItem.getAmount());
                return;
            }
        }
        // Reached for any slot but 0. Both paths report the same amount in the same way.
        MapUtils.log("RewardedAdManager showRewardedAd, rewardedAd1 onUserEarnedReward");
        RewardedAdManager.notifyEarnedReward(rewardedAdManager, rewardItem.getAmount());
    }
}
