package consent;

import android.app.Application;
import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.consent_sdk.zzcn;

import java.util.ArrayList;

/** Builds an instance of DebugSettings. */
public final class DebugSettingsBuilder {
    private final ArrayList testDeviceIds = new ArrayList();
    private int debugGeography = 0;
    private final Context appContext;

    /**
     * Constructor.
     *
     * @param application Application instance.
     */
    public DebugSettingsBuilder(@RecentlyNonNull Application application) {
        appContext = application.getApplicationContext();
    }

    public static int getDebugGeography(DebugSettingsBuilder builder) {
        return builder.debugGeography;
    }

    /**
     * Creates an instance of DebugSettings.
     *
     * @return An instance of DebugSettings with current settings.
     */
    @RecentlyNonNull
    public final DebugSettings build() {
        ArrayList testDeviceIds = this.testDeviceIds;
        return new DebugSettings(zzcn.zzb()
                || testDeviceIds.contains(zzcn.zza(this.appContext)), this);
    }
}
