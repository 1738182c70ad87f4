/*
 * Routes results from Kotlin callbacks into the teleport screen, with the task code choosing how
 * the argument is read. Codes 0 and 1 take a non-negative integer and post a TeleportUiTask with
 * the matching task to the UI thread. Code 1 does this only while TeleportService.manual equals 1.
 * Codes 2 and 3 pass a LatLng or Boolean straight to static activity callbacks, and any other code
 * hides the pause button when given true.
 */
package app.mock;

import android.util.Log;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import fakegps.fakelocation.gpsfaker.server.TeleportService;
import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity;

import kotlin.jvm.functions.Function1;

import app.databinding.MapScreenBinding;

/**
 * Function1 adapter whose task code picks the handler. Every branch returns kotlin.Unit.INSTANCE as
 * the Kotlin Unit result.
 */
public final class TeleportResultCallback implements Function1 {
    public final int $task;
    public final TeleportActivity activity;

    public TeleportResultCallback(TeleportActivity teleportActivity, int task) {
        this.$task = task;
        this.activity = teleportActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$task) {
            case 0: {
                Integer num = (Integer) obj;
                int lastMode = TeleportActivity.teleportLastMode;
                if (num != null) {
                    int intValue = num.intValue();
                    // Null or negative values are dropped. For example, -1 posts nothing, while 30
                    // posts a task that shows 30 as the time remaining.
                    if (intValue >= 0) {
                        this.activity.runOnUiThread(new TeleportUiTask(this.activity, intValue, 0));
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Integer num2 = (Integer) obj;
                int lastMode = TeleportActivity.teleportLastMode;
                // TeleportUiTask task 1 shows time spent, and it is posted only in the manual
                // state.
                if (num2 != null && num2.intValue() >= 0 && TeleportService.manual == 1) {
                    this.activity.runOnUiThread(new TeleportUiTask(this.activity, num2.intValue(), 1));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2:
                TeleportActivity.drawPathwayMarkersCallback(this.activity, (LatLng) obj);
                return kotlin.Unit.INSTANCE;
            case 3:
                TeleportActivity.handleStopRequestCallback(this.activity, (Boolean) obj);
                return kotlin.Unit.INSTANCE;
            default: {
                Boolean bool = (Boolean) obj;
                int lastMode = TeleportActivity.teleportLastMode;
                // This branch unboxes without a null check, so it expects a non-null Boolean.
                if (bool.booleanValue()) {
                    Log.e("TAG", "simulateRouteMovement: " + bool);
                    ((MapScreenBinding) this.activity.getDataBinding()).pause.setVisibility(View.GONE);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
