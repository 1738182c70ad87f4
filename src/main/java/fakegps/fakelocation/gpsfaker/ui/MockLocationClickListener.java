/*
 * Dispatches clicks on the mock-location screen's controls by the action number given at
 * construction: zoom in, zoom out, locate, search, start positioning, the banner, and the
 * fluctuation toggle. Most actions forward to static handlers in the mock-location activity. The
 * toggle keeps its state in the fluctuation preferences. When the toggle is on, a tap turns it off
 * at once. When it is off, a tap shows a dialog whose confirm button goes through
 * FluctuationDialogListener, so this class never turns fluctuation on directly.
 */
package fakegps.fakelocation.gpsfaker.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.core.DataMigrationUtils;
import app.databinding.MapControlBinding;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class MockLocationClickListener implements View.OnClickListener {
    public final int action;
    public final MockLocationActivity activity;

    public MockLocationClickListener(MockLocationActivity activity, int i) {
        action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // Actions 0 to 5 have their own branches; 6 and any other value reach the fluctuation
        // toggle.
        switch (this.action) {
            case 0:
                MockLocationActivity.onZoomInClicked(activity);
                break;
            case 1:
                MockLocationActivity.onZoomOutClicked(activity);
                break;
            case 2:
                MockLocationActivity.onLocateCurrentClicked(activity);
                break;
            case 3:
                int i = MockLocationActivity.NO_FLAG;
                int i2 = 2;
                // When the activity was opened with the myLocation extra set to true, the search
                // page gets source 3 instead of 2.
                if (activity.getIntent().getBooleanExtra("myLocation", false)) {
                    i2 = 3;
                }
                SearchCityActivity.start(i2, this.activity);
                break;
            case 4:
                MockLocationActivity.onStartPositioningClicked(activity);
                break;
            case 5:
                i = MockLocationActivity.NO_FLAG;
                activity.startActivity(new Intent(activity, AlmostThereActivity.class).putExtra("source", "MockLocationBanner"));
                break;
            default:
                i = MockLocationActivity.NO_FLAG;
                // While the GPS and floating services are running, the toggle ignores taps
                // entirely.
                if (!DataMigrationUtils.isGpsAndFloatingServiceRunning(activity)) {
                    if (activity.getSharedPreferences("fluctuation", 0).getBoolean("fluctuation", false)) {
                        ((MapControlBinding) activity.getDataBinding()).imageView10.setImageResource(R.mipmap.fluctuate_off_z);
                        activity.getSharedPreferences("fluctuation", 0).edit().putBoolean("fluctuation", false).apply();
                    } else {
                        Dialog dialog = new Dialog(activity);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // A transparent window background lets the layout's own shape show
                            // instead of the default dialog frame.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        // Feature 1 is Window.FEATURE_NO_TITLE, which removes the title bar.
                        dialog.requestWindowFeature(1);
                        // Back and outside taps cannot close the dialog, so only its two buttons
                        // do.
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.fluctuation_dialog);
                        dialog.show();
                        TextView textView = (TextView) dialog.findViewById(R.id.cancel);
                        // Cancel only closes the dialog and leaves fluctuation off.
                        textView.setOnClickListener(view -> dialog.dismiss());
                        ((TextView) dialog.findViewById(R.id.confirm)).setOnClickListener(new FluctuationDialogListener(activity, dialog));
                    }
                }
                break;
        }
    }
}
