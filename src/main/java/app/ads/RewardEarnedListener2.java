/*
 * Passes the reward amount from a rewarded ad to RewardedAdManager3.onEarnedReward. The variant
 * only changes the log line, naming the second ad for 0 and the first ad for any other value.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener2 implements OnUserEarnedRewardListener {
    public final int variant;
    final RewardedAdManager3 manager;

    public RewardEarnedListener2(RewardedAdManager3 manager, int variant) {
        this.variant = variant;
        this.manager = manager;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        switch (this.variant) {
            case 0:
                Log.i("RewardedAd", "rewardedAd2, onUserEarnedReward.");
                // Only the amount is forwarded; the reward type in the RewardItem is dropped.
                RewardedAdManager3.onEarnedReward(this.manager, rewardItem.getAmount());
                return;

            default:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                RewardedAdManager3.onEarnedReward(this.manager, rewardItem.getAmount());
        }
    }
}
