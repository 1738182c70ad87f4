/*
 * Singleton that holds one rewarded ad unit id and loads a rewarded ad for it, reusing an ad
 * loaded within the last four hours. init must run before any load so that context is set.
 * addOneRewardedId, setRewardedType and registerRewardedAdListener supply the id, the tag returned
 * to the listener, and the listener. becameForeground copies the id into mLoadIdList and then does
 * one of three things: reports a cached ad, reports a load in progress, or starts loadAd1. The
 * RewardedAdLoadCallback2 created by loadAd1 writes results back into these package-private
 * fields.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.fenvalin.FenvaLinCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.AdmobAdEntity;
import com.vt.lib.fenvalin.listener.RewardedListener;

import app.debug.AppUtils;

import java.util.ArrayList;

public final class RewardedAdManager4 {
Context context;
String currentAdId;
boolean isLoadingAd;
/**
 * Epoch milliseconds of the last accepted load; it stays 0 until one succeeds.
 */
long loadAdTime = 0;
RewardedAd rewardedAd1;
RewardedAd rewardedAd2;
RewardedListener rewardedAdListener;
String rewardedType;
	private static RewardedAdManager4 rewardedAdManager;
	private ArrayList mIdList = new ArrayList();
	ArrayList<String> mLoadIdList = new ArrayList();
/**
 * Cleared by becameForeground and by the first-attempt load handlers, which drop one result while
 * it is set.
 */
boolean isTimeOut = false;
FullScreenAdCallback fullScreenContentCallback = new FullScreenAdCallback(this,17);

private RewardedAdManager4() {
        }

/**
 * synchronized so that concurrent first calls create only one instance.
 */
public static synchronized RewardedAdManager4 instance() {
        if (rewardedAdManager == null) {
        rewardedAdManager = new RewardedAdManager4();
        }
        return rewardedAdManager;
        }

public final void init(Application application) {
        this.context = application.getApplicationContext();
        }

/**
 * Replaces rather than appends, so mIdList holds only the most recent id.
 */
public final void addOneRewardedId(String str) {
        mIdList.clear();
        mIdList.add(str);
        }

public final void setRewardedType(String str) {
        this.rewardedType = str;
        }

public final void registerRewardedAdListener(FenvaLinCallback fenvaLinCallbackEventListener) {
        this.rewardedAdListener = fenvaLinCallbackEventListener;
        }

public final void becameForeground(Activity activity) {
        this.isTimeOut = false;
        if (activity == null) {
        return;
        }
    mLoadIdList.clear();
    mLoadIdList.addAll(mIdList);

        Log.i("RewardedAd", "loadRewardedAd.");
        // a loaded ad is reused for up to four hours
        if ((this.rewardedAd1 != null || this.rewardedAd2 != null) && System.currentTimeMillis() - this.loadAdTime < 14400000) {
        Log.i("RewardedAd", "onAdLoaded.");
        if (this.rewardedAdListener != null) {
            AdEntity admobAdEntity = new AdmobAdEntity();
            admobAdEntity.setRewardedType(this.rewardedType);
        this.rewardedAdListener.onRewardedAdLoaded(admobAdEntity);
        }
        } else {
        AppUtils.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), this.isLoadingAd, "RewardedAd");
        // A load already in flight is reported as loading, and no second load is started.
        if (this.isLoadingAd) {
        Log.i("RewardedAd", "onAdLoading.");
        if (this.rewardedAdListener != null) {
        this.rewardedAdListener.onRewardedAdLoading();
        }
        } else {
        this.isLoadingAd = true;
        Log.i("RewardedAd", "onAdLoading.");
        if (this.rewardedAdListener != null) {
        this.rewardedAdListener.onRewardedAdLoading();
        }
        // If loadAd1 throws, for instance remove(0) on an empty list because no id was added, the
        // flag is reset and the request moves to FenvaLinManager's next rewarded position.
        try {
    loadAd1();
        } catch (Exception e) {
        this.isLoadingAd = false;
        FenvaLinManager.getInstance().loadNextRewardedSpfiveAdPosition(this.rewardedType);
        }
        }
        }
        }

private void loadAd1() {
        Log.i("RewardedAd", "loadAd1.");
        // Takes the head of the queue so that the failure handler in RewardedAdLoadCallback2
        // continues from the following id.
        currentAdId = mLoadIdList.remove(0);
        AppUtils.appendAndLog(new StringBuilder("admob rewarded start load currentAdId="), currentAdId);
        RewardedAd.load(context, currentAdId, AppUtils.createAdRequest(), new RewardedAdLoadCallback2(this, 0));

        }

/**
 * Reports the close tagged with rewardedType; rewardedAd1 and rewardedAd2 are left as they are.
 */
public final void onAdClosed() {
        Log.i("RewardedAd", "onAdClosed.");
        if (this.rewardedAdListener != null) {
        this.rewardedAdListener.onRewardedAdClosed(this.rewardedType);
        }
        }

}
