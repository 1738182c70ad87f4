/*
 * Loads AppLovin MAX native ads for one layout slot by working through a queue of ad unit ids.
 * loadNativeAd refills the queue mLoadIdList from the full list and calls initNativeAd.
 * initNativeAd takes the next id, creates a MaxNativeAdLoader with an ApplovinNativeAdListener
 * attached and starts the request. The listener calls initNativeAd again on failure. The isTimeOut
 * and isLoadFinish flags are shared with that listener, which reads and resets them.
 */
package com.vt.lib.fenvalin.applovin;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.base.BaseAdLoader;

import ads.nativeview.ApplovinLayoutListener;

import app.log.MapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tries each AppLovin ad unit id in order. Once the ids run out, it hands off to
 * FenvaLinManager.loadNextNativeAd.
 */
public class ApplovinNativeAdLoader extends BaseAdLoader {

    public interface NativeAdListener {
        void onNativeAdLoaded(View view);
    }

    /**
     * Full id list, fixed at construction; mLoadIdList is the queue each attempt consumes and is
     * refilled from it.
     */
    private List<String> mIdList = new ArrayList<>();
    List<String> mLoadIdList = new ArrayList<>();

    /**
     * Reset to false at each attempt; while it is true, the listener drops a late result.
     */
    boolean isTimeOut = false;
    boolean isLoadFinish = false;

    MaxNativeAdLoader nativeAdLoader;
    MaxAd nativeAd;
    Activity mActivity;
    String currentAdId;

    NativeAdListener localNativeAdListener;

    /**
     * Ids are tried in the order given; with no ids, the first initNativeAd goes straight to the
     * manager.
     */
    public ApplovinNativeAdLoader(String... ids) {
        mIdList.addAll(Arrays.asList(ids));
        mLoadIdList.addAll(mIdList);
    }

    public final void initNativeAd(Activity activity) {

        // Both flags are reset before the empty check, so even the hand-off path starts with no
        // pending timeout.
        isTimeOut = false;
        isLoadFinish = false;

        if (MapUtils.isNullOrEmpty(mLoadIdList)) {
            MapUtils.log("ApplovinNativeAdLoader initNativeAd mLoadIdList is null");
            FenvaLinManager.getInstance().loadNextNativeAd(getType(), getLayout(), getCallback());
            return;
        }

        MapUtils.log("ApplovinNativeAdLoader initNativeAd ");

        mActivity = activity;

        // The id leaves the queue before the activity check, so a finishing activity still uses up
        // one id without sending a request.
        currentAdId = mLoadIdList.remove(0);

        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        try {
            if (nativeAdLoader != null) {
                // The previous loader is destroyed before a new one is built for the next id.
                nativeAdLoader.destroy();
            }
            nativeAdLoader = new MaxNativeAdLoader(currentAdId, mActivity);
            if (!TextUtils.isEmpty(getPlacement())) {
                nativeAdLoader.setPlacement(getPlacement());
                MapUtils.log("ApplovinNativeAdLoader " + "initNativeAd " + "setPlacement = " + getPlacement());
            } else {
                MapUtils.log("ApplovinNativeAdLoader " + "initNativeAd " + "setPlacement is null");
            }
        } catch (Exception e) {
            MapUtils.log("ApplovinNativeAdLoader initNativeAd new error e = " + e.getLocalizedMessage());
            // If creation fails, this attempt ends here without moving on to the next id.
            return;
        }

        nativeAdLoader.setNativeAdListener(new ApplovinNativeAdListener(this));

        try {
            nativeAdLoader.loadAd();
        } catch (Exception e) {
            // A synchronous loadAd failure follows the same waterfall as onNativeAdLoadFailed:
            // recurse to the next id, or hand off once the queue is empty.
            isLoadFinish = true;
            if (MapUtils.isNullOrEmpty(mLoadIdList)) {
                FenvaLinManager.getInstance().loadNextNativeAd(getType(), getLayout(), getCallback());
            } else {
                initNativeAd(mActivity);
            }
        }
    }

    public final void loadNativeAd(Activity activity) {
        // Clearing and then refilling restarts the waterfall from the first id, even if an earlier
        // run was partway through the list.
        mLoadIdList.clear();
        if (!MapUtils.isNullOrEmpty(mIdList)) {
            mLoadIdList.addAll(mIdList);
        }
        initNativeAd(activity);
    }

    public final void registerNativeAdListener(ApplovinLayoutListener listener) {
        // Only one listener is kept; registering a new one replaces the old, and it receives the
        // MaxNativeAdView on each load that is shown.
        localNativeAdListener = listener;
    }
}
