/*
 * Loads and caches a general native ad from a primary and an optional secondary ad unit id. loadAd
 * does nothing until a NativeAdListener is registered. After that it gives the cached ad to the
 * listener and base callback, or calls loadNativeAd unless a request is LOADING. If building the
 * primary request throws, loadNativeAdTwo tries nativeAdIdTwo when it is non-empty. Otherwise, or
 * if that also throws, FenvaLinManager.loadNextNativeAd gets this loader's type, layout and
 * callback. Primary results go through NativeAdLoadedListener and app.ads.NativeAdListener with 0;
 * secondary results go through a lambda and the same listener class with 1.
 */
package com.vt.lib.fenvalin.admob;

import android.text.TextUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vt.lib.fenvalin.base.BaseAdLoader;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.utils.AdConstants;

import app.log.MapUtils;


public class NativeAdLoader extends BaseAdLoader
{
    public String nativeAdIdOne;
    /**
     * The constructor leaves this null, so the fallback treats it as empty until outside code sets
     * it.
     */
    public String nativeAdIdTwo;
    public AdConstants.NativeAdLoadState nativeAdLoadState;
    NativeAd nativeAd;
    /**
     * Must be registered before loadAd does anything; registering again replaces it.
     */
    NativeAdListener nativeAdListener;


    private int styleType = 0;

    public boolean isTimeOut = false;
    public boolean isLoadFinish = false;

    public NativeAdLoader(String admobNativeId)
    {
        nativeAdIdOne = admobNativeId;
        nativeAdLoadState = AdConstants.NativeAdLoadState.DEFAULT;
    }

    public final void loadAd()
    {
        try {
            if (nativeAdListener != null)
            {
                // The cached ad is read once into a local, so the null check and the delivery see
                // the same value.
                NativeAd localNativeAd = nativeAd;
                if (localNativeAd != null)
                {
                    nativeAdListener.onNativeAdLoaded(localNativeAd);
                    if (getCallback() != null)
                    {
                        getCallback().loadSuccess(getLayout());
                    }
                }
                else
                {
                    // A request in flight is never duplicated. DEFAULT, FAILURE or SUCCESS without
                    // an ad start a new one.
                    if (AdConstants.NativeAdLoadState.LOADING != nativeAdLoadState)
                    {
                        loadNativeAd();
                    }
                }
            }
        } catch (Exception ignored){}

    }

    public final void loadNativeAd()
    {
        isTimeOut = false;
        isLoadFinish = false;

        nativeAdLoadState = AdConstants.NativeAdLoadState.LOADING;

        if (this.nativeAd != null)
        {
            MapUtils.log("admob native clearNativeAd");
        }

        MapUtils.log("admob native onAdLoaded loadNativeAdOne");
        final AdLoader.Builder builder;
        try {
            builder = new AdLoader.Builder(FenvaLinManager.getInstance().getApplication(), nativeAdIdOne);
        }
        catch (Exception e)
        {
            nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;

            // For example, an empty secondary id goes straight to the manager. A non-empty id
            // whose builder throws also ends at the manager.
            if (!TextUtils.isEmpty(nativeAdIdTwo))
            {
                try {
                    loadNativeAdTwo();
                } catch (Exception e2) {
                    FenvaLinManager.getInstance().loadNextNativeAd(getType(), getLayout(), getCallback());
                }
            }
            else
            {
                FenvaLinManager.getInstance().loadNextNativeAd(getType(), getLayout(), getCallback());
            }
            // These flags are set after the fallback has started, so isLoadFinish is true even
            // while a secondary request may still be pending.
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

        NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this);

        builder.forNativeAd(nativeAdLoadedListener);

        // The second argument is 0 here and 1 in loadNativeAdTwo, so one listener class serves
        // both requests.
        builder.withAdListener(new app.ads.NativeAdListener(this, 0));

        MapUtils.log("admob native start load nativeAdIdOne=" + nativeAdIdOne);

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Changes no state or flags and lets its exceptions reach the caller. loadNativeAd catches
     * them and falls back to the manager.
     */
    public final void loadNativeAdTwo()
    {
        MapUtils.log("admob native onAdLoaded loadNativeAdTwo");
        AdLoader.Builder builder = new AdLoader.Builder(FenvaLinManager.getInstance().getApplication(), nativeAdIdTwo);
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);
        builder.forNativeAd(
                ad -> {
                    // Only the first ad is kept. Unlike the primary path, there is no timeout
                    // check here: the ad goes straight to any registered listener and then to the
                    // base callback, and exceptions are swallowed.
                    if (nativeAd == null)
                    {
                        nativeAd = ad;
                        try {
                            if (nativeAdListener != null)
                            {
                                nativeAdListener.onNativeAdLoaded(ad);
                            }
                            if (getCallback() != null)
                            {
                                getCallback().loadSuccess(getLayout());
                            }
                        } catch (Exception ignored) {}
                    }
                });
        builder.withAdListener(new app.ads.NativeAdListener(this, 1));
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public interface NativeAdListener
    {
        void onNativeAdLoaded(NativeAd unifiedNativeAd);
    }

    public final String getNativeAdIdOne()
    {
        return this.nativeAdIdOne;
    }

    public final int getStyleType()
    {
        return this.styleType;
    }

    public final void registerNativeAdListener(NativeAdListener listener)
    {

        nativeAdListener = listener;
    }

    public final void setStyleType(int styleType)
    {

        this.styleType = styleType;
    }

    /**
     * After this, loadAd does nothing, and an ad from the secondary request reaches only the base
     * callback.
     */
    public final void unregisterNativeAdListener()
    {
        nativeAdListener = null;
    }

    /**
     * The request has ended, whichever way.
     */
    static void onLoadFinished(NativeAdLoader loader)
    {
        loader.isLoadFinish = true;
    }

    /**
     * An answer arrived after the timeout: only the timeout flag is reset.
     */
    static void onTimeOutLoaded(NativeAdLoader loader)
    {
        loader.isTimeOut = false;
    }
}
