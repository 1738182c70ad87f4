package ui;

import android.app.Activity;
import android.os.CountDownTimer;

import com.vt.lib.fenvalin.activity.RewardedPrepareActivity;

import app.ads.RewardedInterstitialAdManager3;
import app.ads.RewardedInterstitialIndependAdManager;
import app.ads.RewardedSolidInterstitialManager;
import app.ads.RewardedSpecificInterstitialManager;
import app.log.MapUtils;

/**
 * The wait of the rewarded prepare screen. When it runs out the screen closes and the rewarded
 * interstitial manager of the screen's type shows its loaded ad. Types 0, 1, 3 and 4 are the ones
 * whose managers open the prepare screen instead of showing at once.
 */
public final class PrepareCountDownTimer extends CountDownTimer {
    private final Activity activity;

    public PrepareCountDownTimer(Activity activity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.finish();
        int type = ((RewardedPrepareActivity) activity).type;
        MapUtils.log("RewardedPrepareActivity  countdown finished, type = " + type);
        if (type == 1) {
            RewardedInterstitialIndependAdManager.instance().showRewardedAdNext();
        } else if (type == 3) {
            RewardedSolidInterstitialManager.instance().showRewardedAdNext();
        } else if (type == 4) {
            RewardedSpecificInterstitialManager.instance().showRewardedAdNext();
        } else {
            RewardedInterstitialAdManager3.instance().showRewardedAdNext();
        }
    }
}
