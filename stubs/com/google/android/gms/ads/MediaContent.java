// Stand-in for the Google Mobile Ads SDK (not served by the registry): MediaContent of a native ad (no member is called).
package com.google.android.gms.ads;

public interface MediaContent {
}
