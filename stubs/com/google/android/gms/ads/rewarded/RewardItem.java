// Stand-in for the Google Mobile Ads SDK (not served by the registry): RewardItem granted by rewarded formats.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
}
