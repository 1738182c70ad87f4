/*
 * Keeps the route screen's seek bar progress as live data that starts at 0, so observers get a
 * value before the bar ever moves.
 */
package fakegps.fakelocation.gpsfaker.ui.route;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

public final class RouteViewModel extends ViewModel {
    @NotNull
    private final MutableLiveData<Integer> seekBarProgress = new MutableLiveData<>(0);

    @NotNull
    public final MutableLiveData<Integer> getSeekBarProgress() {
        return this.seekBarProgress;
    }

    public final void setSeekBarProgress(int i) {
        // LiveData.setValue must be called on the main thread.
        this.seekBarProgress.setValue(i);
    }
}
