/*
 * Takes the results of Google Mobile Ads interstitial loads and applies them to one of twelve
 * ad-manager objects, chosen by the integer variant given at construction. Values 0 through 10
 * each name one manager class, and every other value falls to AppOpenInterstitialManager.
 * onAdLoaded hands every variant to handleAdLoaded, which stores the ad on the owner and attaches
 * the owner's full-screen callback, then either consumes a pending isTimeOut flag or finishes the
 * load by notifying a listener (or, for the app-open owner, possibly showing the ad) and clearing
 * isLoadingAd. onAdFailedToLoad clears isLoadingAd once the owner's preloadIdList is empty and,
 * unless isTimeOut was set, calls the owner's loadNext. All state read or written lives in fields
 * of the owner, so the owner must be an instance of the class its variant expects, or the cast
 * throws ClassCastException.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.AdmobNormalInterstitialAdEntity;

import app.debug.AppUtils;
import app.tracking.AdTracker;
import app.log.MapUtils;

/**
 * One instance serves one owner for its whole life: both fields are final, so a manager that needs
 * a different variant needs a new callback object. The class holds no state of its own between
 * callbacks.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    // Selects which manager type the owner is cast to
    public final int variant;
    /**
     * Held as Object and cast anew in each branch, so a mismatch between owner and variant
     * surfaces only when a load result arrives, as a ClassCastException. Every field these
     * callbacks touch (interstitialAd, isTimeOut, isLoadingAd, preloadIdList and the listeners)
     * belongs to this object.
     */
    final Object owner;

    /**
     * Stores the pair without checking that they match. The argument order is owner first, then
     * variant, the reverse of the field order above.
     */
    public InterstitialLoadCallback(Object obj, int i4) {
        this.variant = i4;
        this.owner = obj;
    }

    /**
     * Does the work behind onAdLoaded. Each numbered branch keeps the same order: store the ad,
     * attach the owner's full-screen callback, log the timeout state and adapter name, then choose
     * between consuming a timeout and completing the load. Being public, it can also be called
     * directly, with the same effect as an SDK callback for this variant.
     */
    public final void handleAdLoaded(InterstitialAd interstitialAd) {
        // Example: variant 3 casts the owner to InterstitialAdManager; variant 11 or -1 reaches
        // default and needs an AppOpenInterstitialManager there.
        switch (this.variant) {
            case 0:
                // Raw Android log under the InterstitialAd tag; the numbered branches log through
                // both Log.i and MapUtils.log, the default branch through MapUtils.log alone.
                Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
                IndependentInterstitialManager independentInterstitialManager = (IndependentInterstitialManager) this.owner;
                // The ad is stored before the timeout check, so even a load that arrives after a
                // timeout leaves a usable ad in the owner's interstitialAd field.
                independentInterstitialManager.interstitialAd = interstitialAd;
                // Passes the value the owner's fullScreenContentCallback field holds right now;
                // assigning a different callback to that field later does not change what this ad
                // already carries.
                interstitialAd.setFullScreenContentCallback(independentInterstitialManager.fullScreenContentCallback);
                // Built from isTimeOut before the check further down can clear it, so the log
                // shows the state the load arrived in.
                StringBuilder sb = new StringBuilder("admob interstitial onAdLoaded isTimeOut=");
                sb.append(independentInterstitialManager.isTimeOut);
                sb.append(",currentInterstitialId=");
                sb.append(independentInterstitialManager.currentInterstitialId);
                MapUtils.log(sb.toString());
                // The adapter class name comes from the ad's response info and tells which
                // mediation adapter served it; both branches below log it next to the interstitial
                // id.
                String mediationAdapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                // TextUtils.isEmpty is true for null and for an empty string alike, so either one
                // takes the else branch, which writes the literal word null.
                if (!TextUtils.isEmpty(mediationAdapterClassName)) {
                    // AppUtils.stringBuilder receives the prefix, the adapter name and the id
                    // label as three pieces, and the id itself is appended to the builder it
                    // returns.
                    StringBuilder adapterLog = AppUtils.stringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", mediationAdapterClassName, ", id = ");
                    adapterLog.append(independentInterstitialManager.currentInterstitialId);
                    MapUtils.log(adapterLog.toString());
                } else {
                    MapUtils.log("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = " + independentInterstitialManager.currentInterstitialId);
                }
                // isTimeOut works as a one-shot flag: a load that arrives while it is set clears
                // it and returns. Example: isTimeOut true means it becomes false, the listener
                // hears nothing and isLoadingAd keeps its current value, while the ad stays in
                // interstitialAd.
                if (independentInterstitialManager.isTimeOut) {
                    independentInterstitialManager.isTimeOut = false;
                    return;
                }
                // The listener is optional; with none registered the load still completes by
                // clearing isLoadingAd below.
                if (independentInterstitialManager.mRewardedListener != null) {
                    // A fresh entity per load carrying only the owner's rewardedType; this branch
                    // does not call setAdId on it.
                    AdEntity admobNormalInterstitialAdEntity = new AdmobNormalInterstitialAdEntity();
                    admobNormalInterstitialAdEntity.setRewardedType(independentInterstitialManager.rewardedType);
                    independentInterstitialManager.mRewardedListener.onRewardedAdLoaded(admobNormalInterstitialAdEntity);
                }
                // Cleared last, after the listener has run, so anything the listener triggers
                // during onRewardedAdLoaded still sees the owner as loading.
                independentInterstitialManager.isLoadingAd = false;
                return;
            case 1:
                Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
                // Variant 1, StandardInterstitialManager: same flow as variant 0, except that the
                // entity also gets the current ad id and the rewarded type is logged.
                StandardInterstitialManager standardInterstitialManager = (StandardInterstitialManager) this.owner;
                standardInterstitialManager.interstitialAd = interstitialAd;
                // Done before any return below, so the ad carries the owner's callback even when
                // the timeout path discards the result.
                interstitialAd.setFullScreenContentCallback(standardInterstitialManager.fullScreenContentCallback);
                StringBuilder sb2 = new StringBuilder("admob interstitial onAdLoaded isTimeOut=");
                sb2.append(standardInterstitialManager.isTimeOut);
                sb2.append(",currentInterstitialId=");
                sb2.append(standardInterstitialManager.currentInterstitialId);
                MapUtils.log(sb2.toString());
                String mediationAdapterClassName2 = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                // Log text in this branch spells "interstitial adapter" with a space, so a search
                // for the other branches' "interstitialadapter" will not match these lines.
                if (!TextUtils.isEmpty(mediationAdapterClassName2)) {
                    StringBuilder adapterLog2 = AppUtils.stringBuilder("admob interstitial adapter onAdLoaded getMediationAdapterClassName = ", mediationAdapterClassName2, ", id = ");
                    adapterLog2.append(standardInterstitialManager.currentInterstitialId);
                    MapUtils.log(adapterLog2.toString());
                } else {
                    MapUtils.log("admob interstitial adapter onAdLoaded getMediationAdapterClassName = null , id = " + standardInterstitialManager.currentInterstitialId);
                }
                // Same one-shot timeout rule as variant 0: clear, return, and leave isLoadingAd
                // and the listener untouched.
                if (standardInterstitialManager.isTimeOut) {
                    standardInterstitialManager.isTimeOut = false;
                    return;
                }
                if (standardInterstitialManager.mRewardedListener != null) {
                    AdEntity admobNormalInterstitialAdEntity2 = new AdmobNormalInterstitialAdEntity();
                    // The only numbered branch that calls setAdId; it uses currentInterstitialId
                    // as read at this moment, so the listener can tell which id produced the ad.
                    admobNormalInterstitialAdEntity2.setAdId(standardInterstitialManager.currentInterstitialId);
                    admobNormalInterstitialAdEntity2.setRewardedType(standardInterstitialManager.rewardedType);
                    // Written before the listener call, so this line is logged even if
                    // onRewardedAdLoaded throws.
                    MapUtils.log("admob interstitial onAdLoaded onRewardedAdLoaded rewardedType = " + standardInterstitialManager.rewardedType);
                    standardInterstitialManager.mRewardedListener.onRewardedAdLoaded(admobNormalInterstitialAdEntity2);
                }
                // Reached only on the non-timeout path; a timed-out load leaves this flag to
                // whatever else resets it on the owner.
                standardInterstitialManager.isLoadingAd = false;
                return;
            case 2:
                Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
                // Variant 2, SolidInterstitialManager, handled exactly like variant 0: no setAdId
                // and no rewardedType log.
                SolidInterstitialManager solidInterstitialManager = (SolidInterstitialManager) this.owner;
                solidInterstitialManager.interstitialAd = interstitialAd;
                // Wiring happens on both paths, timeout included, since it sits above the
                // isTimeOut check.
                interstitialAd.setFullScreenContentCallback(solidInterstitialManager.fullScreenContentCallback);
                StringBuilder sb3 = new StringBuilder("admob interstitial onAdLoaded isTimeOut=");
                sb3.append(solidInterstitialManager.isTimeOut);
                sb3.append(",currentInterstitialId=");
                sb3.append(solidInterstitialManager.currentInterstitialId);
                MapUtils.log(sb3.toString());
                String mediationAdapterClassName3 = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(mediationAdapterClassName3)) {
                    StringBuilder adapterLog3 = AppUtils.stringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", mediationAdapterClassName3, ", id = ");
                    adapterLog3.append(solidInterstitialManager.currentInterstitialId);
                    MapUtils.log(adapterLog3.toString());
                } else {
                    MapUtils.log("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = " + solidInterstitialManager.currentInterstitialId);
                }
                // A timed-out result returns here; because the ad was already assigned above, a
                // later show on this owner can still use it.
                if (solidInterstitialManager.isTimeOut) {
                    solidInterstitialManager.isTimeOut = false;
                    return;
                }
                // Without a listener the only visible effect of a normal load is the stored ad and
                // the cleared isLoadingAd flag.
                if (solidInterstitialManager.mRewardedListener != null) {
                    AdEntity admobNormalInterstitialAdEntity3 = new AdmobNormalInterstitialAdEntity();
                    admobNormalInterstitialAdEntity3.setRewardedType(solidInterstitialManager.rewardedType);
                    solidInterstitialManager.mRewardedListener.onRewardedAdLoaded(admobNormalInterstitialAdEntity3);
                }
                // Order matters: the listener sees isLoadingAd still true, and the flag drops only
                // after it returns.
                solidInterstitialManager.isLoadingAd = false;
                return;
            case 3:
                Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
                // Variant 3, InterstitialAdManager: stores, wires and logs like variant 0.
                InterstitialAdManager interstitialAdManager = (InterstitialAdManager) this.owner;
                interstitialAdManager.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(interstitialAdManager.fullScreenContentCallback);
                StringBuilder sb4 = new StringBuilder("admob interstitial onAdLoaded isTimeOut=");
                sb4.append(interstitialAdManager.isTimeOut);
                sb4.append(",currentInterstitialId=");
                sb4.append(interstitialAdManager.currentInterstitialId);
                MapUtils.log(sb4.toString());
                // Null or empty adapter names both lead to the fixed "= null" text in the else
                // branch.
                String mediationAdapterClassName4 = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(mediationAdapterClassName4)) {
                    StringBuilder adapterLog4 = AppUtils.stringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", mediationAdapterClassName4, ", id = ");
                    adapterLog4.append(interstitialAdManager.currentInterstitialId);
                    MapUtils.log(adapterLog4.toString());
                } else {
                    MapUtils.log("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = " + interstitialAdManager.currentInterstitialId);
                }
                // Flag consumed here, so a second load result for the same owner would take the
                // normal path.
                if (interstitialAdManager.isTimeOut) {
                    interstitialAdManager.isTimeOut = false;
                    return;
                }
                // The entity built below has only its rewarded type set before it reaches
                // onRewardedAdLoaded.
                if (interstitialAdManager.mRewardedListener != null) {
                    AdEntity admobNormalInterstitialAdEntity4 = new AdmobNormalInterstitialAdEntity();
                    admobNormalInterstitialAdEntity4.setRewardedType(interstitialAdManager.rewardedType);
                    interstitialAdManager.mRewardedListener.onRewardedAdLoaded(admobNormalInterstitialAdEntity4);
                }
                // Set false only on a completed load; the timeout return above skips this line.
                interstitialAdManager.isLoadingAd = false;
                return;
            case 4:
                Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
                // Variant 4, InterstitialAdManagerB, following the same sequence as variant 0.
                InterstitialAdManagerB interstitialAdManagerB = (InterstitialAdManagerB) this.owner;
                interstitialAdManagerB.interstitialAd = interstitialAd;
                // The owner's callback object is attached as it stands now; reassigning the field
                // later does not touch this ad.
                interstitialAd.setFullScreenContentCallback(interstitialAdManagerB.fullScreenContentCallback);
                StringBuilder sb5 = new StringBuilder("admob interstitial onAdLoaded isTimeOut=");
                sb5.append(interstitialAdManagerB.isTimeOut);
                sb5.append(",currentInterstitialId=");
                sb5.append(interstitialAdManagerB.currentInterstitialId);
                MapUtils.log(sb5.toString());
                String mediationAdapterClassName5 = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(mediationAdapterClassName5)) {
                    StringBuilder adapterLog5 = AppUtils.stringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", mediationAdapterClassName5, ", id = ");
                    adapterLog5.append(interstitialAdManagerB.currentInterstitialId);
                    MapUtils.log(adapterLog5.toString());
                } else {
                    MapUtils.log("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = " + interstitialAdManagerB.currentInterstitialId);
                }
                // Timeout consumed: returns without notifying the listener and without clearing
                // isLoadingAd.
                if (interstitialAdManagerB.isTimeOut) {
                    interstitialAdManagerB.isTimeOut = false;
                    return;
                }
                // Listener call happens only when isTimeOut was false on arrival.
                if (interstitialAdManagerB.mRewardedListener != null) {
                    AdEntity admobNormalInterstitialAdEntity5 = new AdmobNormalInterstitialAdEntity();
                    admobNormalInterstitialAdEntity5.setRewardedType(interstitialAdManagerB.rewardedType);
                    interstitialAdManagerB.mRewardedListener.onRewardedAdLoaded(admobNormalInterstitialAdEntity5);
                }
                // Final step of the normal path, after the listener.
                interstitialAdManagerB.isLoadingAd = false;
                return;
            case 5:
                Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
                // Variant 5, InterstitialAdManagerA, same sequence as variant 0.
                InterstitialAdManagerA interstitialAdManagerA = (InterstitialAdManagerA) this.owner;
                interstitialAdManagerA.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(interstitialAdManagerA.fullScreenContentCallback);
                StringBuilder sb6 = new StringBuilder("admob interstitial onAdLoaded isTimeOut=");
                sb6.append(interstitialAdManagerA.isTimeOut);
                sb6.append(",currentInterstitialId=");
                sb6.append(interstitialAdManagerA.currentInterstitialId);
                MapUtils.log(sb6.toString());
                // Response info is read here only to log the adapter name; nothing else in this
                // branch depends on it.
                String mediationAdapterClassName6 = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(mediationAdapterClassName6)) {
                    StringBuilder adapterLog6 = AppUtils.stringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", mediationAdapterClassName6, ", id = ");
                    adapterLog6.append(interstitialAdManagerA.currentInterstitialId);
                    MapUtils.log(adapterLog6.toString());
                } else {
                    MapUtils.log("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = " + interstitialAdManagerA.currentInterstitialId);
                }
                // Example: isTimeOut true on arrival means the flag becomes false and the method
                // returns with isLoadingAd unchanged.
                if (interstitialAdManagerA.isTimeOut) {
                    interstitialAdManagerA.isTimeOut = false;
                    return;
                }
                // The entity carries rewardedType only; setAdId is not called in this branch.
                if (interstitialAdManagerA.mRewardedListener != null) {
                    AdEntity admobNormalInterstitialAdEntity6 = new AdmobNormalInterstitialAdEntity();
                    admobNormalInterstitialAdEntity6.setRewardedType(interstitialAdManagerA.rewardedType);
                    interstitialAdManagerA.mRewardedListener.onRewardedAdLoaded(admobNormalInterstitialAdEntity6);
                }
                // Cleared after the listener has returned.
                interstitialAdManagerA.isLoadingAd = false;
                return;
            case 6:
                Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
                // Variant 6, InterstitialAdManagerB2, same sequence as variant 0.
                InterstitialAdManagerB2 interstitialAdManagerB2 = (InterstitialAdManagerB2) this.owner;
                interstitialAdManagerB2.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(interstitialAdManagerB2.fullScreenContentCallback);
                StringBuilder sb7 = new StringBuilder("admob interstitial onAdLoaded isTimeOut=");
                sb7.append(interstitialAdManagerB2.isTimeOut);
                sb7.append(",currentInterstitialId=");
                sb7.append(interstitialAdManagerB2.currentInterstitialId);
                MapUtils.log(sb7.toString());
                // Each load logs the adapter name once; for an empty name the else text stands in
                // with the word null.
                String mediationAdapterClassName7 = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(mediationAdapterClassName7)) {
                    StringBuilder adapterLog7 = AppUtils.stringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", mediationAdapterClassName7, ", id = ");
                    adapterLog7.append(interstitialAdManagerB2.currentInterstitialId);
                    MapUtils.log(adapterLog7.toString());
                } else {
                    MapUtils.log("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = " + interstitialAdManagerB2.currentInterstitialId);
                }
                // Same one-shot timeout rule: the flag is cleared so the next result is handled
                // normally.
                if (interstitialAdManagerB2.isTimeOut) {
                    interstitialAdManagerB2.isTimeOut = false;
                    return;
                }
                // The listener receives a new entity each time; none is reused between loads.
                if (interstitialAdManagerB2.mRewardedListener != null) {
                    AdEntity admobNormalInterstitialAdEntity7 = new AdmobNormalInterstitialAdEntity();
                    admobNormalInterstitialAdEntity7.setRewardedType(interstitialAdManagerB2.rewardedType);
                    interstitialAdManagerB2.mRewardedListener.onRewardedAdLoaded(admobNormalInterstitialAdEntity7);
                }
                // Reached only when no timeout was pending.
                interstitialAdManagerB2.isLoadingAd = false;
                return;
            case 7:
                Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
                // Variant 7, InterstitialAdManagerC, same sequence as variant 0.
                InterstitialAdManagerC interstitialAdManagerC = (InterstitialAdManagerC) this.owner;
                interstitialAdManagerC.interstitialAd = interstitialAd;
                // Attached before the timeout check, so both outcomes leave a wired ad on the
                // owner.
                interstitialAd.setFullScreenContentCallback(interstitialAdManagerC.fullScreenContentCallback);
                StringBuilder sb8 = new StringBuilder("admob interstitial onAdLoaded isTimeOut=");
                sb8.append(interstitialAdManagerC.isTimeOut);
                sb8.append(",currentInterstitialId=");
                sb8.append(interstitialAdManagerC.currentInterstitialId);
                MapUtils.log(sb8.toString());
                String mediationAdapterClassName8 = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(mediationAdapterClassName8)) {
                    StringBuilder adapterLog8 = AppUtils.stringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", mediationAdapterClassName8, ", id = ");
                    adapterLog8.append(interstitialAdManagerC.currentInterstitialId);
                    MapUtils.log(adapterLog8.toString());
                } else {
                    MapUtils.log("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = " + interstitialAdManagerC.currentInterstitialId);
                }
                // A pending timeout swallows this result: the flag is cleared and nothing
                // downstream is notified.
                if (interstitialAdManagerC.isTimeOut) {
                    interstitialAdManagerC.isTimeOut = false;
                    return;
                }
                // Optional listener; its absence does not stop isLoadingAd from being cleared.
                if (interstitialAdManagerC.mRewardedListener != null) {
                    AdEntity admobNormalInterstitialAdEntity8 = new AdmobNormalInterstitialAdEntity();
                    admobNormalInterstitialAdEntity8.setRewardedType(interstitialAdManagerC.rewardedType);
                    interstitialAdManagerC.mRewardedListener.onRewardedAdLoaded(admobNormalInterstitialAdEntity8);
                }
                // Last write of the normal path.
                interstitialAdManagerC.isLoadingAd = false;
                return;
            case 8:
                Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
                // Variant 8, InterstitialAdManagerB3, same sequence as variant 0.
                InterstitialAdManagerB3 interstitialAdManagerB3 = (InterstitialAdManagerB3) this.owner;
                interstitialAdManagerB3.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(interstitialAdManagerB3.fullScreenContentCallback);
                StringBuilder sb9 = new StringBuilder("admob interstitial onAdLoaded isTimeOut=");
                sb9.append(interstitialAdManagerB3.isTimeOut);
                sb9.append(",currentInterstitialId=");
                sb9.append(interstitialAdManagerB3.currentInterstitialId);
                MapUtils.log(sb9.toString());
                // Adapter name lookup for logging only.
                String mediationAdapterClassName9 = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(mediationAdapterClassName9)) {
                    StringBuilder adapterLog9 = AppUtils.stringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", mediationAdapterClassName9, ", id = ");
                    adapterLog9.append(interstitialAdManagerB3.currentInterstitialId);
                    MapUtils.log(adapterLog9.toString());
                } else {
                    MapUtils.log("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = " + interstitialAdManagerB3.currentInterstitialId);
                }
                // Timeout consumed, with isLoadingAd left as it was.
                if (interstitialAdManagerB3.isTimeOut) {
                    interstitialAdManagerB3.isTimeOut = false;
                    return;
                }
                // Notified only on the non-timeout path, with the owner's rewardedType.
                if (interstitialAdManagerB3.mRewardedListener != null) {
                    AdEntity admobNormalInterstitialAdEntity9 = new AdmobNormalInterstitialAdEntity();
                    admobNormalInterstitialAdEntity9.setRewardedType(interstitialAdManagerB3.rewardedType);
                    interstitialAdManagerB3.mRewardedListener.onRewardedAdLoaded(admobNormalInterstitialAdEntity9);
                }
                // Cleared after notification.
                interstitialAdManagerB3.isLoadingAd = false;
                return;
            case 9:
                Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
                // Variant 9, InterstitialAdManager2, same sequence as variant 0.
                InterstitialAdManager2 interstitialAdManager2 = (InterstitialAdManager2) this.owner;
                interstitialAdManager2.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(interstitialAdManager2.fullScreenContentCallback);
                StringBuilder sb10 = new StringBuilder("admob interstitial onAdLoaded isTimeOut=");
                sb10.append(interstitialAdManager2.isTimeOut);
                sb10.append(",currentInterstitialId=");
                sb10.append(interstitialAdManager2.currentInterstitialId);
                MapUtils.log(sb10.toString());
                // Read once and logged with the id; an empty value gives the "= null" text.
                String mediationAdapterClassName10 = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(mediationAdapterClassName10)) {
                    StringBuilder adapterLog10 = AppUtils.stringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", mediationAdapterClassName10, ", id = ");
                    adapterLog10.append(interstitialAdManager2.currentInterstitialId);
                    MapUtils.log(adapterLog10.toString());
                } else {
                    MapUtils.log("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = " + interstitialAdManager2.currentInterstitialId);
                }
                // A result after a timeout resets the flag and stops here.
                if (interstitialAdManager2.isTimeOut) {
                    interstitialAdManager2.isTimeOut = false;
                    return;
                }
                // The entity passed on holds only the rewarded type.
                if (interstitialAdManager2.mRewardedListener != null) {
                    AdEntity admobNormalInterstitialAdEntity10 = new AdmobNormalInterstitialAdEntity();
                    admobNormalInterstitialAdEntity10.setRewardedType(interstitialAdManager2.rewardedType);
                    interstitialAdManager2.mRewardedListener.onRewardedAdLoaded(admobNormalInterstitialAdEntity10);
                }
                // Cleared after the listener on the normal path.
                interstitialAdManager2.isLoadingAd = false;
                return;
            case 10:
                Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
                // Variant 10, AdmobInterstitialManager, the last numbered branch, same sequence as
                // variant 0.
                AdmobInterstitialManager admobInterstitialManager = (AdmobInterstitialManager) this.owner;
                admobInterstitialManager.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(admobInterstitialManager.fullScreenContentCallback);
                StringBuilder sb11 = new StringBuilder("admob interstitial onAdLoaded isTimeOut=");
                sb11.append(admobInterstitialManager.isTimeOut);
                sb11.append(",currentInterstitialId=");
                sb11.append(admobInterstitialManager.currentInterstitialId);
                MapUtils.log(sb11.toString());
                // Logging only; the branch's outcome does not depend on this value.
                String mediationAdapterClassName11 = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(mediationAdapterClassName11)) {
                    StringBuilder adapterLog11 = AppUtils.stringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", mediationAdapterClassName11, ", id = ");
                    adapterLog11.append(admobInterstitialManager.currentInterstitialId);
                    MapUtils.log(adapterLog11.toString());
                } else {
                    MapUtils.log("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = " + admobInterstitialManager.currentInterstitialId);
                }
                // Same one-shot timeout handling as the other numbered branches.
                if (admobInterstitialManager.isTimeOut) {
                    admobInterstitialManager.isTimeOut = false;
                    return;
                }
                // Listener notified only when no timeout was pending.
                if (admobInterstitialManager.mRewardedListener != null) {
                    AdEntity admobNormalInterstitialAdEntity11 = new AdmobNormalInterstitialAdEntity();
                    admobNormalInterstitialAdEntity11.setRewardedType(admobInterstitialManager.rewardedType);
                    admobInterstitialManager.mRewardedListener.onRewardedAdLoaded(admobNormalInterstitialAdEntity11);
                }
                // Last numbered-branch write; any variant above 10 or below 0 goes to default
                // instead.
                admobInterstitialManager.isLoadingAd = false;
                return;
            default:
                // App-open branch: logs only through MapUtils.log and skips the adapter-name
                // lookup the numbered branches make.
                MapUtils.log("InterstitialOpenAd onAdLoaded, interstitialAd = " + interstitialAd);
                AppOpenInterstitialManager appOpenInterstitialManager = (AppOpenInterstitialManager) this.owner;
                // Stored and wired before any early return below, so the ad is kept even when it
                // is not shown now.
                appOpenInterstitialManager.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(appOpenInterstitialManager.fullScreenContentCallback);
                StringBuilder sb12 = new StringBuilder("InterstitialOpenAd onAdLoaded isTimeOut=");
                sb12.append(appOpenInterstitialManager.isTimeOut);
                sb12.append(",currentInterstitialId=");
                sb12.append(appOpenInterstitialManager.currentInterstitialId);
                MapUtils.log(sb12.toString());
                // Checked before the timeout flag: while FenvaLinManager reports an open ad
                // showing, the method returns with isTimeOut and isLoadingAd both unchanged,
                // though the ad was already stored and wired above.
                if (FenvaLinManager.getInstance().isOpenAdShowing()) {
                    return;
                }
                // Reached only when no open ad is showing; a pending timeout is consumed and
                // nothing is shown.
                if (appOpenInterstitialManager.isTimeOut) {
                    appOpenInterstitialManager.isTimeOut = false;
                    return;
                }
                // Instead of a rewarded listener, this owner decides through isNeedShow whether to
                // show at once; show receives null as its first argument and the owner's
                // openAdsListener as its second.
                if (appOpenInterstitialManager.isNeedShow) {
                    appOpenInterstitialManager.show(null, appOpenInterstitialManager.openAdsListener);
                }
                // Cleared after show returns, so show runs while the owner still reads as loading;
                // with isNeedShow false the load just ends here.
                appOpenInterstitialManager.isLoadingAd = false;
                return;
        }
    }

    /**
     * Failure path for all variants. Each branch may clear isLoadingAd, logs the error and state,
     * then either consumes a timeout or calls loadNext; unlike the load path, no listener is told
     * about the failure here.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.variant) {
            case 0:
                // Variant 0: the cast must match the class used for variant 0 in handleAdLoaded,
                // since both read the same owner.
                IndependentInterstitialManager independentInterstitialManager = (IndependentInterstitialManager) this.owner;
                // isLoadingAd is cleared only when no preload ids remain. Example: two ids left
                // keeps the flag as it was; an empty list sets it false.
                if (independentInterstitialManager.preloadIdList.isEmpty()) {
                    independentInterstitialManager.isLoadingAd = false;
                }
                // No ad exists on failure, so this line always writes the fixed text "= null"
                // rather than looking up an adapter name; the id and the error's toString follow.
                StringBuilder sb = new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id=");
                sb.append(independentInterstitialManager.currentInterstitialId);
                sb.append(",error = ");
                sb.append(loadAdError.toString());
                MapUtils.log(sb.toString());
                // These Log.i lines run after the isEmpty check, so the isLoadingAd value they
                // print already reflects it.
                Log.i("InterstitialAd", "onAdFailedToLoad, loadAdError = " + loadAdError);
                Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + independentInterstitialManager.preloadIdList.isEmpty());
                Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + independentInterstitialManager.isLoadingAd);
                StringBuilder sb2 = new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut=");
                sb2.append(independentInterstitialManager.isTimeOut);
                sb2.append(",loadAdError=");
                sb2.append(loadAdError.toString());
                MapUtils.log(sb2.toString());
                // A failure during a timeout clears the flag and stops; loadNext is not called, so
                // this result starts no further load.
                if (independentInterstitialManager.isTimeOut) {
                    independentInterstitialManager.isTimeOut = false;
                    return;
                } else {
                    // Called on every non-timeout failure, even when preloadIdList was empty and
                    // isLoadingAd was just set false; what follows is up to the owner's loadNext.
                    independentInterstitialManager.loadNext();
                    AdTracker.getInstance();
                    return;
                }
            case 1:
                // Variant 1, StandardInterstitialManager: same failure flow as variant 0.
                StandardInterstitialManager standardInterstitialManager = (StandardInterstitialManager) this.owner;
                if (standardInterstitialManager.preloadIdList.isEmpty()) {
                    standardInterstitialManager.isLoadingAd = false;
                }
                // Uses the spaced "interstitial adapter" wording, matching this variant's
                // load-path logs.
                StringBuilder sb3 = new StringBuilder("admob interstitial adapter onAdFailedToLoad getMediationAdapterClassName = null , id=");
                sb3.append(standardInterstitialManager.currentInterstitialId);
                sb3.append(",error = ");
                sb3.append(loadAdError.toString());
                MapUtils.log(sb3.toString());
                Log.i("InterstitialAd", "onAdFailedToLoad, loadAdError = " + loadAdError);
                Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + standardInterstitialManager.preloadIdList.isEmpty());
                Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + standardInterstitialManager.isLoadingAd);
                StringBuilder sb4 = new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut=");
                sb4.append(standardInterstitialManager.isTimeOut);
                sb4.append(",loadAdError=");
                sb4.append(loadAdError.toString());
                MapUtils.log(sb4.toString());
                // Timeout consumed without calling loadNext.
                if (standardInterstitialManager.isTimeOut) {
                    standardInterstitialManager.isTimeOut = false;
                    return;
                } else {
                    // Non-timeout failures move on through the owner's loadNext.
                    standardInterstitialManager.loadNext();
                    AdTracker.getInstance();
                    return;
                }
            case 2:
                // Variant 2, SolidInterstitialManager, same failure flow.
                SolidInterstitialManager solidInterstitialManager = (SolidInterstitialManager) this.owner;
                // Flag kept while ids remain, cleared once the list is empty.
                if (solidInterstitialManager.preloadIdList.isEmpty()) {
                    solidInterstitialManager.isLoadingAd = false;
                }
                StringBuilder sb5 = new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id=");
                sb5.append(solidInterstitialManager.currentInterstitialId);
                sb5.append(",error = ");
                sb5.append(loadAdError.toString());
                MapUtils.log(sb5.toString());
                Log.i("InterstitialAd", "onAdFailedToLoad, loadAdError = " + loadAdError);
                Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + solidInterstitialManager.preloadIdList.isEmpty());
                Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + solidInterstitialManager.isLoadingAd);
                StringBuilder sb6 = new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut=");
                sb6.append(solidInterstitialManager.isTimeOut);
                sb6.append(",loadAdError=");
                sb6.append(loadAdError.toString());
                MapUtils.log(sb6.toString());
                // Same one-shot timeout handling as on the load path.
                if (solidInterstitialManager.isTimeOut) {
                    solidInterstitialManager.isTimeOut = false;
                    return;
                } else {
                    // Runs only when isTimeOut was false.
                    solidInterstitialManager.loadNext();
                    AdTracker.getInstance();
                    return;
                }
            case 3:
                // Variant 3, InterstitialAdManager, same failure flow.
                InterstitialAdManager interstitialAdManager = (InterstitialAdManager) this.owner;
                // Example: an empty preloadIdList sets isLoadingAd false before the logs below
                // print it.
                if (interstitialAdManager.preloadIdList.isEmpty()) {
                    interstitialAdManager.isLoadingAd = false;
                }
                StringBuilder sb7 = new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id=");
                sb7.append(interstitialAdManager.currentInterstitialId);
                sb7.append(",error = ");
                sb7.append(loadAdError.toString());
                MapUtils.log(sb7.toString());
                Log.i("InterstitialAd", "onAdFailedToLoad, loadAdError = " + loadAdError);
                Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + interstitialAdManager.preloadIdList.isEmpty());
                Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + interstitialAdManager.isLoadingAd);
                StringBuilder sb8 = new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut=");
                sb8.append(interstitialAdManager.isTimeOut);
                sb8.append(",loadAdError=");
                sb8.append(loadAdError.toString());
                MapUtils.log(sb8.toString());
                // A pending timeout ends the failure handling here.
                if (interstitialAdManager.isTimeOut) {
                    interstitialAdManager.isTimeOut = false;
                    return;
                } else {
                    // Otherwise loadNext is asked for the next attempt.
                    interstitialAdManager.loadNext();
                    AdTracker.getInstance();
                    return;
                }
            case 4:
                // Variant 4, InterstitialAdManagerB, same failure flow.
                InterstitialAdManagerB interstitialAdManagerB = (InterstitialAdManagerB) this.owner;
                if (interstitialAdManagerB.preloadIdList.isEmpty()) {
                    interstitialAdManagerB.isLoadingAd = false;
                }
                StringBuilder sb9 = new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id=");
                sb9.append(interstitialAdManagerB.currentInterstitialId);
                sb9.append(",error = ");
                sb9.append(loadAdError.toString());
                MapUtils.log(sb9.toString());
                Log.i("InterstitialAd", "onAdFailedToLoad, loadAdError = " + loadAdError);
                Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + interstitialAdManagerB.preloadIdList.isEmpty());
                Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + interstitialAdManagerB.isLoadingAd);
                StringBuilder sb10 = new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut=");
                sb10.append(interstitialAdManagerB.isTimeOut);
                sb10.append(",loadAdError=");
                sb10.append(loadAdError.toString());
                MapUtils.log(sb10.toString());
                // Timeout consumed; no loadNext.
                if (interstitialAdManagerB.isTimeOut) {
                    interstitialAdManagerB.isTimeOut = false;
                    return;
                } else {
                    // Non-timeout failure: loadNext runs whether or not ids remain.
                    interstitialAdManagerB.loadNext();
                    AdTracker.getInstance();
                    return;
                }
            case 5:
                // Variant 5, InterstitialAdManagerA, same failure flow.
                InterstitialAdManagerA interstitialAdManagerA = (InterstitialAdManagerA) this.owner;
                if (interstitialAdManagerA.preloadIdList.isEmpty()) {
                    interstitialAdManagerA.isLoadingAd = false;
                }
                StringBuilder sb11 = new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id=");
                sb11.append(interstitialAdManagerA.currentInterstitialId);
                sb11.append(",error = ");
                sb11.append(loadAdError.toString());
                MapUtils.log(sb11.toString());
                Log.i("InterstitialAd", "onAdFailedToLoad, loadAdError = " + loadAdError);
                Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + interstitialAdManagerA.preloadIdList.isEmpty());
                Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + interstitialAdManagerA.isLoadingAd);
                StringBuilder sb12 = new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut=");
                sb12.append(interstitialAdManagerA.isTimeOut);
                sb12.append(",loadAdError=");
                sb12.append(loadAdError.toString());
                MapUtils.log(sb12.toString());
                // Flag reset here, so the next result for this owner is handled normally.
                if (interstitialAdManagerA.isTimeOut) {
                    interstitialAdManagerA.isTimeOut = false;
                    return;
                } else {
                    // loadNext follows every non-timeout failure.
                    interstitialAdManagerA.loadNext();
                    AdTracker.getInstance();
                    return;
                }
            case 6:
                // Variant 6, InterstitialAdManagerB2, same failure flow.
                InterstitialAdManagerB2 interstitialAdManagerB2 = (InterstitialAdManagerB2) this.owner;
                if (interstitialAdManagerB2.preloadIdList.isEmpty()) {
                    interstitialAdManagerB2.isLoadingAd = false;
                }
                StringBuilder sb13 = new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id=");
                sb13.append(interstitialAdManagerB2.currentInterstitialId);
                sb13.append(",error = ");
                sb13.append(loadAdError.toString());
                MapUtils.log(sb13.toString());
                Log.i("InterstitialAd", "onAdFailedToLoad, loadAdError = " + loadAdError);
                Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + interstitialAdManagerB2.preloadIdList.isEmpty());
                Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + interstitialAdManagerB2.isLoadingAd);
                StringBuilder sb14 = new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut=");
                sb14.append(interstitialAdManagerB2.isTimeOut);
                sb14.append(",loadAdError=");
                sb14.append(loadAdError.toString());
                MapUtils.log(sb14.toString());
                // Timeout path returns without loadNext.
                if (interstitialAdManagerB2.isTimeOut) {
                    interstitialAdManagerB2.isTimeOut = false;
                    return;
                } else {
                    // Normal failure path continues through loadNext.
                    interstitialAdManagerB2.loadNext();
                    AdTracker.getInstance();
                    return;
                }
            case 7:
                // Variant 7, InterstitialAdManagerC, same failure flow.
                InterstitialAdManagerC interstitialAdManagerC = (InterstitialAdManagerC) this.owner;
                if (interstitialAdManagerC.preloadIdList.isEmpty()) {
                    interstitialAdManagerC.isLoadingAd = false;
                }
                StringBuilder sb15 = new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id=");
                sb15.append(interstitialAdManagerC.currentInterstitialId);
                sb15.append(",error = ");
                sb15.append(loadAdError.toString());
                MapUtils.log(sb15.toString());
                Log.i("InterstitialAd", "onAdFailedToLoad, loadAdError = " + loadAdError);
                Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + interstitialAdManagerC.preloadIdList.isEmpty());
                Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + interstitialAdManagerC.isLoadingAd);
                StringBuilder sb16 = new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut=");
                sb16.append(interstitialAdManagerC.isTimeOut);
                sb16.append(",loadAdError=");
                sb16.append(loadAdError.toString());
                MapUtils.log(sb16.toString());
                // One-shot timeout cleared, handling stops.
                if (interstitialAdManagerC.isTimeOut) {
                    interstitialAdManagerC.isTimeOut = false;
                    return;
                } else {
                    // loadNext called after the logs.
                    interstitialAdManagerC.loadNext();
                    AdTracker.getInstance();
                    return;
                }
            case 8:
                // Variant 8, InterstitialAdManagerB3, same failure flow.
                InterstitialAdManagerB3 interstitialAdManagerB3 = (InterstitialAdManagerB3) this.owner;
                if (interstitialAdManagerB3.preloadIdList.isEmpty()) {
                    interstitialAdManagerB3.isLoadingAd = false;
                }
                StringBuilder sb17 = new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id=");
                sb17.append(interstitialAdManagerB3.currentInterstitialId);
                sb17.append(",error = ");
                sb17.append(loadAdError.toString());
                MapUtils.log(sb17.toString());
                Log.i("InterstitialAd", "onAdFailedToLoad, loadAdError = " + loadAdError);
                Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + interstitialAdManagerB3.preloadIdList.isEmpty());
                Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + interstitialAdManagerB3.isLoadingAd);
                StringBuilder sb18 = new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut=");
                sb18.append(interstitialAdManagerB3.isTimeOut);
                sb18.append(",loadAdError=");
                sb18.append(loadAdError.toString());
                MapUtils.log(sb18.toString());
                // Timeout consumed.
                if (interstitialAdManagerB3.isTimeOut) {
                    interstitialAdManagerB3.isTimeOut = false;
                    return;
                } else {
                    // loadNext on a non-timeout failure.
                    interstitialAdManagerB3.loadNext();
                    AdTracker.getInstance();
                    return;
                }
            case 9:
                // Variant 9, InterstitialAdManager2, same failure flow.
                InterstitialAdManager2 interstitialAdManager2 = (InterstitialAdManager2) this.owner;
                if (interstitialAdManager2.preloadIdList.isEmpty()) {
                    interstitialAdManager2.isLoadingAd = false;
                }
                StringBuilder sb19 = new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id=");
                sb19.append(interstitialAdManager2.currentInterstitialId);
                sb19.append(",error = ");
                sb19.append(loadAdError.toString());
                MapUtils.log(sb19.toString());
                Log.i("InterstitialAd", "onAdFailedToLoad, loadAdError = " + loadAdError);
                Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + interstitialAdManager2.preloadIdList.isEmpty());
                Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + interstitialAdManager2.isLoadingAd);
                StringBuilder sb20 = new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut=");
                sb20.append(interstitialAdManager2.isTimeOut);
                sb20.append(",loadAdError=");
                sb20.append(loadAdError.toString());
                MapUtils.log(sb20.toString());
                // Timeout consumed; nothing else runs.
                if (interstitialAdManager2.isTimeOut) {
                    interstitialAdManager2.isTimeOut = false;
                    return;
                } else {
                    // loadNext on a non-timeout failure.
                    interstitialAdManager2.loadNext();
                    AdTracker.getInstance();
                    return;
                }
            case 10:
                // Variant 10, AdmobInterstitialManager, same failure flow.
                AdmobInterstitialManager admobInterstitialManager = (AdmobInterstitialManager) this.owner;
                if (admobInterstitialManager.preloadIdList.isEmpty()) {
                    admobInterstitialManager.isLoadingAd = false;
                }
                StringBuilder sb21 = new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id=");
                sb21.append(admobInterstitialManager.currentInterstitialId);
                sb21.append(",error = ");
                sb21.append(loadAdError.toString());
                MapUtils.log(sb21.toString());
                Log.i("InterstitialAd", "onAdFailedToLoad, loadAdError = " + loadAdError);
                Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + admobInterstitialManager.preloadIdList.isEmpty());
                Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + admobInterstitialManager.isLoadingAd);
                StringBuilder sb22 = new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut=");
                sb22.append(admobInterstitialManager.isTimeOut);
                sb22.append(",loadAdError=");
                sb22.append(loadAdError.toString());
                MapUtils.log(sb22.toString());
                // Timeout consumed.
                if (admobInterstitialManager.isTimeOut) {
                    admobInterstitialManager.isTimeOut = false;
                    return;
                } else {
                    // loadNext on a non-timeout failure.
                    admobInterstitialManager.loadNext();
                    AdTracker.getInstance();
                    return;
                }
            default:
                // App-open owner for every variant outside 0 to 10, the same class the load path's
                // default branch expects.
                AppOpenInterstitialManager appOpenInterstitialManager = (AppOpenInterstitialManager) this.owner;
                // Same empty-list rule as the numbered branches.
                if (appOpenInterstitialManager.preloadIdList.isEmpty()) {
                    appOpenInterstitialManager.isLoadingAd = false;
                }
                // All output goes through MapUtils.log, and the fixed adapter-name line of the
                // numbered branches is left out.
                MapUtils.log("InterstitialOpenAd onAdFailedToLoad, loadAdError = " + loadAdError);
                MapUtils.log("InterstitialOpenAd onAdFailedToLoad, preloadIdList.isEmpty() = " + appOpenInterstitialManager.preloadIdList.isEmpty());
                MapUtils.log("InterstitialOpenAd onAdFailedToLoad, isLoadingAd = " + appOpenInterstitialManager.isLoadingAd);
                StringBuilder sb23 = new StringBuilder("InterstitialOpenAd onAdFailedToLoad isTimeOut=");
                sb23.append(appOpenInterstitialManager.isTimeOut);
                sb23.append(",loadAdError=");
                sb23.append(loadAdError.toString());
                MapUtils.log(sb23.toString());
                // No open-ad-showing check here, unlike the load path: a timeout is consumed
                // regardless of what FenvaLinManager reports.
                if (appOpenInterstitialManager.isTimeOut) {
                    appOpenInterstitialManager.isTimeOut = false;
                    return;
                } else {
                    // Calls loadNext just as the numbered branches do.
                    appOpenInterstitialManager.loadNext();
                    AdTracker.getInstance();
                    return;
                }
        }
    }

    /**
     * SDK entry point for a successful load. Every case, default included, makes the same call, so
     * all variant-specific work happens in handleAdLoaded and this switch does not change
     * behaviour.
     */
    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        switch (this.variant) {
            case 0:
                handleAdLoaded(interstitialAd);
                return;
            case 1:
                handleAdLoaded(interstitialAd);
                return;
            case 2:
                handleAdLoaded(interstitialAd);
                return;
            case 3:
                handleAdLoaded(interstitialAd);
                return;
            case 4:
                handleAdLoaded(interstitialAd);
                return;
            case 5:
                handleAdLoaded(interstitialAd);
                return;
            case 6:
                handleAdLoaded(interstitialAd);
                return;
            case 7:
                handleAdLoaded(interstitialAd);
                return;
            case 8:
                handleAdLoaded(interstitialAd);
                return;
            case 9:
                handleAdLoaded(interstitialAd);
                return;
            case 10:
                handleAdLoaded(interstitialAd);
                return;
            // Out-of-range variants land here as well and rely on handleAdLoaded's default branch,
            // which casts to AppOpenInterstitialManager.
            default:
                handleAdLoaded(interstitialAd);
                return;
        }
    }
}
