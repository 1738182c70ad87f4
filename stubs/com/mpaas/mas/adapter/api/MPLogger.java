// Stand-in for mPaaS analytics (not served by the registry): records events in memory and logs them with android.util.Log; no upload.
package com.mpaas.mas.adapter.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MPLogger {

    private static final String TAG = "MPLogger";
    private static final List<Event> EVENTS = new ArrayList<>();

    private MPLogger() {
    }

    public static void event(String eventId, String bizType, Map<String, String> params) {
        Event event = new Event(eventId, bizType, params);
        synchronized (EVENTS) {
            EVENTS.add(event);
        }
        Log.i(TAG, event.toString());
    }

    /** A snapshot of the events recorded so far, oldest first; for tests. */
    public static List<Event> getRecordedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    /** One recorded event. */
    public static final class Event {
        public final String eventId;
        public final String bizType;
        public final Map<String, String> params;

        Event(String eventId, String bizType, Map<String, String> params) {
            this.eventId = eventId;
            this.bizType = bizType;
            this.params = params == null
                    ? Collections.<String, String>emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(params));
        }

        @Override
        public String toString() {
            return "event " + eventId + " bizType=" + bizType + " params=" + params;
        }
    }
}
