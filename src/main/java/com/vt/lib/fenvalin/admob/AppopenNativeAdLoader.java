/*
 * Loads and caches one AdMob native ad for the app-open screen from a single ad unit id. loadAd
 * either hands the cached ad to the callback at once or calls loadNativeAd, unless a request is
 * already LOADING. loadNativeAd builds an AdLoader with muted video, keeps the first ad delivered
 * and passes it to the load callback, the layout and the base loader callback.
 * AppopenNativeAdListener shares the state, flag and callback fields to report failure and
 * success. If isTimeOut is true when an ad arrives, the ad is cached but not passed on.
 */
package com.vt.lib.fenvalin.admob;

import android.text.TextUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.base.BaseAdLoader;
import com.vt.lib.fenvalin.utils.AdConstants;

import app.log.MapUtils;

import app.debug.AppUtils;

public class AppopenNativeAdLoader extends BaseAdLoader
{
    String nativeAdIdOne;
    /**
     * DEFAULT before the first request and LOADING while one is pending. After that it is SUCCESS
     * or FAILURE, set by the listener, a failed builder or a throwing callback.
     */
    AdConstants.NativeAdLoadState nativeAdLoadState;
    /**
     * The cached ad. It is never cleared in this class, so once it is set, loadAd serves it and
     * the load lambda ignores later ads.
     */
    private NativeAd nativeAd;
    private int styleType = 0;

    /**
     * Both flags are reset to false by every loadNativeAd. A true isTimeOut makes the next answer
     * reset it instead of reaching the callback.
     */
    boolean isTimeOut = false;
    boolean isLoadFinish = false;
    /**
     * Replaced on every loadAd call, so only the latest caller hears about a request that is still
     * pending.
     */
    AppopenNativeLoadCallback mAppopenNativeLoadCallback;

    public AppopenNativeAdLoader(String admobAppOpenNative)
    {
        nativeAdIdOne = admobAppOpenNative;
        nativeAdLoadState = AdConstants.NativeAdLoadState.DEFAULT;
    }

    /**
     * Any exception is swallowed, including the one from a null callback when an ad is cached. For
     * example, a second call made while the first request is loading only swaps the callback, and
     * the second caller then receives the ad.
     */
    public final void loadAd(AppopenNativeLoadCallback nativeAdLoadCallback)
    {
        try {
            mAppopenNativeLoadCallback = nativeAdLoadCallback;
            if (nativeAd != null)
            {
                nativeAdLoadCallback.onLoadedSuccess(nativeAd);
                if (getCallback() != null)
                {
                    getCallback().loadSuccess(getLayout());
                }
            }
            else
            {
                // A request in flight is never duplicated. DEFAULT, SUCCESS without a cached ad,
                // or FAILURE all start a new one.
                if (AdConstants.NativeAdLoadState.LOADING != nativeAdLoadState)
                {
                    loadNativeAd();
                }
            }
        } catch (Exception ignored){}

    }

    public final void loadNativeAd()
    {
        isTimeOut = false;
        isLoadFinish = false;

        nativeAdLoadState = AdConstants.NativeAdLoadState.LOADING;

        // This step only logs; the existing ad is neither released nor replaced.
        if (this.nativeAd != null)
        {
            MapUtils.log("admob native clearNativeAd");
        }

        MapUtils.log("admob native onAdLoaded loadNativeAdOne");
        final AdLoader.Builder builder;
        // A builder that fails to construct is handled like a failed load: the state becomes
        // FAILURE, the callback is told, the load is marked finished and the timeout flag is
        // cleared. It returns without sending a request.
        try {
            builder = new AdLoader.Builder(FenvaLinManager.getInstance().getApplication(), nativeAdIdOne);
        }
        catch (Exception e)
        {
            nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;

            if (mAppopenNativeLoadCallback != null)
            {
                mAppopenNativeLoadCallback.onLoadedFailed();
            }
            isLoadFinish = true;
            if (isTimeOut)
            {
                isTimeOut = false;
            }
            return;
        }

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        builder.forNativeAd(
                ad -> {
                    // Only the first ad is stored. Any ad delivered while one is cached is
                    // dropped, and no callback is made for it.
                    if (nativeAd == null)
                    {
                        String admobAdapterClass = ad.getResponseInfo().getMediationAdapterClassName();
                        if (!TextUtils.isEmpty(admobAdapterClass))
                        {
                            AppUtils.appendAndLog(AppUtils.stringBuilder("admob native adapter onAdLoaded getMediationAdapterClassName = ", admobAdapterClass, ", id = "), nativeAdIdOne);
                        }
                        else
                        {
                            AppUtils.appendAndLog(new StringBuilder("admob native adapter onAdLoaded getMediationAdapterClassName = null , id = "), nativeAdIdOne);
                        }
                        nativeAd = ad;

                        MapUtils.log("admob native onAdLoaded isTimeOut=" + isTimeOut + ",nativeAdIdOne=" + nativeAdIdOne);

                        MapUtils.log("admob native cache, onNativeAdLoaded success");
                        isLoadFinish = true;
                        // After a timeout the ad still stays cached, so the next loadAd serves it
                        // straight away.
                        if (isTimeOut)
                        {
                            isTimeOut = false;
                        }
                        else
                        {
                            try {
                                if (mAppopenNativeLoadCallback != null)
                                {
                                    mAppopenNativeLoadCallback.onLoadedSuccess(ad);
                                }
                                if (getLayout() != null)
                                {
                                    // The layout gets the manager's white background before the
                                    // base callback receives it.
                                    getLayout().setBackgroundColor(FenvaLinManager.getInstance().getWhiteColor());
                                }
                                if (getCallback() != null)
                                {
                                    getCallback().loadSuccess(getLayout());
                                }
                            } catch (Exception e) {
                                // A throwing callback marks the state FAILURE, but the ad stays
                                // cached, so the next loadAd still hands it out.
                                nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;
                            }
                        }
                    }
                });

        // The listener gets this loader so it can set the state, the flags and the failure
        // callback directly.
        builder.withAdListener(new AppopenNativeAdListener(this));

        MapUtils.log("admob native start load nativeAdIdOne=" + nativeAdIdOne);

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Success carries the ad; failure carries no detail.
     */
    public interface AppopenNativeLoadCallback
    {
        void onLoadedSuccess(NativeAd unifiedNativeAd);
        void onLoadedFailed();
    }


    public interface NativeAdListener {

    }
}
