// Stand-in for mPaaS logging (not served by the registry): extra business parameters kept in memory for later log records.
package com.alipay.mobile.common.logging.api;

import java.util.HashMap;
import java.util.Map;

public class LogContext {

    private final Map<String, String> bizExternParams = new HashMap<>();

    public void putBizExternParams(String key, String value) {
        synchronized (bizExternParams) {
            bizExternParams.put(key, value);
        }
    }

    /** The value last put for key, or null; for tests. */
    public String getBizExternParams(String key) {
        synchronized (bizExternParams) {
            return bizExternParams.get(key);
        }
    }
}
