// Stand-in for the Google Mobile Ads SDK (not served by the registry): AdRequest and its Builder (no targeting is used).
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
