/*
 * Loads a Facebook NativeAd from a queue of placement IDs, using the next unused ID on each
 * initNativeAd call. The constructor copies the IDs into a full list and into a working queue.
 * Each call clears the timeout and finish flags, takes the head of the queue, logs it and starts a
 * load with a new listener. IDs are removed as they are used, so each one is tried at most once
 * per loader.
 */
package com.vt.lib.fenvalin.facebook;

import app.ads2.NoOpNativeAdListener;

import com.facebook.ads.NativeAd;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.base.BaseAdLoader;

import app.debug.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.nativeview.FacebookNativeAdListener;
import app.log.MapUtils;

public class FacebookNativeAdLoader extends BaseAdLoader {

    private NativeAd mFacebookNative;
    private List<String> mIdList;
    private List<String> mLoadIdList;
    private boolean isTimeOut;
    private boolean isLoadFinish;
    private NativeAdListener localNativeAdListener;
    private String currentAdId;

    public FacebookNativeAdLoader(String... ids) {
        mIdList = new ArrayList<>();
        mLoadIdList = new ArrayList<>();
        isTimeOut = false;
        isLoadFinish = false;
        mIdList.addAll(Arrays.asList(ids));
        mLoadIdList.addAll(mIdList);
    }

    public final void initNativeAd() {
        isTimeOut = false;
        isLoadFinish = false;
        // Returns early once the queue is used up. For example, with ids "a" and "b", the first
        // call loads "a", the second loads "b", and a third does nothing.
        if (MapUtils.isNullOrEmpty(mLoadIdList)) return;
        currentAdId = mLoadIdList.remove(0);
        mFacebookNative = new NativeAd(FenvaLinManager.getInstance().getApplication().getApplicationContext(), currentAdId);
        NoOpNativeAdListener adListener = new NoOpNativeAdListener();
        AppUtils.appendAndLog(new StringBuilder("facebook native start load currentAdId="), currentAdId);
        NativeAd.NativeLoadAdConfig config = mFacebookNative.buildLoadAdConfig()
                .withAdListener(adListener).build();
        mFacebookNative.loadAd(config);
    }

    public final void registerNativeAdListener(FacebookNativeAdListener inLocalNativeAdListener) {
        this.localNativeAdListener = inLocalNativeAdListener;
    }

    public interface NativeAdListener {
    }
}
