// Stand-in for the Google Mobile Ads SDK (not served by the registry): InitializationStatus (adapter class name -> status).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
