package app.status;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

/**
 * Holds two MutableLiveData holders, loading and toast; each getter returns the same instance every call.
 */
public final class StatusViewModel extends ViewModel {
    @NotNull
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    @NotNull
    private MutableLiveData<String> toast;

    public StatusViewModel() {
        this.toast = new MutableLiveData<>();
        new MutableLiveData<>();
    }

    @NotNull
    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    @NotNull
    public final MutableLiveData<String> getToast() {
        return this.toast;
    }
}
