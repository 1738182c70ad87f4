// Stand-in for the Google Mobile Ads SDK (not served by the registry): AdapterStatus of one mediation adapter.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    State getInitializationState();

    String getDescription();

    enum State {
        NOT_READY,
        READY
    }
}
