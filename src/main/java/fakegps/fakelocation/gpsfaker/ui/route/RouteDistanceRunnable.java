/*
 * Shows the route's travelled distance on the RoutePlanningBinding. It makes the calculated card
 * visible, renders the distance in kilometres or miles according to UnitPreference, and sets it as
 * HTML-styled text built from the distance_traveled string.
 */
package fakegps.fakelocation.gpsfaker.ui.route;

import android.text.Spanned;
import android.view.View;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class RouteDistanceRunnable implements Runnable {

    public final RouteActivity activity;
    public final double distance;

    public RouteDistanceRunnable(RouteActivity activity, double d) {
        this.activity = activity;
        distance = d;
    }

    @Override
    public final void run() {
        int one_way_mode = RouteActivity.ONE_WAY_MODE;
        RouteActivity activity = this.activity;
        ((app.databinding.RoutePlanningBinding) activity.getDataBinding()).calculatedCard.setVisibility(View.VISIBLE);
        app.databinding.RoutePlanningBinding dataBinding = (app.databinding.RoutePlanningBinding) activity.getDataBinding();
        Object[] args = new Object[1];
        boolean userMile = app.permission.UnitPreference.getInstance().isUserMile();
        double distance = this.distance;
        // Distance arrives in meters
        args[0] = userMile ? app.debug.AppUtils.format(new Object[]{Double.valueOf(distance / 1000 * 0.621371)}, 1, "%.2f miles", "format(...)")
                : app.debug.AppUtils.format(new Object[]{Double.valueOf(distance / 1000)}, 1, "%.2f km", "format(...)");
        // Legacy HTML mode turns markup in the resource string into styled spans before the text
        // is set.
        Spanned spanned = androidx.core.text.HtmlCompat.fromHtml(activity.getString(R.string.distance_traveled, args), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
        dataBinding.distance.setText(spanned);
    }
}
