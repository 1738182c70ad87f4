// Stand-in for mPaaS's framework trace log (not served by the registry): warnings go to android.util.Log.
package com.alipay.mobile.quinox.utils;

import android.util.Log;

public final class TraceLogger {

    private TraceLogger() {
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
}
