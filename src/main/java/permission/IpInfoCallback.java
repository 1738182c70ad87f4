package permission;

import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.permission.UnitPreference;
import fakegps.fakelocation.gpsfaker.AppInstance;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the IP-info answer and sets the distance unit from its country: miles for the
 * countries that use them, kilometres for every other country. A failed lookup keeps the unit.
 */
public final class IpInfoCallback implements Callback<AppInstance.IpInfo> {

    /** ISO 3166 codes of the countries whose road distances are in miles. */
    private static final List<String> MILE_COUNTRIES = Arrays.asList("US", "GB", "LR", "MM");

    private final UnitPreference unitPreference;

    public IpInfoCallback(UnitPreference unitPreference) {
        this.unitPreference = unitPreference;
    }

    @Override
    public void onResponse(Call<AppInstance.IpInfo> call, Response<AppInstance.IpInfo> response) {
        AppInstance.IpInfo ipInfo = response.body();
        if (!response.isSuccessful() || ipInfo == null || ipInfo.country == null) {
            Log.w("IpInfoCallback", "no country in the IP info answer, code " + response.code());
            return;
        }
        String country = ipInfo.country.trim().toUpperCase(Locale.ROOT);
        unitPreference.setUserMile(MILE_COUNTRIES.contains(country));
        Log.d("IpInfoCallback", "country " + country + ", miles " + unitPreference.isUserMile());
    }

    @Override
    public void onFailure(Call<AppInstance.IpInfo> call, Throwable t) {
        Log.w("IpInfoCallback", "IP info lookup failed", t);
    }
}
