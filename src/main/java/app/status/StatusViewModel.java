package app.status;

import androidx.lifecycle.o0_2;
import androidx.lifecycle.v_2;

import org.jetbrains.annotations.NotNull;

/**
 * Holds two v_2 holders, loading and toast; each getter returns the same instance every call.
 */
public final class StatusViewModel extends o0_2 {
    @NotNull
    private v_2 loading = new v_2();
    @NotNull
    private v_2 toast;

    public StatusViewModel() {
        this.toast = new v_2();
        new v_2();
    }

    @NotNull
    public final v_2 getLoading() {
        return this.loading;
    }

    @NotNull
    public final v_2 getToast() {
        return this.toast;
    }
}
