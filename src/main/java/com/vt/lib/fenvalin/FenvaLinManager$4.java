package com.vt.lib.fenvalin;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.ads.AppOpenAdManager;
import app.log.MapUtils;

/**
 * Lifecycle observer that resets ad state on stop and runs a one-time step on the first start
 * after create.
 */
class FenvaLinManager$4 implements LifecycleObserver {
    final FenvaLinManager fenvaLinManager;

    public FenvaLinManager$4(FenvaLinManager fenvaLinManager) {
        this.fenvaLinManager = fenvaLinManager;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    private void onAppBackground() {
        MapUtils.log("centermanager ProcessLifecycleOwner onAppBackground");
        // Stop clears background, foreground and interstitial index state, so each return to the
        // foreground begins from reset values.
        this.fenvaLinManager.resetBackgroundState();
        this.fenvaLinManager.resetForegroundState();
        this.fenvaLinManager.resetInterstitialIndex();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    private void onAppCreate() {
        MapUtils.log("fenvalin  AppOpenAdsManager ProcessLifecycleOwner onAppCreate");
        this.fenvaLinManager.isColdIn = true;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    private void onAppForeground() {
        MapUtils.log("centermanager ProcessLifecycleOwner onAppForeground"
						+ "  isVip="+fenvaLinManager.isVip);
        // VIP returns before isColdIn is cleared, so the flag stays set while VIP.
        if (fenvaLinManager.isVip()) {
            return;
        }
		// Only the first non-VIP start after create gets here; the flag is cleared first so later
		// starts skip the call.
		if(fenvaLinManager.isColdIn){
			fenvaLinManager.isColdIn = false;
			AppOpenAdManager.instance();
		}
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    private void onAppDestory() {
    }

}
