/*
 * Receives Google Mobile Ads rewarded load results for RewardedAdManager4 and writes them straight
 * into that manager's package-private fields. kind 0 marks the first attempt, started by the
 * manager's loadAd1. Any other kind marks the follow-up attempt, which the first failure handler
 * starts with kind 1. Only the first-attempt handlers check and clear the manager's isTimeOut
 * flag, dropping a result that arrives after a timeout. On success both paths clear isLoadingAd,
 * stamp loadAdTime and notify the listener with an AdmobAdEntity carrying rewardedType.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.AdmobAdEntity;

import app.debug.AppUtils;
import app.log.MapUtils;
import app.tracking.AdTracker;

import java.util.Date;

public final class RewardedAdLoadCallback2 extends RewardedAdLoadCallback {
	final RewardedAdManager4 manager;
	public final int kind;

	public RewardedAdLoadCallback2(RewardedAdManager4 advancedRewardedAdManager3, int index) {
		kind = index;
		manager = advancedRewardedAdManager3;
	}

	public void handleAdLoaded(RewardedAd rewardedAd) {
		Log.i("RewardedAd", "loadAd1, onAdLoaded = " + rewardedAd);
		// The ad and its full-screen callback are attached before the timeout check, so a late
		// result is still kept in rewardedAd1.
		manager.rewardedAd1 = rewardedAd;
		manager.rewardedAd1.setFullScreenContentCallback(manager.fullScreenContentCallback);
		String adapterClazz = rewardedAd.getResponseInfo().getMediationAdapterClassName();
		if (!TextUtils.isEmpty(adapterClazz)) {
			MapUtils.log("admob rewarded onAdLoaded getMediationAdapterClassName" + "rewarded = " + adapterClazz + ", id = " + manager.currentAdId);
		} else {
			MapUtils.log("admob rewarded onAdLoaded getMediationAdapterClassName" + "rewarded = " + null + " , id = " + manager.currentAdId);
		}
		MapUtils.log("admob rewarded onAdLoaded isTimeOut=" + manager.isTimeOut + ",currentAdId=" + manager.currentAdId);
		// A timed-out result is dropped once: the flag is reset, isLoadingAd and loadAdTime stay
		// as they were, and the listener is not called.
		if (manager.isTimeOut) {
			manager.isTimeOut = false;
			return;
		}
		manager.isLoadingAd = false;
		// loadAdTime feeds the four-hour reuse check in RewardedAdManager4.becameForeground.
		manager.loadAdTime = new Date().getTime();
		Log.i("RewardedAd", "onAdLoaded.");
		if (manager.rewardedAdListener != null) {
			AdEntity adEntity = new AdmobAdEntity();
			adEntity.setRewardedType(manager.rewardedType);
			manager.rewardedAdListener.onRewardedAdLoaded(adEntity);
		}
		AdTracker.getInstance();
	}

	public void handleAdFailedToLoad(LoadAdError loadAdError) {
		Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
		MapUtils.log("admob rewarded onAdFailedToLoad getMediationAdapterClassName" + "rewarded = " + null + " , id=" + manager.currentAdId + ",error = " + loadAdError.toString());
		MapUtils.log("admob rewarded onAdFailedToLoad isTimeOut=" + manager.isTimeOut + ",loadAdError=" + loadAdError.toString());
		if (manager.isTimeOut) {
			manager.isTimeOut = false;
			return;
		}
		// isLoadingAd is cleared even when a retry follows, so a becameForeground during the retry
		// starts another loadAd1.
		manager.isLoadingAd = false;
		// When MapUtils reports no id left, the request goes to FenvaLinManager's next rewarded
		// position. Otherwise the next id is taken from the front of mLoadIdList and loaded with a
		// kind 1 callback.
		if (MapUtils.isNullOrEmpty(manager.mLoadIdList)) {
			FenvaLinManager.getInstance().loadNextRewardedSpfiveAdPosition(manager.rewardedType);
		} else {
			Log.i("RewardedAd", "loadAd2.");
			manager.currentAdId = manager.mLoadIdList.remove(0);
			RewardedAd.load(manager.context, manager.currentAdId,
					AppUtils.createAdRequest(),
					new RewardedAdLoadCallback2(manager,1));
		}
		AdTracker.getInstance();
	}

	public void handleAdLoaded2(RewardedAd rewardedAd) {
		Log.i("RewardedAd", "loadAd2, onAdLoaded = " + rewardedAd);
		manager.rewardedAd2 = rewardedAd;
		manager.rewardedAd2.setFullScreenContentCallback(manager.fullScreenContentCallback);
		manager.isLoadingAd = false;
		manager.loadAdTime = new Date().getTime();
		Log.i("RewardedAd", "onAdLoaded.");
		if (manager.rewardedAdListener != null) {
			AdEntity adEntity = new AdmobAdEntity();
			adEntity.setRewardedType(manager.rewardedType);
			manager.rewardedAdListener.onRewardedAdLoaded(adEntity);
		}
		AdTracker.getInstance();
	}

	public void handleAdFailedToLoad2(LoadAdError loadAdError) {
		Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
		manager.isLoadingAd = false;
		// A follow-up failure with ids still queued reports onRewardedAdFailedToLoad without
		// trying them. Only an empty queue falls through to FenvaLinManager.
		if (MapUtils.isNullOrEmpty(manager.mLoadIdList)) {
			FenvaLinManager.getInstance().loadNextRewardedSpfiveAdPosition(manager.rewardedType);
		} else {
			Log.i("RewardedAd", "onAdFailedToLoad.");
			if (manager.rewardedAdListener != null) {
				manager.rewardedAdListener.onRewardedAdFailedToLoad();
			}
		}
		AdTracker.getInstance();
	}

	@Override
	public void onAdLoaded(RewardedAd rewardedAd) {
		// kind 0 goes to the first-attempt handlers; every other value goes to the follow-up ones.
		switch (kind){
			case 0:
				handleAdLoaded(rewardedAd);
				break;
			default:
				handleAdLoaded2(rewardedAd);
		}
	}

	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {
		switch (this.kind) {
			case 0:
				handleAdFailedToLoad(loadAdError);
				break;
			default:
				handleAdFailedToLoad2(loadAdError);
		}
	}
}
