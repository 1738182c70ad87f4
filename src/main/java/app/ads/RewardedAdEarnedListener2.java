/*
 * Forwards an earned reward from either of RewardedAdManager9's two rewarded ads to that manager's
 * amount method, which passes it on to the registered listener. The kind only changes which ad
 * name is logged, and both branches report the reward the same way.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardedAdEarnedListener2 implements OnUserEarnedRewardListener {
    final RewardedAdManager9 owner;
    // 0 for rewardedAd2, anything else for rewardedAd1
    public final int kind;

    public RewardedAdEarnedListener2(RewardedAdManager9 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        switch (this.kind) {
            case 0: {
                Log.i("RewardedAd", "rewardedAd2, onUserEarnedReward.");
                RewardedAdManager9.amount(this.owner, rewardItem.getAmount());
                break;
            }
            default: {
                Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                RewardedAdManager9.amount(this.owner, rewardItem.getAmount());
            }
        }
    }
}
