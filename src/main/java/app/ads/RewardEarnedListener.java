/*
 * Forwards a reward earned in a RewardedAdManager2 ad to that manager through reportRewarded with
 * the reward amount. The variant only chooses the log line: 0 logs as the second rewarded ad, any
 * other value as the first, and both report the same way.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    final RewardedAdManager2 manager;
    public final int variant;

    public RewardEarnedListener(RewardedAdManager2 rewardedAdManager2, int variant2) {
        this.variant = variant2;
        this.manager = rewardedAdManager2;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        switch (this.variant) {
            case 0:
                Log.i("RewardedAd", "rewardedAd2, onUserEarnedReward.");
                RewardedAdManager2.reportRewarded(this.manager, rewardItem.getAmount());
                return;
            default:
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                RewardedAdManager2.reportRewarded(this.manager, rewardItem.getAmount());
                return;
        }
    }
}
