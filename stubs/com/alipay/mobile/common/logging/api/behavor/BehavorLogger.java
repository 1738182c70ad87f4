// Stand-in for mPaaS logging (not served by the registry): behaviour events are kept in memory and logged with android.util.Log; no upload.
package com.alipay.mobile.common.logging.api.behavor;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BehavorLogger {

    private final List<Behavor> events = new ArrayList<>();

    public void event(String behaviourId, Behavor behavor) {
        synchronized (events) {
            events.add(behavor);
        }
        Log.i("BehavorLogger", behaviourId + " " + behavor);
    }

    /** A snapshot of the events logged so far; for tests. */
    public List<Behavor> getRecordedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
