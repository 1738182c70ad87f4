package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppContextProvider;

/**
 * App-wide flags kept in the private preferences file "app_prefs": the first start, the remote
 * "new version" flag, and the settings-screen state.
 */
public final class AppPrefs {

    private static volatile AppPrefs instance;

    private AppPrefs() {
    }

    /** Looked up on every use, so it always belongs to the current application. */
    private SharedPreferences prefs() {
        return AppContextProvider.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static AppPrefs instance() {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    /** The time of the first start in milliseconds, or -1 before it is stored. */
    public long getFirstStartTime() {
        return prefs().getLong("first_start_time", -1L);
    }

    public void putFirstStartTime(long timeMillis) {
        prefs().edit().putLong("first_start_time", timeMillis).apply();
    }

    /** True until putFirstStart has been called once. */
    public boolean isFirstStart() {
        return prefs().getBoolean("first_start", true);
    }

    public void putFirstStart() {
        prefs().edit().putBoolean("first_start", false).apply();
    }

    public void putNewVersion(boolean newVersion) {
        prefs().edit().putBoolean("new_version", newVersion).apply();
    }

    /** Whether the auto-start setting has been dealt with. */
    public boolean isStartupSetting() {
        return prefs().getBoolean("startup_setting", false);
    }

    /** Whether the location permission was last refused for good, so only app settings can grant it. */
    public boolean locationPermissionGoSetting() {
        return prefs().getBoolean("location_permission_go_setting", false);
    }

    public void setLocationPermissionGoSetting(boolean goSetting) {
        prefs().edit().putBoolean("location_permission_go_setting", goSetting).apply();
    }
}
