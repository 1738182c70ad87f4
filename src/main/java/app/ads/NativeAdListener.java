/*
 * Adapts AdListener events from a native ad request onto a shared NativeAdLoader. The slot chosen
 * at construction picks the behaviour: slot 0 runs the fallback chain on failure, and any other
 * slot only records the load state. Load results go into the loader's nativeAdLoadState as SUCCESS
 * or FAILURE. On a failure in slot 0, the loader's second ID is tried if one is set; otherwise
 * FenvaLinManager is asked for the next native position.
 */
package app.ads;

import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.admob.NativeAdLoader;
import com.vt.lib.fenvalin.utils.AdConstants;

import app.log.MapUtils;
import app.tracking.AdTracker;

public final class NativeAdListener extends AdListener {
    /**
     * 0 selects the fallback branch; every other value takes the default branch in each callback.
     */
    public final int slot;
    final NativeAdLoader loader;

    public NativeAdListener(NativeAdLoader loader, int slot) {
        this.slot = slot;
        this.loader = loader;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        NativeAdLoader loader = this.loader;
        switch (slot) {
            case 0: {
                loader.nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;
                // With no second ID set, the next native position gets the loader's type, layout
                // and callback so it can render the same way.
                if (TextUtils.isEmpty(loader.nativeAdIdTwo)) {
                    FenvaLinManager.getInstance()
                            .loadNextNativeAd(loader.getType(), loader.getLayout(), loader.getCallback());
                } else {
                    loader.loadNativeAdTwo();
                }
                MapUtils.log("admob native adapter onAdFailedToLoad getMediationAdapterClassName = null , id="+loader.nativeAdIdOne
                        + ",error = " +loadAdError.toString());
                MapUtils.log("admob native onAdFailedToLoad isTimeOut=" + loader.isTimeOut + ",loadAdError=" + loadAdError.toString());
                // Set after the fallback load has been started, so the loader reads as finished
                // while a new request may already be running.
                loader.isLoadFinish = true;
                if (loader.isTimeOut) {
                    // The timeout flag is consumed here, so the next failure is handled as a
                    // normal one.
                    loader.isTimeOut = false;
                    return;
                }
                AdTracker.getInstance();
                return;
            }
            default: {
                // A failure on any nonzero slot records FAILURE but starts no further load.
                loader.nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;
                try {
                    AdTracker.getInstance();
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        NativeAdLoader loader = this.loader;
        switch (slot) {
            case 0: {
                // Both branches record SUCCESS; the slot only changes whether exceptions are
                // caught.
                loader.nativeAdLoadState = AdConstants.NativeAdLoadState.SUCCESS;
                AdTracker.getInstance();
                return;
            }
            default: {
                loader.nativeAdLoadState = AdConstants.NativeAdLoadState.SUCCESS;
                try {
                    AdTracker.getInstance();
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    @Override
    public final void onAdClicked() {
        switch (slot) {
            case 0: {
                // Passes the click to the base AdListener before the tracker call, in both
                // branches.
                super.onAdClicked();
                AdTracker.getInstance();
                return;
            }
            default: {
                super.onAdClicked();
                try {
                    AdTracker.getInstance();
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        }
    }
}
