/*
 * Routes clicks on the route-planning screen to RouteActivity, with the action fixed by the type
 * code given at construction. Most codes call one static RouteActivity method, and code 2 opens
 * AlmostThereActivity. Codes 5, 6, 8 and 9 pick a travel mode directly on the screen's
 * RoutePlanningBinding by swapping the four mode icons and setting the seek bar. Any code no case
 * matches, negative values and 23 or above included, starts the route through onStartClick.
 */
package fakegps.fakelocation.gpsfaker.ui.route;

import android.content.Intent;
import android.view.View;

import fakegps.fakelocation.gpsfaker.ui.AlmostThereActivity;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class RouteClickListener implements View.OnClickListener {

    public final int type;
    public final RouteActivity activity;

    public RouteClickListener(RouteActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    public final void onClick(View view) {
        int i = this.type;
        RouteActivity activity = this.activity;
        switch (i) {
            case 0:
                RouteActivity.zoomInMap(activity);
                return;
            case 1:
                RouteActivity.tryRewardedPause(activity);
                return;
            case 2:
                int one_way_mode = RouteActivity.ONE_WAY_MODE;
                // Starts a new activity on top of the route screen without finishing the route
                // screen.
                activity.startActivity(new Intent(activity, AlmostThereActivity.class).putExtra("source", "RouteBanner"));
                return;
            case 3:
                RouteActivity.incrementCounter(activity);
                return;
            case 4:
                RouteActivity.decrementCounter(activity);
                return;
            // Walk mode: the walk icon takes its walk1_z variant, the other three take their plain
            // variants, and the seek bar moves to 1.
            case 5:
                int one_way_mode2 = RouteActivity.ONE_WAY_MODE;
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).walk.setImageResource(R.mipmap.walk1_z);
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).bike.setImageResource(R.mipmap.bike_z);
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).scooter.setImageResource(R.mipmap.scooter_z);
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).car.setImageResource(R.mipmap.car_z);
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).seekBar.setProgress(1);
                return;
            // Bike mode: only bike takes its 1 variant, and the seek bar moves to 26, which is 25
            // above walk.
            case 6:
                int one_way_mode3 = RouteActivity.ONE_WAY_MODE;
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).walk.setImageResource(R.mipmap.walk_z);
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).bike.setImageResource(R.mipmap.bike1_z);
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).scooter.setImageResource(R.mipmap.scooter_z);
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).car.setImageResource(R.mipmap.car_z);
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).seekBar.setProgress(26);
                return;
            case 7:
                RouteActivity.zoomOutMap(activity);
                return;
            // Scooter mode: scooter takes its 1 variant and the seek bar moves to 51.
            case 8:
                int one_way_mode4 = RouteActivity.ONE_WAY_MODE;
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).walk.setImageResource(R.mipmap.walk_z);
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).bike.setImageResource(R.mipmap.bike_z);
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).scooter.setImageResource(R.mipmap.scooter1_z);
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).car.setImageResource(R.mipmap.car_z);
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).seekBar.setProgress(51);
                return;
            // Car mode: the seek bar moves to 76, so the four presets sit 25 apart at 1, 26, 51
            // and 76. Any other seek bar value has to match this spacing.
            case 9:
                int one_way_mode5 = RouteActivity.ONE_WAY_MODE;
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).walk.setImageResource(R.mipmap.walk_z);
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).bike.setImageResource(R.mipmap.bike_z);
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).scooter.setImageResource(R.mipmap.scooter_z);
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).car.setImageResource(R.mipmap.car1_z);
                ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).seekBar.setProgress(76);
                return;
            case 10:
                RouteActivity.tryRewardedAddWaypoint(activity);
                return;
            // Codes 10 and 11 both add a waypoint: 10 goes through tryRewardedAddWaypoint, while
            // 11 calls onAddWaypointClick directly.
            case 11:
                RouteActivity.onAddWaypointClick(activity);
                return;
            case 12:
                RouteActivity.saveTempLocations(activity);
                return;
            case 13:
                RouteActivity.removeLastLocation(activity);
                return;
            case 14:
                RouteActivity.hidePathwayCard(activity);
                return;
            case 15:
                RouteActivity.restoreLocations(activity);
                return;
            case 16:
                RouteActivity.locateCurrent(activity);
                return;
            // Codes 17 to 22 come in begin and end pairs, one pair each for clearing a point,
            // resetting it and opening its search.
            case 17:
                RouteActivity.clearBeginPoint(activity);
                return;
            case 18:
                RouteActivity.clearEndPoint(activity);
                return;
            case 19:
                RouteActivity.resetBeginPoint(activity);
                return;
            case 20:
                RouteActivity.resetEndPoint(activity);
                return;
            case 21:
                RouteActivity.openBeginSearch(activity);
                return;
            case 22:
                RouteActivity.openEndSearch(activity);
                return;
            default:
                // Catch-all for every code outside 0 to 22.
                RouteActivity.onStartClick(activity);
        }
    }
}
