/*
 * Wraps Firebase Analytics in a lazily created singleton. init must run first to get the
 * FirebaseAnalytics instance. report then copies each JSON event into a Bundle of string values
 * and logs it under the given event name.
 */
package app.report;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import org.json.JSONObject;

public final class FirebaseReporter {

    private static volatile FirebaseReporter firebaseController;

    private FirebaseAnalytics mFirebaseAnalytics;

    public static FirebaseReporter getInstance() {
        if (firebaseController == null) {
            synchronized (FirebaseReporter.class) {
                if (firebaseController == null) {
                    firebaseController = new FirebaseReporter();
                }
            }
        }
        return firebaseController;
    }

    public final void init(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Calling this before init leaves mFirebaseAnalytics null, so logEvent throws a
     * NullPointerException.
     */
    public final void report(String eventName, JSONObject eventTrack) {
        Bundle bundle = new Bundle();
        Iterator<String> iterator = eventTrack.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // optString stores every value as text, so {"count":3} becomes count="3", and nested
            // objects arrive as their JSON string.
            bundle.putString(key, eventTrack.optString(key));
        }
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

}
