// Stand-in for the Facebook Audience Network SDK (not served by the registry): AudienceNetworkAds, present so the app's Class.forName probe finds the SDK (no member is called).
package com.facebook.ads;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }
}
