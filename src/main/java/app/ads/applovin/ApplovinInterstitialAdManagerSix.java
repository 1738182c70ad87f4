/*
 * Holds one lazily created, shared interstitial loader for a rewarded ad position.
 * loadInterstitialAd takes AppLovin MAX ad unit ids from the front of a queue and builds a fresh
 * MaxInterstitialAd for each, with an ApplovinInterstitialListener created with mode 8.
 * becameForeground reloads the activity from FenvaLinManager and schedules an AdLoadTask. An empty
 * queue passes control to FenvaLinManager.loadNextRewardedSpsixAdPosition with the stored
 * rewardedType.
 */
package app.ads.applovin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.FenvaLinRewardedListener;
import com.vt.lib.fenvalin.listener.RewardedListener;

import app.log.MapUtils;

import java.util.ArrayList;

public final class ApplovinInterstitialAdManagerSix {

    private static ApplovinInterstitialAdManagerSix applovinInterstitialAdManager;

    private Activity loadActivity;
    RewardedListener mRewardedListener;
    String rewardedType;
    ArrayList mIdList = new ArrayList();
    /**
     * The queue loadInterstitialAd reads; mIdList is not used by it.
     */
    ArrayList mLoadIdList = new ArrayList();
    MaxInterstitialAd interstitialAd;
    String currentInterstitialId;

    boolean isAlreadyShowed;
     boolean isTimeOut = false;

    public static synchronized ApplovinInterstitialAdManagerSix instance() {
        if (applovinInterstitialAdManager == null) {
            applovinInterstitialAdManager = new ApplovinInterstitialAdManagerSix();
        }
        return applovinInterstitialAdManager;
    }

    /**
     * Example: with [a, b], a is removed and loaded; if loadAd throws, the recursive call removes
     * b; if that also throws, the queue is empty and the next position is loaded.
     */
    final void loadInterstitialAd() {
        // No ids left: hand over to the next rewarded ad position
        if (MapUtils.isNullOrEmpty(mLoadIdList)) {
            FenvaLinManager.getInstance().loadNextRewardedSpsixAdPosition(this.rewardedType);
            return;
        }
        // These checks follow the empty test, so an empty queue hands over even with no activity
        // or after a show.
        if (this.loadActivity == null) {
            return;
        }
        if(isAlreadyShowed){
           return;
        }
        this.currentInterstitialId = (String) this.mLoadIdList.remove(0);
        this.interstitialAd = new MaxInterstitialAd(this.currentInterstitialId, this.loadActivity);
        MapUtils.log("applovin interstitial start load currentInterstitialId=" + this.currentInterstitialId + "， loadActivity = " + this.loadActivity.toString());

        this.interstitialAd.setListener(new ApplovinInterstitialListener(this, 8));
        try {
            this.interstitialAd.loadAd();
        } catch (Exception e) {
            loadInterstitialAd();
        }
    }

    /**
     * Clears mIdList first, so afterwards it holds only this id.
     */
    public final void addOneInterstitialId(String value) {
        this.mIdList.clear();
        this.mIdList.add(value);
    }

    public final void becameForeground(){
        isTimeOut = false;
        setLoadActivity(FenvaLinManager.getInstance().mainActivity);
        // Runs on the main looper after 20 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new AdLoadTask(this,8), 20L);
    }

    public final void setLoadActivity(Activity activity) {
        this.loadActivity = activity;
    }

    public final void setRewardedListener(FenvaLinRewardedListener rewardedListener) {
        this.mRewardedListener = rewardedListener;
    }

    public final void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }
}
