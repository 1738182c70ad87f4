/*
 * Waits for a rewarded ad that stands between the user and a chosen location. When the ad closes,
 * the activity opens the mock-location page directly with the location captured at construction.
 * Every other ad event does nothing here, including a failure to load and the reward itself.
 */
package fakegps.fakelocation.gpsfaker.ui;

import com.vt.lib.fenvalin.FenvaLinManager;

import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult;

public final class SearchCityRewardedAdListener implements FenvaLinManager.FenvaLinRewardedAdListener {
    final SearchCityActivity activity;
    final LocationResult locationResult;

    public SearchCityRewardedAdListener(SearchCityActivity searchCityActivity, LocationResult locationResult) {
        this.activity = searchCityActivity;
        this.locationResult = locationResult;
    }

    @Override // com.vt.lib.fenvalin.FenvaLinManager.FenvaLinRewardedAdListener
    public final void onAdShow() {
    }

    @Override // com.vt.lib.fenvalin.FenvaLinManager.FenvaLinRewardedAdListener
    public final void onRewardedAdClosed() {
        // This runs on close whether or not onUserEarnedReward fired, so closing the ad early
        // still goes ahead with the location.
        SearchCityActivity.openMockLocationDirect(activity, locationResult);
    }

    @Override // com.vt.lib.fenvalin.FenvaLinManager.FenvaLinRewardedAdListener
    public final void onRewardedAdFailedToLoad() {
    }

    @Override // com.vt.lib.fenvalin.FenvaLinManager.FenvaLinRewardedAdListener
    public final void onRewardedAdLoaded() {
    }

    @Override // com.vt.lib.fenvalin.FenvaLinManager.FenvaLinRewardedAdListener
    public final void onRewardedAdLoading() {
    }

    @Override // com.vt.lib.fenvalin.FenvaLinManager.FenvaLinRewardedAdListener
    public final void onUserEarnedReward() {
    }
}
