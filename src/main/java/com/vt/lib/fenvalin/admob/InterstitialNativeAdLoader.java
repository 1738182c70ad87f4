/*
 * Loads and caches one AdMob native ad for interstitial-style display from a single ad unit id. It
 * uses the same flow as the app-open loader: serve the cached ad, or start a request unless one is
 * LOADING, with muted video. Delivered ads and AdMob events go to InterstitialNativeLoadedListener
 * and InterstitialNativeAdCallback, which both hold this loader, and the static onLoadFinished and
 * onTimeOutLoaded helpers let them set its flags. The callback learns only success or failure; the
 * ad stays in a package-private field.
 */
package com.vt.lib.fenvalin.admob;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vt.lib.fenvalin.base.BaseAdLoader;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.utils.AdConstants;

import app.log.MapUtils;

public class InterstitialNativeAdLoader extends BaseAdLoader
{
    String nativeAdIdOne;
    AdConstants.NativeAdLoadState nativeAdLoadState;
    /**
     * Package-private, so same-package classes can store and read the ad.
     */
    NativeAd nativeAd;
    private int styleType = 0;

    boolean isTimeOut = false;
    boolean isLoadFinish = false;
    /**
     * Replaced on every loadAd call; only the latest caller is told of a pending result.
     */
    InterstitialNativeLoadCallback mInterstitialNativeLoadCallback;

    public InterstitialNativeAdLoader(String interstitialNativeId)
    {
        nativeAdIdOne = interstitialNativeId;
        nativeAdLoadState = AdConstants.NativeAdLoadState.DEFAULT;
    }

    /**
     * Exceptions are swallowed. A cached ad triggers the argument-less success call plus the base
     * loader callback; otherwise a request starts unless one is LOADING.
     */
    public final void loadAd(InterstitialNativeLoadCallback nativeAdLoadCallback)
    {
        try {
            mInterstitialNativeLoadCallback = nativeAdLoadCallback;
            if (nativeAd != null)
            {
                nativeAdLoadCallback.onLoadedSuccess();
                if (getCallback() != null)
                {
                    getCallback().loadSuccess(getLayout());
                }
            }
            else
            {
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

        // LOADING is set before the builder is made, so a loadAd call arriving meanwhile does not
        // start a second request.
        nativeAdLoadState = AdConstants.NativeAdLoadState.LOADING;

        if (this.nativeAd != null)
        {
            MapUtils.log("admob interstitial native clearNativeAd");
        }

        MapUtils.log("admob interstitial native onAdLoaded loadNativeAdOne");
        final AdLoader.Builder builder;
        try {
            builder = new AdLoader.Builder(FenvaLinManager.getInstance().getApplication(), nativeAdIdOne);
        }
        catch (Exception e)
        {
            // A builder that fails to construct counts as a failed load: the state becomes
            // FAILURE, the callback is told, the load is marked finished and the timeout flag is
            // cleared. No request is sent.
            nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;

            if (mInterstitialNativeLoadCallback != null)
            {
                mInterstitialNativeLoadCallback.onLoadedFailed();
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

        // Ad delivery and AdMob events are split between two objects, and each receives this
        // loader.
        InterstitialNativeLoadedListener nativeAdLoadedListener = new InterstitialNativeLoadedListener(this);

        builder.forNativeAd(nativeAdLoadedListener);

        builder.withAdListener(new InterstitialNativeAdCallback(this));

        MapUtils.log("admob interstitial native start load nativeAdIdOne=" + nativeAdIdOne);

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    public interface InterstitialNativeLoadCallback
    {
        void onLoadedSuccess();
        void onLoadedFailed();
    }


    public interface NativeAdListener {

    }

    /**
     * The request has ended, whichever way.
     */
    static void onLoadFinished(InterstitialNativeAdLoader loader)
    {
        loader.isLoadFinish = true;
    }

    /**
     * An answer arrived after the timeout: only the timeout flag is reset.
     */
    static void onTimeOutLoaded(InterstitialNativeAdLoader loader)
    {
        loader.isTimeOut = false;
    }
}
