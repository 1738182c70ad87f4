/*
 * Handles the three buttons of the map-mode screen: back, plain map and satellite. Choosing a mode
 * swaps which of the two icons shows as selected. It stores the choice in the user_data
 * preferences under MAP_MODE_KEY, 0 for map and 1 for satellite, and reports the click with the
 * mode's name. Any exception, including the checked JSONException from building the report
 * payload, is rethrown unchanged.
 */
package fakegps.fakelocation.gpsfaker.ui;

import android.view.View;

import app.databinding.MapPageBinding;
import app.report.ReportManager;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

import org.json.JSONObject;

public final class MapModeClickListener implements View.OnClickListener {
    public final int mode;
    public final MapModeActivity activity;

    public MapModeClickListener(MapModeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Mode 0 is back, 1 selects the plain map, and any other value selects satellite.
            switch (this.mode) {
                case 0:
                    int i2 = MapModeActivity.defaultMode;
                    activity.onBackPressed();
                    break;
                case 1:
                    int i1 = MapModeActivity.defaultMode;
                    ((MapPageBinding) activity.binding).imageView15.setImageResource(R.mipmap.icon_mode_sel_z);
                    ((MapPageBinding) activity.binding).imageView16.setImageResource(R.mipmap.icon_mode_unsel_z);
                    // apply writes to disk asynchronously, but readers of these preferences in
                    // this process see the new value at once.
                    activity.getSharedPreferences("user_data", 0).edit().putInt("MAP_MODE_KEY", 0).apply();
                    ReportManager.getInstance().reportAllPlatform("ClickMapMode", new JSONObject().put("Mode", "Map"));
                    break;
                default:
                    int i3 = MapModeActivity.defaultMode;
                    ((MapPageBinding) activity.binding).imageView16.setImageResource(R.mipmap.icon_mode_sel_z);
                    ((MapPageBinding) activity.binding).imageView15.setImageResource(R.mipmap.icon_mode_unsel_z);
                    activity.getSharedPreferences("user_data", 0).edit().putInt("MAP_MODE_KEY", 1).apply();
                    ReportManager.getInstance().reportAllPlatform("ClickMapMode", new JSONObject().put("Mode", "Satellite"));
                    break;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this statement only lets the method end without a
            // normal return path.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked JSONException unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
