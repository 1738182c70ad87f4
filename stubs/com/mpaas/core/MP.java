// Stand-in for mPaaS (Alipay's mobile PaaS; not served by the registry): framework start-up; only remembers the application, no network.
package com.mpaas.core;

import android.app.Application;
import android.util.Log;

public final class MP {

    private static volatile Application application;

    private MP() {
    }

    public static void init(Application app) {
        application = app;
        Log.i("mPaaS", "MP.init " + (app == null ? "null" : app.getPackageName()));
    }

    /** The application passed to init, or null before init; for tests. */
    public static Application getApplication() {
        return application;
    }
}
