// Stand-in for the Facebook SDK's app-event logger (facebook-core is served, but it needs an app id and client token and flushes events to Facebook's servers): records each event in memory and logs it with android.util.Log; no upload.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";
    private static final List<Event> EVENTS = new ArrayList<>();

    private final String packageName;

    private AppEventsLogger(Context context) {
        this.packageName = context.getPackageName();
    }

    /** Like the SDK, a logger can only be made once the SDK is initialized. */
    public static AppEventsLogger newLogger(Context context) {
        if (!FacebookSdk.isInitialized()) {
            throw new IllegalStateException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        return new AppEventsLogger(context);
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Event event = new Event(eventName, parameters == null ? null : new Bundle(parameters), packageName);
        synchronized (EVENTS) {
            EVENTS.add(event);
        }
        Log.i(TAG, "event " + eventName + " " + event.parameters);
    }

    /** A snapshot of the events logged so far, oldest first; for tests. */
    public static List<Event> getLoggedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    /** One logged event: its name, a copy of its parameters (null when none) and the app. */
    public static final class Event {
        public final String name;
        public final Bundle parameters;
        public final String packageName;

        Event(String name, Bundle parameters, String packageName) {
            this.name = name;
            this.parameters = parameters;
            this.packageName = packageName;
        }
    }
}
