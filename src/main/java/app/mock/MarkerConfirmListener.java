/*
 * Adds the current map marker as a waypoint when a confirmed marker click arrives, then refreshes
 * the start and end labels of the route panel. It refuses while the teleport service is running,
 * when five waypoints are already held, or when the current marker has no title. Otherwise it
 * appends a PathWay unless an equal one is present and shows the first waypoint as the start. With
 * two or more waypoints it also shows the last one as the end, and then it vibrates and hands off
 * to the path check.
 */
package app.mock;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

import kotlin.collections.CollectionsKt;

import app.history.ConfirmableClickListener;
import app.databinding.MapScreenBinding;
import app.core.DataMigrationUtils;

public final class MarkerConfirmListener extends ConfirmableClickListener {
    final TeleportActivity activity;

    public MarkerConfirmListener(TeleportActivity teleportActivity, TextView textView) {
        super(textView);
        this.activity = teleportActivity;
    }

    @Override
    public final void onClickConfirmed(Marker marker) {
        if (DataMigrationUtils.isTeleportServiceRunning(activity)) {
            return;
        }

        // The cap is exactly five. This method adds at most one waypoint per click, so checking
        // for equality stops it at five, not six.
        if (activity.locations.size() == 5) {
            ToastUtils.showShort(activity.getString(R.string.maximum_location_selection_is_reached));
            return;
        }

        Marker currentMarker = activity.getCurrentMarker();
        // A missing or empty title counts as an unresolved address, so the point is rejected with
        // the cannot-resolve message.
        if (currentMarker == null || currentMarker.getTitle() == null || currentMarker.getTitle().isEmpty()) {
            ToastUtils.showShort(activity.getString(R.string.cannot_resolve_address));
            return;
        }

        Marker marker2 = activity.getCurrentMarker();
        if (marker2 != null) {
            String title = marker2.getTitle();
            LatLng position = marker2.getPosition();
            if (title == null) {
                title = "Unknown";
            }
            PathWay pathWay = new PathWay(position, title);

            // The duplicate check relies on PathWay equality, and a repeated point still goes on
            // to refresh the labels below.
            if (!activity.locations.contains(pathWay)) {
                activity.locations.add(pathWay);
            }
        }

        PathWay pathWay2 = (PathWay) activity.locations.get(0);
        ((MapScreenBinding) activity.getDataBinding()).beginText.setText(pathWay2.getName());
        ((MapScreenBinding) activity.getDataBinding()).beginClose.setVisibility(View.VISIBLE);
        // With a single waypoint only the start label is set. After a second distinct point the
        // size is 2, so index 1 becomes the end label too.
        if (activity.locations.size() > 1) {
            PathWay pathWay3 = (PathWay) activity.locations.get(CollectionsKt.getLastIndex(activity.locations));
            ((MapScreenBinding) activity.getDataBinding()).endText.setText(pathWay3.getName());
            ((MapScreenBinding) activity.getDataBinding()).endClose.setVisibility(View.VISIBLE);
        }

        activity.vibrator();
        activity.checkPathWay();
    }
}
