// Stand-in for mPaaS logging (not served by the registry): extra business parameters are logged with android.util.Log; no upload.
package com.alipay.mobile.common.logging.api;

import android.util.Log;

public class LogContext {

    public void putBizExternParams(String key, String value) {
        Log.i("LogContext", key + "=" + value);
    }
}
