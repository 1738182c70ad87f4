/*
 * Runs the load-and-show cycle for a second rewarded interstitial position, keeping its own
 * singleton state apart from the other manager. becameForeground records the activity, refills
 * mLoadIdList from mIdList, and then reports an existing ad, reports a pending load, or starts
 * loadAd. The load callback and the show listener are built with tag 9 and the full-screen
 * callback with tag 3, all around this instance. Listener notifications carry rewardedType so the
 * receiver can match them to this position. context comes from init, which must precede loading.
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
 * Singleton that loads one rewarded interstitial by walking the ad unit ids in insertion order.
 * When none is left after a failure, it asks FenvaLinManager for the next rewarded position.
 */
public final class RewardedInterstitialAdManagerSecondary {
	private Context context;
	String currentAdId;
	String rewardedType;
	RewardedListener rewardedAdListener;
	RewardedInterstitialAd rewardedInterstitialAd;
	private static RewardedInterstitialAdManagerSecondary rewardedInterstitialAdManager;
	/**
	 * Holds ids in insertion order; loading removes only from the copy in mLoadIdList.
	 */
	private ArrayList mIdList = new ArrayList();
	/**
	 * Refilled on each becameForeground, so every foreground starts again from the first id.
	 */
	ArrayList<String> mLoadIdList = new ArrayList();
	private Activity currentActivity;
	boolean isLoadingAd = false;
	boolean isTimeOut = false;
	RewardedFullScreenCallback fullScreenContentCallback = new RewardedFullScreenCallback(RewardedInterstitialAdManagerSecondary.this,3);

	private RewardedInterstitialAdManagerSecondary() {
	}

	public static synchronized RewardedInterstitialAdManagerSecondary instance() {
		if (rewardedInterstitialAdManager == null) {
			rewardedInterstitialAdManager = new RewardedInterstitialAdManagerSecondary();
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
		// Stored for showRewardedAdNext, which displays the ad in this activity.
		currentActivity = activity;

		mLoadIdList.clear();
		mLoadIdList.addAll(mIdList);

		MapUtils.log("RewardedInterstitialAd loadRewardedAd");
		// Any non-null ad counts as ready, whatever its age.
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
				// Marked before loadAd starts so that a repeat foreground during the load only
				// reports loading.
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
		// Outside the try, so with no id queued the IndexOutOfBoundsException propagates to
		// becameForeground.
		currentAdId = (String) mLoadIdList.remove(0);
		AppUtils.appendAndLog(new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId="), currentAdId);
		try {
			RewardedInterstitialAd.load(context,
					currentAdId,
					new AdRequest.Builder().build(),
					new RewardedInterstitialLoadCallback(RewardedInterstitialAdManagerSecondary.this,9));
		}catch (Exception e){
			// A load call that throws tries the next id recursively. With none left, isLoadingAd
			// is cleared and FenvaLinManager's sptwo position is asked to load instead. For
			// example, one id that throws leads straight to that handover.
			if (MapUtils.isNullOrEmpty(mLoadIdList)) {
				isLoadingAd = false;
				FenvaLinManager.getInstance().loadNextRewardedSptwoAdPosition(rewardedType);
			}else {
				loadAd();
			}

			AdTracker.getInstance();
		}
	}

	public void showRewardedAdNext() {
		try {
			// Uses the activity from the last becameForeground. Exceptions, including a null ad,
			// are logged and reported to the listener as a close.
			rewardedInterstitialAd.show(currentActivity, new InterstitialRewardListener(RewardedInterstitialAdManagerSecondary.this,9));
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
	 * Passes the amount through with rewardedType to the listener.
	 */
	void onEarnedReward(int amount) {
		MapUtils.log("RewardedInterstitialAd onEarnedReward");
		if (rewardedAdListener != null) {
			rewardedAdListener.onUserEarnedReward(amount, rewardedType);
		}
	}

	/**
	 * Notifies readiness with an AdmobInterstitialAdEntity, matching the cached-ad branch of
	 * becameForeground.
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
