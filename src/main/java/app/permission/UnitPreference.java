package app.permission;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppContextProvider;

/**
 * The distance unit: miles or kilometres, kept in the private preferences file "unit_prefs". It is
 * set at start from the country of the device's IP address.
 */
public final class UnitPreference {

    private static volatile UnitPreference instance;

    private UnitPreference() {
    }

    /** Looked up on every use, so it always belongs to the current application. */
    private SharedPreferences prefs() {
        return AppContextProvider.getContext().getSharedPreferences("unit_prefs", Context.MODE_PRIVATE);
    }

    public static UnitPreference getInstance() {
        if (instance == null) {
            synchronized (UnitPreference.class) {
                if (instance == null) {
                    instance = new UnitPreference();
                }
            }
        }
        return instance;
    }

    /** True when distances are shown in miles; kilometres until a country says otherwise. */
    public boolean isUserMile() {
        return prefs().getBoolean("user_mile", false);
    }

    public void setUserMile(boolean userMile) {
        prefs().edit().putBoolean("user_mile", userMile).apply();
    }
}
