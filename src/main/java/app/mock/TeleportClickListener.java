/*
 * One click listener class serves many buttons of the teleport screen, and the task code given at
 * construction picks which static TeleportActivity action a click triggers. Codes 0 to 20 each map
 * to one action, covering jump counters, waypoint editing and searching, manual or automatic mode,
 * map zoom, pausing and routing. Any other code opens AlmostThereActivity tagged with the source
 * TeleportBanner. The clicked view is ignored, so the result depends only on the task code and
 * activity fixed at creation.
 */
package app.mock;

import android.content.Intent;
import android.view.View;

import fakegps.fakelocation.gpsfaker.ui.AlmostThereActivity;
import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity;

public final class TeleportClickListener implements View.OnClickListener {
    /**
     * The code is fixed for each instance, so each button needs its own listener built with its
     * own code.
     */
    public final int $task;
    public final TeleportActivity activity;

    public TeleportClickListener(TeleportActivity teleportActivity, int task) {
        this.$task = task;
        this.activity = teleportActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case returns right after its single call, so no case falls through into the next.
        switch (this.$task) {
            case 0:
                TeleportActivity.incrementJumpCounter(this.activity);
                return;
            case 1:
                TeleportActivity.decrementCounter(this.activity);
                return;
            case 2:
                TeleportActivity.applyPathwayAdapterData(this.activity);
                return;
            case 3:
                TeleportActivity.cancelPathwayEdit(this.activity);
                return;
            case 4:
                TeleportActivity.searchWaypoint(this.activity);
                return;
            case 5:
                TeleportActivity.openPathwayEditor(this.activity);
                return;
            case 6:
                TeleportActivity.switchToManual(this.activity);
                return;
            case 7:
                TeleportActivity.switchToAuto(this.activity);
                return;
            case 8:
                TeleportActivity.locateCurrentPlace(this.activity);
                return;
            case 9:
                TeleportActivity.addLocationFromSearch(this.activity);
                return;
            case 10:
                TeleportActivity.removeLastLocation(this.activity);
                return;
            case 11:
                TeleportActivity.searchEndLocation(this.activity);
                return;
            case 12:
                TeleportActivity.onPauseClicked(this.activity);
                return;
            case 13:
                TeleportActivity.zoomInMap(this.activity);
                return;
            case 14:
                TeleportActivity.removeFirstLocation(this.activity);
                return;
            case 15:
                TeleportActivity.searchStartLocation(this.activity);
                return;
            case 16:
                TeleportActivity.decrementJumpCounter(this.activity);
                return;
            case 17:
                TeleportActivity.toggleRouting(this.activity);
                return;
            case 18:
                TeleportActivity.zoomOutMap(this.activity);
                return;
            case 19:
                TeleportActivity.tryOneWayModeReward(this.activity);
                return;
            case 20:
                TeleportActivity.reopenPathwayEditor(this.activity);
                return;
            default:
                int lastMode = TeleportActivity.teleportLastMode;
                // This is reached for any code outside 0 to 20, such as 21 or -1, and it passes
                // "TeleportBanner" under the "source" extra.
                this.activity.startActivity(new Intent(this.activity, AlmostThereActivity.class).putExtra("source", "TeleportBanner"));
                return;
        }
    }
}
