// Stand-in for mPaaS logging (not served by the registry): behaviour events are logged with android.util.Log; no upload.
package com.alipay.mobile.common.logging.api.behavor;

import android.util.Log;

public class BehavorLogger {

    public void event(String behaviourId, Behavor behavor) {
        Log.i("BehavorLogger", behaviourId + " " + behavor);
    }
}
