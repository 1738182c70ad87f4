/*
 * Receives AppLovin MAX interstitial callbacks and applies them to one of twelve ad-manager types,
 * chosen by an integer fixed at construction. Every callback switches on that index, casts the
 * stored target to the matching type, and reads or writes the fields those types share by name:
 * isTimeOut, currentInterstitialId, mRewardedListener, rewardedType, isAlreadyShowed and
 * interstitialAd. A pending isTimeOut flag consumes a load or a load failure; otherwise loads go
 * to the rewarded listener and failures start a new load. Display marks the ad as showing, and
 * hiding destroys it and reports a close and a reward. Index 1 instead drives an open-ad flow
 * through FenvaLinManager.
 */
package app.ads.applovin;

import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.ApplovinInterstitialAdEntity;

import app.tracking.AdTracker;
import app.log.MapUtils;

/**
 * All six callbacks have the same shape: switch on adapterIndex, cast target to the type for that
 * index, then use fields with the same names on that type. Supporting another manager type means
 * adding a case with its own cast to every one of the six switches, since any index without a case
 * falls into the default branch.
 */
public final class ApplovinInterstitialListener implements MaxAdListener {
    /**
     * The manager whose state each callback reads and writes. It is held as Object so that one
     * listener class can serve every manager type, and each branch recovers the concrete type by
     * casting according to adapterIndex.
     */
    final Object target;
    /**
     * Selects the switch branch and therefore the cast type. Values 0 to 10 each map to one
     * manager class, and any other value, such as -1 or 11, lands in the default branch, which
     * casts to ApplovinInterstitialAdManagerStandard.
     */
    public final int adapterIndex;

    /**
     * Precondition: target must be an instance of the type that index selects; for example, index
     * 1 needs an ApplovinInterstitialOpenAdAdapter. Nothing here checks this, so a mismatch first
     * appears as a ClassCastException inside a later SDK callback. A null target instead throws
     * NullPointerException at the first field access, except in onAdClicked, which never touches
     * it.
     */
    public ApplovinInterstitialListener(Object target, int index) {
        this.adapterIndex = index;
        this.target = target;
    }

