package apikey;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.util.AppContextProvider;

/**
 * The Google Maps Platform key (Places, Directions), read from the manifest meta-data
 * com.google.android.geo.API_KEY; null when the manifest has none.
 */
public final class ApiKeyProvider {

    private ApiKeyProvider() {
    }

    public static String getApiKey() throws PackageManager.NameNotFoundException {
        Context context = AppContextProvider.getContext();
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        return info.metaData == null ? null : info.metaData.getString("com.google.android.geo.API_KEY");
    }
}
