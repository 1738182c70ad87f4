/*
 * One object serves as map-click, point-of-interest-click, rewarded-ad and activity-result
 * callback for the mock-location activity, and each forwards to a static handler there. The index
 * given at construction matters only for the reward and activity-result paths, where it decides
 * which handler runs. Map and POI clicks forward the same way whatever the index.
 */
package fakegps.fakelocation.gpsfaker.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.databinding.MapControlBinding;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PointOfInterest;

import fakegps.fakelocation.gpsfaker.controller.VIPFeatureController;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class MockLocationCallbacks implements GoogleMap.OnMapClickListener, GoogleMap.OnPoiClickListener, VIPFeatureController.RewardedAdListener, ActivityResultCallback<ActivityResult> {
    public final int index;
    public final MockLocationActivity activity;

    public MockLocationCallbacks(MockLocationActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void getRewarded() {

        // Index 4 means the reward unlocks starting the mock. Any other index means it unlocks
        // location fluctuation, which is turned on both in the icon and in the fluctuation
        // preferences.
        switch (this.index) {
            case 4:
                MockLocationActivity.onStartMockRequested(activity);
                break;
            default:
                int i = MockLocationActivity.NO_FLAG;
                ((MapControlBinding) activity.getDataBinding()).imageView10.setImageResource(R.mipmap.fluctuate_on_z);
                // This is the same flag MockLocationClickListener reads to decide whether a tap
                // turns fluctuation off or shows its dialog.
                activity.getSharedPreferences("fluctuation", 0).edit().putBoolean("fluctuation", true).apply();
                break;
        }
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {

        // Index 0 is the return from the mock-location permission screen. Any other index leads to
        // the battery optimization check. The result is only cast and its code and data are never
        // read, so the handlers run however the user left the screen.
        switch (this.index) {
            case 0:
                ActivityResult result = (ActivityResult) activityResult;
                MockLocationActivity.onMockPermissionAllowed(activity);
                break;
            default:
                result = (ActivityResult) activityResult;
                MockLocationActivity.checkBatteryOptimization(activity);
                break;
        }
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        MockLocationActivity.onMapClicked(activity, latLng);
    }

    @Override
    public final void onPoiClick(PointOfInterest interest) {
        MockLocationActivity.onPoiClick(activity, interest);
    }
}
