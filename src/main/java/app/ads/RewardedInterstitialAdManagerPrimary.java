/*
 * Takes one rewarded interstitial position through loading and showing, and reports each stage to
 * a RewardedListener along with rewardedType. becameForeground refills mLoadIdList from the
 * configured ids and remembers the activity. It then reports the cached ad, reports a load in
 * progress, or calls loadAd. Load results go to a RewardedInterstitialLoadCallback and show events
 * to an InterstitialRewardListener; both are given this manager and tag 8. The onAdLoaded,
 * onEarnedReward and onAdClosed relays forward to the listener. init must run before loading so
 * that context is set.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.vt.lib.fenvalin.FenvaLinCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.AdmobInterstitialAdEntity;
import com.vt.lib.fenvalin.listener.RewardedListener;

import app.debug.AppUtils;
import app.log.MapUtils;
import app.tracking.AdTracker;

import java.util.ArrayList;

/**
 * Singleton that loads one rewarded interstitial by trying the ad unit ids in the order they were
 * added. When no id is left after a failure, it hands over to the next rewarded position in
 * FenvaLinManager.
 */
public final class RewardedInterstitialAdManagerPrimary {
	private Context context;
	String currentAdId;
	String rewardedType;
	RewardedListener rewardedAdListener;
	RewardedInterstitialAd rewardedInterstitialAd;
	private static RewardedInterstitialAdManagerPrimary rewardedInterstitialAdManager;
	/**
	 * Ids in the order they were added. This list is only ever copied, never consumed.
	 */
	private ArrayList mIdList = new ArrayList();
	/**
	 * Working queue for one chain of load attempts, refilled from mIdList on each
	 * becameForeground.
	 */
	ArrayList<String> mLoadIdList = new ArrayList();
	private Activity currentActivity;
	boolean isLoadingAd = false;
	boolean isTimeOut = false;
	RewardedFullScreenCallback fullScreenContentCallback = new RewardedFullScreenCallback(RewardedInterstitialAdManagerPrimary.this,2);

	private RewardedInterstitialAdManagerPrimary() {
	}

	public static synchronized RewardedInterstitialAdManagerPrimary instance() {
		if (rewardedInterstitialAdManager == null) {
			rewardedInterstitialAdManager = new RewardedInterstitialAdManagerPrimary();
		}
		return rewardedInterstitialAdManager;
	}

	public void init(Application application) {
		context = application.getApplicationContext();
	}

	public void addRewardedId(String id) {
		mIdList.add(id);
	}

	public void setRewardedType(String rewardedType) {
		this.rewardedType = rewardedType;
	}

	public void registerRewardedAdListener(FenvaLinCallback rewardedAdListener) {
		this.rewardedAdListener = rewardedAdListener;
	}

	public void becameForeground(Activity activity) {
		isTimeOut = false;
		if (activity == null) {
			return;
		}
		// Kept for showRewardedAdNext, which shows the ad in this activity.
		currentActivity = activity;

		mLoadIdList.clear();
		mLoadIdList.addAll(mIdList);

		MapUtils.log("RewardedInterstitialAd loadRewardedAd");
		// There is no age limit here: any non-null ad is reported as ready.
		boolean isReadyAd = rewardedInterstitialAd!=null;
		if (isReadyAd){
			MapUtils.log("RewardedInterstitialAd onAdLoaded");
			if (rewardedAdListener != null) {
				AdEntity adEntity = new AdmobInterstitialAdEntity();
				adEntity.setRewardedType(rewardedType);
				rewardedAdListener.onRewardedAdLoaded(adEntity);
			}
			MapUtils.log("RewardedInterstitialAd loadRewardedAd ad is exist");
		}else {
			AppUtils.appendAndLog(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "), isLoadingAd);
			if (isLoadingAd) {
				MapUtils.log("RewardedInterstitialAd onAdLoading");
				if (rewardedAdListener != null) {
					rewardedAdListener.onRewardedAdLoading();
				}
			} else {
				// Set before loadAd so that another becameForeground during the load only reports
				// loading.
				isLoadingAd = true;
				MapUtils.log("RewardedInterstitialAd onAdLoading");
				if (rewardedAdListener != null) {
					rewardedAdListener.onRewardedAdLoading();
				}
				loadAd();
			}
		}
	}

	void loadAd() {
		MapUtils.log("RewardedInterstitialAd loadAd");
		// This removal sits outside the try below, so an empty queue throws
		// IndexOutOfBoundsException out to the caller.
		currentAdId = (String) mLoadIdList.remove(0);
		AppUtils.appendAndLog(new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId="), currentAdId);
		try {
			RewardedInterstitialAd.load(context,
					currentAdId,
					new AdRequest.Builder().build(),
					new RewardedInterstitialLoadCallback(RewardedInterstitialAdManagerPrimary.this,8));
		}catch (Exception e){
			// A synchronous failure moves to the next id by recursion. Once the queue is empty,
			// the flag is cleared and the spthree position takes over. For example, with ids A and
			// B both throwing, the calls are loadAd(A), then loadAd(B), then the handover.
			if (MapUtils.isNullOrEmpty(mLoadIdList)) {
				isLoadingAd = false;
				FenvaLinManager.getInstance().loadNextRewardedSpthreeAdPosition(rewardedType);
			}else {
				loadAd();
			}

			AdTracker.getInstance();
		}
	}

	public void showRewardedAdNext() {
		try {
			// Shows in the activity from the last becameForeground. Any exception, including a
			// null ad, is logged and reported to the listener as a close.
			rewardedInterstitialAd.show(currentActivity, new InterstitialRewardListener(RewardedInterstitialAdManagerPrimary.this,8));
		} catch (Exception e) {
			MapUtils.log("RewardedInterstitialAd  showRewardedAd  Exception =" + e.getLocalizedMessage());
			e.printStackTrace();
			onAdClosed();
		}
	}

	public void onAdClosed(){
		MapUtils.log("RewardedInterstitialAd onAdClosed");
		if (rewardedAdListener != null) {
			rewardedAdListener.onRewardedAdClosed(rewardedType);
		}
	}

	/**
	 * Forwards the reward amount unchanged, paired with rewardedType.
	 */
	void onEarnedReward(int amount) {
		MapUtils.log("RewardedInterstitialAd onEarnedReward");
		if (rewardedAdListener != null) {
			rewardedAdListener.onUserEarnedReward(amount, rewardedType);
		}
	}

	/**
	 * Reports readiness with an AdmobInterstitialAdEntity, the same entity type becameForeground
	 * uses for a cached ad.
	 */
	void onAdLoaded() {
		MapUtils.log("RewardedInterstitialAd onAdLoaded");
		if (rewardedAdListener != null) {
			AdEntity adEntity = new AdmobInterstitialAdEntity();
			adEntity.setRewardedType(rewardedType);
			rewardedAdListener.onRewardedAdLoaded(adEntity);
		}
	}
}
