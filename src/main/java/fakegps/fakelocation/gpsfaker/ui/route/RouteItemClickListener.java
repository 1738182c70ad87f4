/*
 * Forwards list item clicks to a travel-mode handler, passing the clicked position. Type 0 calls
 * RouteActivity.onWayModeSelected, and any other type calls TeleportActivity.onWayModeSelected.
 */
package fakegps.fakelocation.gpsfaker.ui.route;

import android.view.View;
import android.widget.AdapterView;

import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity;

public final class RouteItemClickListener implements AdapterView.OnItemClickListener {

    public final int type;
    public final app.status.BaseActivity activity;

    public RouteItemClickListener(app.status.BaseActivity activity, int i) {
        type = i;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int i = type;
        app.status.BaseActivity activity = this.activity;
        switch (i) {
            case 0:
                // The activity must be a RouteActivity for type 0 and a TeleportActivity for other
                // types, or the cast throws ClassCastException.
                RouteActivity.onWayModeSelected((RouteActivity) activity, position);
                return;
            default:
                TeleportActivity.onWayModeSelected((TeleportActivity) activity, position);
        }
    }
}