    /**
     * Called by the SDK when an ad finishes loading. For a non-null ad it logs the mediated
     * network name and the manager's current ad unit id, then either consumes a pending timeout or
     * passes the load on. The MaxAd argument is used only for its network name and is not stored
     * anywhere.
     */
    @Override
    public final void onAdLoaded(final MaxAd ad) {
        // Java matches case labels regardless of their order, so the default branch written first
        // still runs only for indices other than 0 to 10. Control never falls from one branch into
        // the next, because every branch ends in break or in return.
        switch (adapterIndex) {
            // Default branch: target is an ApplovinInterstitialAdManagerStandard. Unlike case 0,
            // the entity it forwards carries the rewarded type but no ad id.
            default:
                // A null ad is logged and ignored before any state is read. isTimeOut therefore
                // keeps its value and the listener hears nothing, so an armed timeout flag stays
                // armed for the next callback.
                if (ad == null) {
                    MapUtils.log("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }
                // The try covers only the network-name logging, so an exception thrown while
                // reading the name is printed and the method goes on to the timeout check. A
                // ClassCastException caught here from a mismatched target is thrown again,
                // uncaught, by the cast in the next statement.
                try {
                    String network = ad.getNetworkName();
                    // TextUtils.isEmpty is true for both null and an empty string, so either one
                    // takes the else branch, which prints the literal word null in place of a
                    // name.
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = " + network + ", id = " + ((ApplovinInterstitialAdManagerStandard) target).currentInterstitialId);
                    } else {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = null , id = " + ((ApplovinInterstitialAdManagerStandard) target).currentInterstitialId);
                    }
                } catch (Exception e) {
                    // printStackTrace writes to standard error rather than through MapUtils.log,
                    // so this failure does not appear among the MapUtils log lines around it.
                    e.printStackTrace();
                }
                // Logs the flag before it is consumed, so on the one callback that will be
                // swallowed the log shows isTimeOut=true.
                MapUtils.log("applovin interstitial onAdLoaded isTimeOut=" + ((ApplovinInterstitialAdManagerStandard) target).isTimeOut + ",currentInterstitialId=" + ((ApplovinInterstitialAdManagerStandard) target).currentInterstitialId);
                // isTimeOut works as a one-shot token: when it is set, this load is dropped and
                // the flag is cleared, so only the first callback after it is affected. Example:
                // the flag is true and a load arrives, so the flag becomes false and nothing is
                // forwarded; a second load then finds false and reaches the listener.
                if (((ApplovinInterstitialAdManagerStandard) target).isTimeOut) {
                    ((ApplovinInterstitialAdManagerStandard) target).isTimeOut = false;
                } else {
                    // If no rewarded listener is registered, this method forwards the load to no
                    // one, and the load is signalled only through the log lines above.
                    if (((ApplovinInterstitialAdManagerStandard) target).mRewardedListener != null) {
                        // A new entity is built for every load. Its rewarded type is copied from
                        // the manager when this callback runs, not when the load was requested, so
                        // a rewardedType changed in between is what the listener receives.
                        AdEntity adEntity = new ApplovinInterstitialAdEntity();
                        adEntity.setRewardedType(((ApplovinInterstitialAdManagerStandard) target).rewardedType);
                        ((ApplovinInterstitialAdManagerStandard) target).mRewardedListener.onRewardedAdLoaded(adEntity);
                    }
                }
                break;
            // Case 0 casts to ApplovinInterstitialManager. It is the only onAdLoaded branch that
            // also sets the entity's ad id, taken from currentInterstitialId.
            case 0:
                if (ad == null) {
                    MapUtils.log("applovin interstitial onAdLoaded ad is not invalidated");
                    // As in the default branch, the early return leaves the timeout flag untouched
                    // for this manager.
                    return;
                }
                try {
                    String network = ad.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = " + network + ", id = " + ((ApplovinInterstitialManager) target).currentInterstitialId);
                    } else {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = null , id = " + ((ApplovinInterstitialManager) target).currentInterstitialId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin interstitial onAdLoaded isTimeOut=" + ((ApplovinInterstitialManager) target).isTimeOut + ",currentInterstitialId=" + ((ApplovinInterstitialManager) target).currentInterstitialId);
                if (((ApplovinInterstitialManager) target).isTimeOut) {
                    ((ApplovinInterstitialManager) target).isTimeOut = false;
                } else {
                    if (((ApplovinInterstitialManager) target).mRewardedListener != null) {
                        AdEntity adEntity = new ApplovinInterstitialAdEntity();
                        // The id is read at callback time, so if currentInterstitialId changed
                        // after the load was requested, the entity carries the newer value.
                        adEntity.setAdId(((ApplovinInterstitialManager) target).currentInterstitialId);
                        adEntity.setRewardedType(((ApplovinInterstitialManager) target).rewardedType);
                        ((ApplovinInterstitialManager) target).mRewardedListener.onRewardedAdLoaded(adEntity);
                    }
                }
                break;
            // Case 1 serves ApplovinInterstitialOpenAdAdapter. It has no rewarded-listener path,
            // and when a show is pending it shows the ad straight away instead of forwarding a
            // load event.
            case 1:
                if (ad == null) {
                    MapUtils.log("ApplovinInterstitialOpenAd onAdLoaded ad is not invalidated");
                    // Returning here leaves isNeedShow as it was, so a pending show request
                    // survives a null-ad callback.
                    return;
                }
                try {
                    String network = ad.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("ApplovinInterstitialOpenAd adapter onAdLoaded getNetworkName = " + network + ", id = " + ((ApplovinInterstitialOpenAdAdapter) target).currentInterstitialId);
                    } else {
                        MapUtils.log("ApplovinInterstitialOpenAd adapter onAdLoaded getNetworkName = null , id = " + ((ApplovinInterstitialOpenAdAdapter) target).currentInterstitialId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("ApplovinInterstitialOpenAd onAdLoaded isTimeOut=" + ((ApplovinInterstitialOpenAdAdapter) target).isTimeOut + ",currentInterstitialId=" + ((ApplovinInterstitialOpenAdAdapter) target).currentInterstitialId);
                // A timed-out load is dropped just as in the other branches. Otherwise the ad is
                // shown only if isNeedShow is set, with null as the first argument and the
                // adapter's stored openAdsListener as the second. When isNeedShow is false, this
                // callback only logs and does nothing further with the loaded ad.
                if (((ApplovinInterstitialOpenAdAdapter) target).isTimeOut) {
                    ((ApplovinInterstitialOpenAdAdapter) target).isTimeOut = false;
                } else if (((ApplovinInterstitialOpenAdAdapter) target).isNeedShow) {
                    ((ApplovinInterstitialOpenAdAdapter) target).showAd(null, ((ApplovinInterstitialOpenAdAdapter) target).openAdsListener);
                }
                break;
            // Case 2 casts to ApplovinIndependentInterstitialManager. It follows the default
            // branch step for step, so its entity carries the rewarded type but no ad id.
            case 2:
                if (ad == null) {
                    MapUtils.log("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }
                try {
                    String network = ad.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = " + network + ", id = " + ((ApplovinIndependentInterstitialManager) target).currentInterstitialId);
                    } else {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = null , id = " + ((ApplovinIndependentInterstitialManager) target).currentInterstitialId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin interstitial onAdLoaded isTimeOut=" + ((ApplovinIndependentInterstitialManager) target).isTimeOut + ",currentInterstitialId=" + ((ApplovinIndependentInterstitialManager) target).currentInterstitialId);
                if (((ApplovinIndependentInterstitialManager) target).isTimeOut) {
                    ((ApplovinIndependentInterstitialManager) target).isTimeOut = false;
                } else {
                    // The listener field is read directly on the manager, so a listener set or
                    // cleared on that object before the load completes decides whether this load
                    // is reported.
                    if (((ApplovinIndependentInterstitialManager) target).mRewardedListener != null) {
                        AdEntity adEntity = new ApplovinInterstitialAdEntity();
                        adEntity.setRewardedType(((ApplovinIndependentInterstitialManager) target).rewardedType);
                        ((ApplovinIndependentInterstitialManager) target).mRewardedListener.onRewardedAdLoaded(adEntity);
                    }
                }
                break;
            // Case 3 casts to ApplovinSolidInterstitialManager and follows the same load flow as
            // the default branch, with no ad id on the forwarded entity.
            case 3:
                if (ad == null) {
                    MapUtils.log("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }
                try {
                    String network = ad.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = " + network + ", id = " + ((ApplovinSolidInterstitialManager) target).currentInterstitialId);
                    } else {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = null , id = " + ((ApplovinSolidInterstitialManager) target).currentInterstitialId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin interstitial onAdLoaded isTimeOut=" + ((ApplovinSolidInterstitialManager) target).isTimeOut + ",currentInterstitialId=" + ((ApplovinSolidInterstitialManager) target).currentInterstitialId);
                if (((ApplovinSolidInterstitialManager) target).isTimeOut) {
                    ((ApplovinSolidInterstitialManager) target).isTimeOut = false;
                } else {
                    if (((ApplovinSolidInterstitialManager) target).mRewardedListener != null) {
                        AdEntity adEntity = new ApplovinInterstitialAdEntity();
                        adEntity.setRewardedType(((ApplovinSolidInterstitialManager) target).rewardedType);
                        ((ApplovinSolidInterstitialManager) target).mRewardedListener.onRewardedAdLoaded(adEntity);
                    }
                }
                break;
            // Case 4 casts to ApplovinSpecificInterstitialManager and follows the same load flow
            // as the default branch, with no ad id on the forwarded entity.
            case 4:
                if (ad == null) {
                    MapUtils.log("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }
                try {
                    String network = ad.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = " + network + ", id = " + ((ApplovinSpecificInterstitialManager) target).currentInterstitialId);
                    } else {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = null , id = " + ((ApplovinSpecificInterstitialManager) target).currentInterstitialId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin interstitial onAdLoaded isTimeOut=" + ((ApplovinSpecificInterstitialManager) target).isTimeOut + ",currentInterstitialId=" + ((ApplovinSpecificInterstitialManager) target).currentInterstitialId);
                if (((ApplovinSpecificInterstitialManager) target).isTimeOut) {
                    ((ApplovinSpecificInterstitialManager) target).isTimeOut = false;
                } else {
                    if (((ApplovinSpecificInterstitialManager) target).mRewardedListener != null) {
                        AdEntity adEntity = new ApplovinInterstitialAdEntity();
                        adEntity.setRewardedType(((ApplovinSpecificInterstitialManager) target).rewardedType);
                        ((ApplovinSpecificInterstitialManager) target).mRewardedListener.onRewardedAdLoaded(adEntity);
                    }
                }
                break;
            // Case 5 casts to ApplovinInterstitialAdManagerFive. Its timeout check and forwarding
            // are the same as in the default branch.
            case 5:
                if (ad == null) {
                    MapUtils.log("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }
                try {
                    String network = ad.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = " + network + ", id = " + ((ApplovinInterstitialAdManagerFive) target).currentInterstitialId);
                    } else {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = null , id = " + ((ApplovinInterstitialAdManagerFive) target).currentInterstitialId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin interstitial onAdLoaded isTimeOut=" + ((ApplovinInterstitialAdManagerFive) target).isTimeOut + ",currentInterstitialId=" + ((ApplovinInterstitialAdManagerFive) target).currentInterstitialId);
                if (((ApplovinInterstitialAdManagerFive) target).isTimeOut) {
                    ((ApplovinInterstitialAdManagerFive) target).isTimeOut = false;
                } else {
                    if (((ApplovinInterstitialAdManagerFive) target).mRewardedListener != null) {
                        AdEntity adEntity = new ApplovinInterstitialAdEntity();
                        adEntity.setRewardedType(((ApplovinInterstitialAdManagerFive) target).rewardedType);
                        ((ApplovinInterstitialAdManagerFive) target).mRewardedListener.onRewardedAdLoaded(adEntity);
                    }
                }
                break;
            // Case 6 casts to ApplovinInterstitialAdManagerFour, so index 6 maps to the class
            // named Four and not to a class named Six.
            case 6:
                if (ad == null) {
                    MapUtils.log("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }
                try {
                    String network = ad.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = " + network + ", id = " + ((ApplovinInterstitialAdManagerFour) target).currentInterstitialId);
                    } else {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = null , id = " + ((ApplovinInterstitialAdManagerFour) target).currentInterstitialId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin interstitial onAdLoaded isTimeOut=" + ((ApplovinInterstitialAdManagerFour) target).isTimeOut + ",currentInterstitialId=" + ((ApplovinInterstitialAdManagerFour) target).currentInterstitialId);
                if (((ApplovinInterstitialAdManagerFour) target).isTimeOut) {
                    ((ApplovinInterstitialAdManagerFour) target).isTimeOut = false;
                } else {
                    if (((ApplovinInterstitialAdManagerFour) target).mRewardedListener != null) {
                        AdEntity adEntity = new ApplovinInterstitialAdEntity();
                        adEntity.setRewardedType(((ApplovinInterstitialAdManagerFour) target).rewardedType);
                        ((ApplovinInterstitialAdManagerFour) target).mRewardedListener.onRewardedAdLoaded(adEntity);
                    }
                }
                break;
            // Case 7 casts to ApplovinInterstitialAdManagerOne. The numbers in the manager class
            // names do not match their case indices, so look up the index here rather than
            // deriving it from the name.
            case 7:
                if (ad == null) {
                    MapUtils.log("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }
                try {
                    String network = ad.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = " + network + ", id = " + ((ApplovinInterstitialAdManagerOne) target).currentInterstitialId);
                    } else {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = null , id = " + ((ApplovinInterstitialAdManagerOne) target).currentInterstitialId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin interstitial onAdLoaded isTimeOut=" + ((ApplovinInterstitialAdManagerOne) target).isTimeOut + ",currentInterstitialId=" + ((ApplovinInterstitialAdManagerOne) target).currentInterstitialId);
                if (((ApplovinInterstitialAdManagerOne) target).isTimeOut) {
                    ((ApplovinInterstitialAdManagerOne) target).isTimeOut = false;
                } else {
                    if (((ApplovinInterstitialAdManagerOne) target).mRewardedListener != null) {
                        AdEntity adEntity = new ApplovinInterstitialAdEntity();
                        adEntity.setRewardedType(((ApplovinInterstitialAdManagerOne) target).rewardedType);
                        ((ApplovinInterstitialAdManagerOne) target).mRewardedListener.onRewardedAdLoaded(adEntity);
                    }
                }
                break;
            // Case 8 casts to ApplovinInterstitialAdManagerSix, with the same load flow as the
            // default branch.
            case 8:
                if (ad == null) {
                    MapUtils.log("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }
                try {
                    String network = ad.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = " + network + ", id = " + ((ApplovinInterstitialAdManagerSix) target).currentInterstitialId);
                    } else {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = null , id = " + ((ApplovinInterstitialAdManagerSix) target).currentInterstitialId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin interstitial onAdLoaded isTimeOut=" + ((ApplovinInterstitialAdManagerSix) target).isTimeOut + ",currentInterstitialId=" + ((ApplovinInterstitialAdManagerSix) target).currentInterstitialId);
                if (((ApplovinInterstitialAdManagerSix) target).isTimeOut) {
                    ((ApplovinInterstitialAdManagerSix) target).isTimeOut = false;
                } else {
                    if (((ApplovinInterstitialAdManagerSix) target).mRewardedListener != null) {
                        AdEntity adEntity = new ApplovinInterstitialAdEntity();
                        adEntity.setRewardedType(((ApplovinInterstitialAdManagerSix) target).rewardedType);
                        ((ApplovinInterstitialAdManagerSix) target).mRewardedListener.onRewardedAdLoaded(adEntity);
                    }
                }
                break;
            // Case 9 casts to ApplovinInterstitialAdManagerThree, with the same load flow as the
            // default branch.
            case 9:
                if (ad == null) {
                    MapUtils.log("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }
                try {
                    String network = ad.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = " + network + ", id = " + ((ApplovinInterstitialAdManagerThree) target).currentInterstitialId);
                    } else {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = null , id = " + ((ApplovinInterstitialAdManagerThree) target).currentInterstitialId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin interstitial onAdLoaded isTimeOut=" + ((ApplovinInterstitialAdManagerThree) target).isTimeOut + ",currentInterstitialId=" + ((ApplovinInterstitialAdManagerThree) target).currentInterstitialId);
                if (((ApplovinInterstitialAdManagerThree) target).isTimeOut) {
                    ((ApplovinInterstitialAdManagerThree) target).isTimeOut = false;
                } else {
                    if (((ApplovinInterstitialAdManagerThree) target).mRewardedListener != null) {
                        AdEntity adEntity = new ApplovinInterstitialAdEntity();
                        adEntity.setRewardedType(((ApplovinInterstitialAdManagerThree) target).rewardedType);
                        ((ApplovinInterstitialAdManagerThree) target).mRewardedListener.onRewardedAdLoaded(adEntity);
                    }
                }
                break;
            // Case 10 casts to ApplovinInterstitialAdManagerTwo, the highest index with its own
            // case; index 11 or above falls to the default branch.
            case 10:
                if (ad == null) {
                    MapUtils.log("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }
                try {
                    String network = ad.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = " + network + ", id = " + ((ApplovinInterstitialAdManagerTwo) target).currentInterstitialId);
                    } else {
                        MapUtils.log("applovin interstitial adapter onAdLoaded getNetworkName = null , id = " + ((ApplovinInterstitialAdManagerTwo) target).currentInterstitialId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MapUtils.log("applovin interstitial onAdLoaded isTimeOut=" + ((ApplovinInterstitialAdManagerTwo) target).isTimeOut + ",currentInterstitialId=" + ((ApplovinInterstitialAdManagerTwo) target).currentInterstitialId);
                if (((ApplovinInterstitialAdManagerTwo) target).isTimeOut) {
                    ((ApplovinInterstitialAdManagerTwo) target).isTimeOut = false;
                } else {
                    if (((ApplovinInterstitialAdManagerTwo) target).mRewardedListener != null) {
                        AdEntity adEntity = new ApplovinInterstitialAdEntity();
                        adEntity.setRewardedType(((ApplovinInterstitialAdManagerTwo) target).rewardedType);
                        ((ApplovinInterstitialAdManagerTwo) target).mRewardedListener.onRewardedAdLoaded(adEntity);
                    }
                }
                break;
        }
    }

    /**
     * Called by the SDK when a load fails. Unless a timeout has already claimed the request, the
     * manager at once issues a new load through loadInterstitialAd, so a run of failures produces
     * a run of fresh requests. This method keeps no attempt count and adds no delay. The adUnitId
     * parameter is not read, and the logs use the manager's currentInterstitialId instead.
     */
    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        switch (adapterIndex) {
            // Default branch, for any index outside 0 to 10: it logs and retries through
            // ApplovinInterstitialAdManagerStandard. Every case below repeats this log-then-retry
            // sequence and differs only in the cast type.
            default:
                // error is dereferenced without a null check, so a null error throws
                // NullPointerException here, before the timeout flag is read or any reload starts.
                MapUtils.log("applovin interstitial onAdFailedToLoad isTimeOut=" + ((ApplovinInterstitialAdManagerStandard) target).isTimeOut + ",loadAdError=" + error.getMessage());
                MapUtils.log("applovin interstitial adapter onAdLoadFailed id=" + ((ApplovinInterstitialAdManagerStandard) target).currentInterstitialId + ",error = " + error.toString());
                // If the timeout has already fired, the failure only clears the flag and starts no
                // reload. Example: the flag is true and a failure arrives, so the flag becomes
                // false and nothing else happens; with the flag false, loadInterstitialAd runs at
                // once.
                if (((ApplovinInterstitialAdManagerStandard) target).isTimeOut) {
                    ((ApplovinInterstitialAdManagerStandard) target).isTimeOut = false;
                } else {
                    ((ApplovinInterstitialAdManagerStandard) target).loadInterstitialAd();
                    AdTracker.getInstance();
                }
                break;
            // Case 0 retries through ApplovinInterstitialManager. The reload reuses whatever
            // currentInterstitialId the manager holds at that moment.
            case 0:
                MapUtils.log("applovin interstitial onAdFailedToLoad isTimeOut=" + ((ApplovinInterstitialManager) target).isTimeOut + ",loadAdError=" + error.getMessage());
                MapUtils.log("applovin interstitial adapter onAdLoadFailed id=" + ((ApplovinInterstitialManager) target).currentInterstitialId + ",error = " + error.toString());
                if (((ApplovinInterstitialManager) target).isTimeOut) {
                    ((ApplovinInterstitialManager) target).isTimeOut = false;
                } else {
                    ((ApplovinInterstitialManager) target).loadInterstitialAd();
                    AdTracker.getInstance();
                }
                break;
            // The open-ad adapter retries the same way. isNeedShow is not changed here, so a later
            // successful load can still trigger the show in onAdLoaded.
            case 1:
                MapUtils.log("ApplovinInterstitialOpenAd onAdFailedToLoad isTimeOut=" + ((ApplovinInterstitialOpenAdAdapter) target).isTimeOut + ",loadAdError=" + error.getMessage());
                MapUtils.log("ApplovinInterstitialOpenAd adapter onAdLoadFailed id=" + ((ApplovinInterstitialOpenAdAdapter) target).currentInterstitialId + ",error = " + error.toString());
                if (((ApplovinInterstitialOpenAdAdapter) target).isTimeOut) {
                    ((ApplovinInterstitialOpenAdAdapter) target).isTimeOut = false;
                } else {
                    ((ApplovinInterstitialOpenAdAdapter) target).loadInterstitialAd();
                    AdTracker.getInstance();
                }
                break;
            // Case 2 retries through ApplovinIndependentInterstitialManager.
            case 2:
                MapUtils.log("applovin interstitial onAdFailedToLoad isTimeOut=" + ((ApplovinIndependentInterstitialManager) target).isTimeOut + ",loadAdError=" + error.getMessage());
                MapUtils.log("applovin interstitial adapter onAdLoadFailed id=" + ((ApplovinIndependentInterstitialManager) target).currentInterstitialId + ",error = " + error.toString());
                if (((ApplovinIndependentInterstitialManager) target).isTimeOut) {
                    ((ApplovinIndependentInterstitialManager) target).isTimeOut = false;
                } else {
                    ((ApplovinIndependentInterstitialManager) target).loadInterstitialAd();
                    AdTracker.getInstance();
                }
                break;
            // Case 3 retries through ApplovinSolidInterstitialManager.
            case 3:
                MapUtils.log("applovin interstitial onAdFailedToLoad isTimeOut=" + ((ApplovinSolidInterstitialManager) target).isTimeOut + ",loadAdError=" + error.getMessage());
                MapUtils.log("applovin interstitial adapter onAdLoadFailed id=" + ((ApplovinSolidInterstitialManager) target).currentInterstitialId + ",error = " + error.toString());
                if (((ApplovinSolidInterstitialManager) target).isTimeOut) {
                    ((ApplovinSolidInterstitialManager) target).isTimeOut = false;
                } else {
                    ((ApplovinSolidInterstitialManager) target).loadInterstitialAd();
                    AdTracker.getInstance();
                }
                break;
            // Case 4 retries through ApplovinSpecificInterstitialManager.
            case 4:
                MapUtils.log("applovin interstitial onAdFailedToLoad isTimeOut=" + ((ApplovinSpecificInterstitialManager) target).isTimeOut + ",loadAdError=" + error.getMessage());
                MapUtils.log("applovin interstitial adapter onAdLoadFailed id=" + ((ApplovinSpecificInterstitialManager) target).currentInterstitialId + ",error = " + error.toString());
                if (((ApplovinSpecificInterstitialManager) target).isTimeOut) {
                    ((ApplovinSpecificInterstitialManager) target).isTimeOut = false;
                } else {
                    ((ApplovinSpecificInterstitialManager) target).loadInterstitialAd();
                    AdTracker.getInstance();
                }
                break;
            // Cases 5 to 10 retry through the numbered managers, using the same index-to-class
            // mapping as in onAdLoaded: Five, Four, One, Six, Three, Two.
            case 5:
                MapUtils.log("applovin interstitial onAdFailedToLoad isTimeOut=" + ((ApplovinInterstitialAdManagerFive) target).isTimeOut + ",loadAdError=" + error.getMessage());
                MapUtils.log("applovin interstitial adapter onAdLoadFailed id=" + ((ApplovinInterstitialAdManagerFive) target).currentInterstitialId + ",error = " + error.toString());
                if (((ApplovinInterstitialAdManagerFive) target).isTimeOut) {
                    ((ApplovinInterstitialAdManagerFive) target).isTimeOut = false;
                } else {
                    ((ApplovinInterstitialAdManagerFive) target).loadInterstitialAd();
                    AdTracker.getInstance();
                }
                break;
            case 6:
                MapUtils.log("applovin interstitial onAdFailedToLoad isTimeOut=" + ((ApplovinInterstitialAdManagerFour) target).isTimeOut + ",loadAdError=" + error.getMessage());
                MapUtils.log("applovin interstitial adapter onAdLoadFailed id=" + ((ApplovinInterstitialAdManagerFour) target).currentInterstitialId + ",error = " + error.toString());
                if (((ApplovinInterstitialAdManagerFour) target).isTimeOut) {
                    ((ApplovinInterstitialAdManagerFour) target).isTimeOut = false;
                } else {
                    ((ApplovinInterstitialAdManagerFour) target).loadInterstitialAd();
                    AdTracker.getInstance();
                }
                break;
            case 7:
                MapUtils.log("applovin interstitial onAdFailedToLoad isTimeOut=" + ((ApplovinInterstitialAdManagerOne) target).isTimeOut + ",loadAdError=" + error.getMessage());
                MapUtils.log("applovin interstitial adapter onAdLoadFailed id=" + ((ApplovinInterstitialAdManagerOne) target).currentInterstitialId + ",error = " + error.toString());
                if (((ApplovinInterstitialAdManagerOne) target).isTimeOut) {
                    ((ApplovinInterstitialAdManagerOne) target).isTimeOut = false;
                } else {
                    ((ApplovinInterstitialAdManagerOne) target).loadInterstitialAd();
                    AdTracker.getInstance();
                }
                break;
            case 8:
                MapUtils.log("applovin interstitial onAdFailedToLoad isTimeOut=" + ((ApplovinInterstitialAdManagerSix) target).isTimeOut + ",loadAdError=" + error.getMessage());
                MapUtils.log("applovin interstitial adapter onAdLoadFailed id=" + ((ApplovinInterstitialAdManagerSix) target).currentInterstitialId + ",error = " + error.toString());
                if (((ApplovinInterstitialAdManagerSix) target).isTimeOut) {
                    ((ApplovinInterstitialAdManagerSix) target).isTimeOut = false;
                } else {
                    ((ApplovinInterstitialAdManagerSix) target).loadInterstitialAd();
                    AdTracker.getInstance();
                }
                break;
            case 9:
                MapUtils.log("applovin interstitial onAdFailedToLoad isTimeOut=" + ((ApplovinInterstitialAdManagerThree) target).isTimeOut + ",loadAdError=" + error.getMessage());
                MapUtils.log("applovin interstitial adapter onAdLoadFailed id=" + ((ApplovinInterstitialAdManagerThree) target).currentInterstitialId + ",error = " + error.toString());
                if (((ApplovinInterstitialAdManagerThree) target).isTimeOut) {
                    ((ApplovinInterstitialAdManagerThree) target).isTimeOut = false;
                } else {
                    ((ApplovinInterstitialAdManagerThree) target).loadInterstitialAd();
                    AdTracker.getInstance();
                }
                break;
            case 10:
                MapUtils.log("applovin interstitial onAdFailedToLoad isTimeOut=" + ((ApplovinInterstitialAdManagerTwo) target).isTimeOut + ",loadAdError=" + error.getMessage());
                MapUtils.log("applovin interstitial adapter onAdLoadFailed id=" + ((ApplovinInterstitialAdManagerTwo) target).currentInterstitialId + ",error = " + error.toString());
                if (((ApplovinInterstitialAdManagerTwo) target).isTimeOut) {
                    ((ApplovinInterstitialAdManagerTwo) target).isTimeOut = false;
                } else {
                    ((ApplovinInterstitialAdManagerTwo) target).loadInterstitialAd();
                    AdTracker.getInstance();
                }
                break;
        }
    }

    /**
     * Called when the ad appears on screen. Every branch sets isAlreadyShowed to true and
     * onAdHidden sets it back to false, so between these two callbacks the flag marks an ad that
     * is currently showing.
     */
    @Override
    public final void onAdDisplayed(MaxAd ad) {
        switch (adapterIndex) {
            default:
                MapUtils.log("applovin interstitial onAdDisplayed");
                ((ApplovinInterstitialAdManagerStandard) target).isAlreadyShowed = true;
                // The rewarded listener's onRewardedAdLoading is called at display time, not at
                // load time; the load itself was reported earlier through onRewardedAdLoaded.
                if (((ApplovinInterstitialAdManagerStandard) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerStandard) target).mRewardedListener.onRewardedAdLoading();
                }
                break;
            // Cases 0 and 2 also call onAdShow after onRewardedAdLoading. The other manager
            // branches send only onRewardedAdLoading.
            case 0:
                MapUtils.log("applovin interstitial onAdDisplayed");
                ((ApplovinInterstitialManager) target).isAlreadyShowed = true;
                if (((ApplovinInterstitialManager) target).mRewardedListener != null) {
                    ((ApplovinInterstitialManager) target).mRewardedListener.onRewardedAdLoading();
                }
                // The listener field is read again rather than cached, so if onRewardedAdLoading
                // has cleared mRewardedListener, onAdShow is skipped.
                if (((ApplovinInterstitialManager) target).mRewardedListener != null) {
                    ((ApplovinInterstitialManager) target).mRewardedListener.onAdShow();
                }
                break;
            // Display of an open ad makes no listener call. It marks the adapter as shown and sets
            // the global open-ad showing flag on FenvaLinManager, which onAdHidden or a failed
            // display later sets back to false.
            case 1:
                MapUtils.log("ApplovinInterstitialOpenAd onAdDisplayed");
                ((ApplovinInterstitialOpenAdAdapter) target).isAlreadyShowed = true;
                FenvaLinManager.getInstance().setOpenAdShowing(true);
                break;
            // Case 2, like case 0, reports both onRewardedAdLoading and onAdShow, each behind its
            // own null check.
            case 2:
                MapUtils.log("applovin interstitial onAdDisplayed");
                ((ApplovinIndependentInterstitialManager) target).isAlreadyShowed = true;
                if (((ApplovinIndependentInterstitialManager) target).mRewardedListener != null) {
                    ((ApplovinIndependentInterstitialManager) target).mRewardedListener.onRewardedAdLoading();
                }
                if (((ApplovinIndependentInterstitialManager) target).mRewardedListener != null) {
                    ((ApplovinIndependentInterstitialManager) target).mRewardedListener.onAdShow();
                }
                break;
            // Cases 3 to 10 mark the manager as shown and send only onRewardedAdLoading, the same
            // as the default branch.
            case 3:
                MapUtils.log("applovin interstitial onAdDisplayed");
                ((ApplovinSolidInterstitialManager) target).isAlreadyShowed = true;
                if (((ApplovinSolidInterstitialManager) target).mRewardedListener != null) {
                    ((ApplovinSolidInterstitialManager) target).mRewardedListener.onRewardedAdLoading();
                }
                break;
            case 4:
                MapUtils.log("applovin interstitial onAdDisplayed");
                ((ApplovinSpecificInterstitialManager) target).isAlreadyShowed = true;
                if (((ApplovinSpecificInterstitialManager) target).mRewardedListener != null) {
                    ((ApplovinSpecificInterstitialManager) target).mRewardedListener.onRewardedAdLoading();
                }
                break;
            case 5:
                MapUtils.log("applovin interstitial onAdDisplayed");
                ((ApplovinInterstitialAdManagerFive) target).isAlreadyShowed = true;
                if (((ApplovinInterstitialAdManagerFive) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerFive) target).mRewardedListener.onRewardedAdLoading();
                }
                break;
            case 6:
                MapUtils.log("applovin interstitial onAdDisplayed");
                ((ApplovinInterstitialAdManagerFour) target).isAlreadyShowed = true;
                if (((ApplovinInterstitialAdManagerFour) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerFour) target).mRewardedListener.onRewardedAdLoading();
                }
                break;
            case 7:
                MapUtils.log("applovin interstitial onAdDisplayed");
                ((ApplovinInterstitialAdManagerOne) target).isAlreadyShowed = true;
                if (((ApplovinInterstitialAdManagerOne) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerOne) target).mRewardedListener.onRewardedAdLoading();
                }
                break;
            case 8:
                MapUtils.log("applovin interstitial onAdDisplayed");
                ((ApplovinInterstitialAdManagerSix) target).isAlreadyShowed = true;
                if (((ApplovinInterstitialAdManagerSix) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerSix) target).mRewardedListener.onRewardedAdLoading();
                }
                break;
            case 9:
                MapUtils.log("applovin interstitial onAdDisplayed");
                ((ApplovinInterstitialAdManagerThree) target).isAlreadyShowed = true;
                if (((ApplovinInterstitialAdManagerThree) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerThree) target).mRewardedListener.onRewardedAdLoading();
                }
                break;
            case 10:
                MapUtils.log("applovin interstitial onAdDisplayed");
                ((ApplovinInterstitialAdManagerTwo) target).isAlreadyShowed = true;
                if (((ApplovinInterstitialAdManagerTwo) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerTwo) target).mRewardedListener.onRewardedAdLoading();
                }
                break;
        }
    }

    /**
     * Called when the ad is dismissed. Manager branches clear isAlreadyShowed, destroy and drop
     * interstitialAd, then report a close followed by a reward of 0 with the current rewardedType.
     * The open-ad branch instead clears the global showing flag and notifies openAdsListener.
     */
    @Override
    public final void onAdHidden(MaxAd ad) {
        switch (adapterIndex) {
            default:
                MapUtils.log("applovin interstitial onAdHidden");
                ((ApplovinInterstitialAdManagerStandard) target).isAlreadyShowed = false;
                // The ad is destroyed and then the field is set to null, so the manager holds no
                // reference to a destroyed instance. A second onAdHidden finds null and skips the
                // destroy.
                if (((ApplovinInterstitialAdManagerStandard) target).interstitialAd != null) {
                    MapUtils.log("applovin interstitial onAdHidden  destroy");
                    ((ApplovinInterstitialAdManagerStandard) target).interstitialAd.destroy();
                    ((ApplovinInterstitialAdManagerStandard) target).interstitialAd = null;
                }
                // The close is reported before the reward. Each call re-reads mRewardedListener,
                // so a listener that clears the field inside onRewardedAdClosed also stops the
                // reward call.
                if (((ApplovinInterstitialAdManagerStandard) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerStandard) target).mRewardedListener.onRewardedAdClosed(((ApplovinInterstitialAdManagerStandard) target).rewardedType);
                }
                // The reward amount is always the constant 0 and is sent on every hide, with no
                // check of how long the ad was shown or whether it completed.
                if (((ApplovinInterstitialAdManagerStandard) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerStandard) target).mRewardedListener.onUserEarnedReward(0, ((ApplovinInterstitialAdManagerStandard) target).rewardedType);
                }
                break;
            // Case 0 cleans up ApplovinInterstitialManager in the same order: clear the flag,
            // destroy, report close, report reward.
            case 0:
                MapUtils.log("applovin interstitial onAdHidden");
                ((ApplovinInterstitialManager) target).isAlreadyShowed = false;
                if (((ApplovinInterstitialManager) target).interstitialAd != null) {
                    MapUtils.log("applovin interstitial onAdHidden  destroy");
                    ((ApplovinInterstitialManager) target).interstitialAd.destroy();
                    ((ApplovinInterstitialManager) target).interstitialAd = null;
                }
                if (((ApplovinInterstitialManager) target).mRewardedListener != null) {
                    ((ApplovinInterstitialManager) target).mRewardedListener.onRewardedAdClosed(((ApplovinInterstitialManager) target).rewardedType);
                }
                if (((ApplovinInterstitialManager) target).mRewardedListener != null) {
                    ((ApplovinInterstitialManager) target).mRewardedListener.onUserEarnedReward(0, ((ApplovinInterstitialManager) target).rewardedType);
                }
                break;
            // Case 1 cleans up the open-ad adapter. It has no rewarded-listener calls and closes
            // the open-ad flow instead.
            case 1:
                MapUtils.log("ApplovinInterstitialOpenAd onAdHidden");
                ((ApplovinInterstitialOpenAdAdapter) target).isAlreadyShowed = false;
                if (((ApplovinInterstitialOpenAdAdapter) target).interstitialAd != null) {
                    MapUtils.log("ApplovinInterstitialOpenAd onAdHidden  destroy");
                    ((ApplovinInterstitialOpenAdAdapter) target).interstitialAd.destroy();
                    ((ApplovinInterstitialOpenAdAdapter) target).interstitialAd = null;
                }
                // The global showing flag is cleared before closeAds runs, so code reached from
                // closeAds(true) already sees that no open ad is on screen.
                FenvaLinManager.getInstance().setOpenAdShowing(false);
                // closeAds is passed true on every hide, including the call routed here from
                // onAdDisplayFailed when the ad never appeared.
                if (((ApplovinInterstitialOpenAdAdapter) target).openAdsListener != null) {
                    ((ApplovinInterstitialOpenAdAdapter) target).openAdsListener.closeAds(true);
                    MapUtils.log("ApplovinInterstitialOpenAd onAdHidden closeAds end");
                }
                // closeOpenAdsOpt runs whether or not openAdsListener is set, and always after the
                // listener has been notified.
                FenvaLinManager.getInstance().closeOpenAdsOpt();
                break;
            // Cases 2 to 10 repeat the default cleanup for their own manager type, so each manager
            // loses its interstitialAd reference after every dismissal.
            case 2:
                MapUtils.log("applovin interstitial onAdHidden");
                ((ApplovinIndependentInterstitialManager) target).isAlreadyShowed = false;
                if (((ApplovinIndependentInterstitialManager) target).interstitialAd != null) {
                    MapUtils.log("applovin interstitial onAdHidden  destroy");
                    ((ApplovinIndependentInterstitialManager) target).interstitialAd.destroy();
                    ((ApplovinIndependentInterstitialManager) target).interstitialAd = null;
                }
                if (((ApplovinIndependentInterstitialManager) target).mRewardedListener != null) {
                    ((ApplovinIndependentInterstitialManager) target).mRewardedListener.onRewardedAdClosed(((ApplovinIndependentInterstitialManager) target).rewardedType);
                }
                if (((ApplovinIndependentInterstitialManager) target).mRewardedListener != null) {
                    ((ApplovinIndependentInterstitialManager) target).mRewardedListener.onUserEarnedReward(0, ((ApplovinIndependentInterstitialManager) target).rewardedType);
                }
                break;
            case 3:
                MapUtils.log("applovin interstitial onAdHidden");
                ((ApplovinSolidInterstitialManager) target).isAlreadyShowed = false;
                if (((ApplovinSolidInterstitialManager) target).interstitialAd != null) {
                    MapUtils.log("applovin interstitial onAdHidden  destroy");
                    ((ApplovinSolidInterstitialManager) target).interstitialAd.destroy();
                    ((ApplovinSolidInterstitialManager) target).interstitialAd = null;
                }
                if (((ApplovinSolidInterstitialManager) target).mRewardedListener != null) {
                    ((ApplovinSolidInterstitialManager) target).mRewardedListener.onRewardedAdClosed(((ApplovinSolidInterstitialManager) target).rewardedType);
                }
                if (((ApplovinSolidInterstitialManager) target).mRewardedListener != null) {
                    ((ApplovinSolidInterstitialManager) target).mRewardedListener.onUserEarnedReward(0, ((ApplovinSolidInterstitialManager) target).rewardedType);
                }
                break;
            case 4:
                MapUtils.log("applovin interstitial onAdHidden");
                ((ApplovinSpecificInterstitialManager) target).isAlreadyShowed = false;
                if (((ApplovinSpecificInterstitialManager) target).interstitialAd != null) {
                    MapUtils.log("applovin interstitial onAdHidden  destroy");
                    ((ApplovinSpecificInterstitialManager) target).interstitialAd.destroy();
                    ((ApplovinSpecificInterstitialManager) target).interstitialAd = null;
                }
                if (((ApplovinSpecificInterstitialManager) target).mRewardedListener != null) {
                    ((ApplovinSpecificInterstitialManager) target).mRewardedListener.onRewardedAdClosed(((ApplovinSpecificInterstitialManager) target).rewardedType);
                }
                if (((ApplovinSpecificInterstitialManager) target).mRewardedListener != null) {
                    ((ApplovinSpecificInterstitialManager) target).mRewardedListener.onUserEarnedReward(0, ((ApplovinSpecificInterstitialManager) target).rewardedType);
                }
                break;
            case 5:
                MapUtils.log("applovin interstitial onAdHidden");
                ((ApplovinInterstitialAdManagerFive) target).isAlreadyShowed = false;
                if (((ApplovinInterstitialAdManagerFive) target).interstitialAd != null) {
                    MapUtils.log("applovin interstitial onAdHidden  destroy");
                    ((ApplovinInterstitialAdManagerFive) target).interstitialAd.destroy();
                    ((ApplovinInterstitialAdManagerFive) target).interstitialAd = null;
                }
                if (((ApplovinInterstitialAdManagerFive) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerFive) target).mRewardedListener.onRewardedAdClosed(((ApplovinInterstitialAdManagerFive) target).rewardedType);
                }
                if (((ApplovinInterstitialAdManagerFive) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerFive) target).mRewardedListener.onUserEarnedReward(0, ((ApplovinInterstitialAdManagerFive) target).rewardedType);
                }
                break;
            case 6:
                MapUtils.log("applovin interstitial onAdHidden");
                ((ApplovinInterstitialAdManagerFour) target).isAlreadyShowed = false;
                if (((ApplovinInterstitialAdManagerFour) target).interstitialAd != null) {
                    MapUtils.log("applovin interstitial onAdHidden  destroy");
                    ((ApplovinInterstitialAdManagerFour) target).interstitialAd.destroy();
                    ((ApplovinInterstitialAdManagerFour) target).interstitialAd = null;
                }
                if (((ApplovinInterstitialAdManagerFour) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerFour) target).mRewardedListener.onRewardedAdClosed(((ApplovinInterstitialAdManagerFour) target).rewardedType);
                }
                if (((ApplovinInterstitialAdManagerFour) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerFour) target).mRewardedListener.onUserEarnedReward(0, ((ApplovinInterstitialAdManagerFour) target).rewardedType);
                }
                break;
            case 7:
                MapUtils.log("applovin interstitial onAdHidden");
                ((ApplovinInterstitialAdManagerOne) target).isAlreadyShowed = false;
                if (((ApplovinInterstitialAdManagerOne) target).interstitialAd != null) {
                    MapUtils.log("applovin interstitial onAdHidden  destroy");
                    ((ApplovinInterstitialAdManagerOne) target).interstitialAd.destroy();
                    ((ApplovinInterstitialAdManagerOne) target).interstitialAd = null;
                }
                if (((ApplovinInterstitialAdManagerOne) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerOne) target).mRewardedListener.onRewardedAdClosed(((ApplovinInterstitialAdManagerOne) target).rewardedType);
                }
                if (((ApplovinInterstitialAdManagerOne) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerOne) target).mRewardedListener.onUserEarnedReward(0, ((ApplovinInterstitialAdManagerOne) target).rewardedType);
                }
                break;
            case 8:
                MapUtils.log("applovin interstitial onAdHidden");
                ((ApplovinInterstitialAdManagerSix) target).isAlreadyShowed = false;
                if (((ApplovinInterstitialAdManagerSix) target).interstitialAd != null) {
                    MapUtils.log("applovin interstitial onAdHidden  destroy");
                    ((ApplovinInterstitialAdManagerSix) target).interstitialAd.destroy();
                    ((ApplovinInterstitialAdManagerSix) target).interstitialAd = null;
                }
                if (((ApplovinInterstitialAdManagerSix) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerSix) target).mRewardedListener.onRewardedAdClosed(((ApplovinInterstitialAdManagerSix) target).rewardedType);
                }
                if (((ApplovinInterstitialAdManagerSix) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerSix) target).mRewardedListener.onUserEarnedReward(0, ((ApplovinInterstitialAdManagerSix) target).rewardedType);
                }
                break;
            case 9:
                MapUtils.log("applovin interstitial onAdHidden");
                ((ApplovinInterstitialAdManagerThree) target).isAlreadyShowed = false;
                if (((ApplovinInterstitialAdManagerThree) target).interstitialAd != null) {
                    MapUtils.log("applovin interstitial onAdHidden  destroy");
                    ((ApplovinInterstitialAdManagerThree) target).interstitialAd.destroy();
                    ((ApplovinInterstitialAdManagerThree) target).interstitialAd = null;
                }
                if (((ApplovinInterstitialAdManagerThree) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerThree) target).mRewardedListener.onRewardedAdClosed(((ApplovinInterstitialAdManagerThree) target).rewardedType);
                }
                if (((ApplovinInterstitialAdManagerThree) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerThree) target).mRewardedListener.onUserEarnedReward(0, ((ApplovinInterstitialAdManagerThree) target).rewardedType);
                }
                break;
            case 10:
                MapUtils.log("applovin interstitial onAdHidden");
                ((ApplovinInterstitialAdManagerTwo) target).isAlreadyShowed = false;
                if (((ApplovinInterstitialAdManagerTwo) target).interstitialAd != null) {
                    MapUtils.log("applovin interstitial onAdHidden  destroy");
                    ((ApplovinInterstitialAdManagerTwo) target).interstitialAd.destroy();
                    ((ApplovinInterstitialAdManagerTwo) target).interstitialAd = null;
                }
                if (((ApplovinInterstitialAdManagerTwo) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerTwo) target).mRewardedListener.onRewardedAdClosed(((ApplovinInterstitialAdManagerTwo) target).rewardedType);
                }
                if (((ApplovinInterstitialAdManagerTwo) target).mRewardedListener != null) {
                    ((ApplovinInterstitialAdManagerTwo) target).mRewardedListener.onUserEarnedReward(0, ((ApplovinInterstitialAdManagerTwo) target).rewardedType);
                }
                break;
        }
    }

    /**
     * Called when a loaded ad cannot be shown. Only the open-ad branch acts on it; every manager
     * branch just logs, leaving isAlreadyShowed, interstitialAd and the rewarded listener
     * unchanged, so no close or reward is reported for a failed show there.
     */
    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        switch (adapterIndex) {
            default:
                // A null error would throw NullPointerException at getMessage in every branch,
                // including the open-ad branch, where it would happen before the cleanup call.
                MapUtils.log("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());
                break;
            case 0:
                MapUtils.log("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());
                break;
            case 1:
                MapUtils.log("ApplovinInterstitialOpenAd onAdDisplayFailed  error = " + error.getMessage());
                // Runs the full hide path for the open-ad adapter: the ad is destroyed, the global
                // showing flag is cleared, and the open-ad flow is closed through closeAds(true)
                // and closeOpenAdsOpt, as if the user had dismissed the ad.
                onAdHidden(ad);
                break;
            case 2:
                MapUtils.log("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());
                break;
            case 3:
                MapUtils.log("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());
                break;
            case 4:
                MapUtils.log("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());
                break;
            case 5:
                MapUtils.log("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());
                break;
            case 6:
                MapUtils.log("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());
                break;
            case 7:
                MapUtils.log("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());
                break;
            case 8:
                MapUtils.log("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());
                break;
            case 9:
                MapUtils.log("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());
                break;
            case 10:
                MapUtils.log("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());
                break;
        }
    }

    /**
     * Clicks are only logged. No branch touches target, so this callback completes even when
     * target does not match adapterIndex or is null.
     */
    @Override
    public final void onAdClicked(MaxAd ad) {
        switch (adapterIndex) {
            default:
                MapUtils.log("applovin interstitial onAdClicked");
                break;
            case 0:
                MapUtils.log("applovin interstitial onAdClicked");
                break;
            case 1:
                MapUtils.log("ApplovinInterstitialOpenAd onAdClicked");
                break;
            case 2:
                MapUtils.log("applovin interstitial onAdClicked");
                break;
            case 3:
                MapUtils.log("applovin interstitial onAdClicked");
                break;
            case 4:
                MapUtils.log("applovin interstitial onAdClicked");
                break;
            case 5:
                MapUtils.log("applovin interstitial onAdClicked");
                break;
            case 6:
                MapUtils.log("applovin interstitial onAdClicked");
                break;
            case 7:
                MapUtils.log("applovin interstitial onAdClicked");
                break;
            case 8:
                MapUtils.log("applovin interstitial onAdClicked");
                break;
            case 9:
                MapUtils.log("applovin interstitial onAdClicked");
                break;
            case 10:
                MapUtils.log("applovin interstitial onAdClicked");
                break;
        }
    }
}
