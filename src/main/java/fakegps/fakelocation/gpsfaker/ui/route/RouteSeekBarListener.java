/*
 * Copies every seek bar progress change into the route view model's live data, whether the user or
 * code moved the bar. Touch start and stop events are ignored.
 */
package fakegps.fakelocation.gpsfaker.ui.route;

import android.widget.SeekBar;

public final class RouteSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final RouteViewModel routeViewModel;

    public RouteSeekBarListener(RouteViewModel viewModel) {
        this.routeViewModel = viewModel;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        this.routeViewModel.setSeekBarProgress(i);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
