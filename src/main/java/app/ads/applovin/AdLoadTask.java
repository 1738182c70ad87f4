/*
 * Defers the start of an interstitial load on one of twelve manager classes. The constructor
 * stores a manager and a selector, and run later picks the cast from that selector. Every branch
 * does the same three steps on its manager: it empties mLoadIdList, copies every id from mIdList
 * into it, then calls loadInterstitialAd. Each run therefore restarts the load from the full id
 * list. The owner object and the selector must agree, because nothing checks the pairing before
 * the cast.
 */
package app.ads.applovin;

public final class AdLoadTask implements Runnable {
    /**
     * Manager whose lists are reset and whose load is started. It is typed Object so one task
     * class serves all the managers, and run casts it according to taskIndex.
     */
    final Object owner;
    /**
     * Selects the branch in run. The values 0 to 10 each name one manager class, and any other
     * value, negative ones included, falls through to the standard manager.
     */
    public final int taskIndex;

    /**
     * Both arguments are stored without checks. A mismatch between the class of obj and the value
     * of i only shows up when run casts, as a ClassCastException.
     */
    public AdLoadTask(Object obj, int i) {
        this.taskIndex = i;
        this.owner = obj;
    }

    @Override
    public final void run() {
        // For example, new AdLoadTask(manager, 3).run() casts to ApplovinSolidInterstitialManager,
        // while an index of 11 or -1 casts to ApplovinInterstitialAdManagerStandard.
        switch (this.taskIndex) {
            case 0: {
                ApplovinInterstitialManager appInterstitialManager = (ApplovinInterstitialManager) owner;
                // Clearing before addAll keeps ids from an earlier pass out of the list. Without
                // it, copying mIdList again would append a second copy of every id. Each case
                // below repeats the same clear-then-copy order.
                appInterstitialManager.mLoadIdList.clear();
                appInterstitialManager.mLoadIdList.addAll(appInterstitialManager.mIdList);
                // Called only after the copy, so loadInterstitialAd sees the refreshed list of
                // ids.
                appInterstitialManager.loadInterstitialAd();
                return;
            }
            case 1: {
                ApplovinInterstitialOpenAdAdapter appInterstitialManager = (ApplovinInterstitialOpenAdAdapter) owner;
                appInterstitialManager.mLoadIdList.clear();
                appInterstitialManager.mLoadIdList.addAll(appInterstitialManager.mIdList);
                appInterstitialManager.loadInterstitialAd();
                return;
            }
            case 2: {
                ApplovinIndependentInterstitialManager appInterstitialManager = (ApplovinIndependentInterstitialManager) owner;
                appInterstitialManager.mLoadIdList.clear();
                appInterstitialManager.mLoadIdList.addAll(appInterstitialManager.mIdList);
                appInterstitialManager.loadInterstitialAd();
                return;
            }
            case 3: {
                ApplovinSolidInterstitialManager appInterstitialManager = (ApplovinSolidInterstitialManager) owner;
                appInterstitialManager.mLoadIdList.clear();
                appInterstitialManager.mLoadIdList.addAll(appInterstitialManager.mIdList);
                appInterstitialManager.loadInterstitialAd();
                return;
            }
            case 4: {
                ApplovinSpecificInterstitialManager appInterstitialManager = (ApplovinSpecificInterstitialManager) owner;
                appInterstitialManager.mLoadIdList.clear();
                appInterstitialManager.mLoadIdList.addAll(appInterstitialManager.mIdList);
                appInterstitialManager.loadInterstitialAd();
                return;
            }
            case 5: {
                ApplovinInterstitialAdManagerFive appInterstitialAdManagerFive = (ApplovinInterstitialAdManagerFive) owner;
                appInterstitialAdManagerFive.mLoadIdList.clear();
                appInterstitialAdManagerFive.mLoadIdList.addAll(appInterstitialAdManagerFive.mIdList);
                appInterstitialAdManagerFive.loadInterstitialAd();
                return;
            }
            case 6: {
                ApplovinInterstitialAdManagerFour appInterstitialAdManagerFour = (ApplovinInterstitialAdManagerFour) owner;
                appInterstitialAdManagerFour.mLoadIdList.clear();
                appInterstitialAdManagerFour.mLoadIdList.addAll(appInterstitialAdManagerFour.mIdList);
                appInterstitialAdManagerFour.loadInterstitialAd();
                return;
            }
            case 7: {
                ApplovinInterstitialAdManagerOne appInterstitialAdManagerOne = (ApplovinInterstitialAdManagerOne) owner;
                appInterstitialAdManagerOne.mLoadIdList.clear();
                appInterstitialAdManagerOne.mLoadIdList.addAll(appInterstitialAdManagerOne.mIdList);
                appInterstitialAdManagerOne.loadInterstitialAd();
                return;
            }
            case 8: {
                ApplovinInterstitialAdManagerSix appInterstitialAdManagerSix = (ApplovinInterstitialAdManagerSix) owner;
                appInterstitialAdManagerSix.mLoadIdList.clear();
                appInterstitialAdManagerSix.mLoadIdList.addAll(appInterstitialAdManagerSix.mIdList);
                appInterstitialAdManagerSix.loadInterstitialAd();
                return;
            }
            case 9: {
                ApplovinInterstitialAdManagerThree applovinInterstitialAdManagerThree = (ApplovinInterstitialAdManagerThree) owner;
                applovinInterstitialAdManagerThree.mLoadIdList.clear();
                applovinInterstitialAdManagerThree.mLoadIdList.addAll(applovinInterstitialAdManagerThree.mIdList);
                applovinInterstitialAdManagerThree.loadInterstitialAd();
                return;
            }
            case 10: {
                ApplovinInterstitialAdManagerTwo applovinInterstitialAdManagerTwo = (ApplovinInterstitialAdManagerTwo) owner;
                applovinInterstitialAdManagerTwo.mLoadIdList.clear();
                applovinInterstitialAdManagerTwo.mLoadIdList.addAll(applovinInterstitialAdManagerTwo.mIdList);
                applovinInterstitialAdManagerTwo.loadInterstitialAd();
                return;
            }
            // Catch-all for every index outside 0 to 10. An owner of any other class given such an
            // index fails on this cast.
            default: {
                ApplovinInterstitialAdManagerStandard applovinInterstitialAdManagerStandard = (ApplovinInterstitialAdManagerStandard) owner;
                applovinInterstitialAdManagerStandard.mLoadIdList.clear();
                applovinInterstitialAdManagerStandard.mLoadIdList.addAll(applovinInterstitialAdManagerStandard.mIdList);
                applovinInterstitialAdManagerStandard.loadInterstitialAd();
                return;
            }
        }
    }
}
