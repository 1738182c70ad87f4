/*
 * Sends analytics events to the platforms chosen at startup. initReport stores the PlatformType
 * list and starts Firebase through FirebaseReporter or the mPaaS SDK through MP.init.
 * reportAllPlatform then walks the same list and sends each event to Firebase as a Bundle or to
 * MPLogger as a string map. initReport must have run with at least one platform before any report
 * call.
 */
package app.report;

import android.app.Application;

import com.mpaas.core.MP;
import com.mpaas.mas.adapter.api.MPLogger;

import fakegps.vt.lib.reporter.enumeration.PlatformType;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportManager {

    private static volatile ReportManager reportManager;

    private PlatformType[] mLocalPlatforms;

    public static ReportManager getInstance() {
        if (reportManager == null) {
            synchronized (ReportManager.class) {
                if (reportManager == null) {
                    reportManager = new ReportManager();
                }
            }
        }
        return reportManager;
    }

    /**
     * Each call replaces mLocalPlatforms and runs each SDK's initialization again.
     */
    public final void initReport(Application application, PlatformType... platformTypes) {
        // An empty list returns before mLocalPlatforms is set, so it stays null and a later
        // reportAllPlatform throws when it loops.
        if (platformTypes.length == 0) {
            return;
        }
        mLocalPlatforms = platformTypes;
        // A platform listed twice is initialized twice, and every event is later sent to it twice.
        for (PlatformType platformType : platformTypes) {
            if (platformType == PlatformType.PLATFORM_FIREBASE) {
                FirebaseReporter.getInstance().init(application.getApplicationContext());
                continue;
            }
            if (platformType == PlatformType.PLATFORM_ALIPAY) {
                // Only makes sure the BillingTransformer singleton exists; the result is
                // discarded.
                BillingTransformer.getInstance();
                MP.init(application);
            }
        }
    }

    public final void reportAllPlatform(String eventName, JSONObject eventTrack) {
        for (PlatformType platformType : mLocalPlatforms) {
            if (platformType == PlatformType.PLATFORM_FIREBASE) {
                FirebaseReporter.getInstance().report(eventName, eventTrack);
            } else if (platformType == PlatformType.PLATFORM_ALIPAY) {
                BillingTransformer.getInstance();
                HashMap<String, String> hashMap = new HashMap<>();
                Iterator<String> iterator = eventTrack.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    try {
                        // Values are converted with toString, so 3 becomes "3". The checked
                        // JSONException from get is rethrown unchecked.
                        hashMap.put(key, eventTrack.get(key).toString());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                MPLogger.event(eventName, null, hashMap);
            }
        }
    }

}
