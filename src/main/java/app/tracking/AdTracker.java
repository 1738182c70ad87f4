package app.tracking;

import app.log.MapUtils;

/**
 * Notes the outcome of each ad unit load in the ad log.
 */
public class AdTracker {
    private static final AdTracker INSTANCE = new AdTracker();

    public static AdTracker getInstance() {
        return INSTANCE;
    }

    public void onLoadSuccess(String adId) {
        MapUtils.log("ad load success, id = " + adId);
    }

    public void onLoadFail(String adId, String errorCode) {
        MapUtils.log("ad load fail, id = " + adId + ", code = " + errorCode);
    }
}
