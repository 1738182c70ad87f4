/*
 * Adds locale, device, time and mobile country code headers to each request sent by the clients
 * that RetrofitFactory builds.
 */
package fakegps.fakelocation.gpsfaker.geocoding;

import android.os.Build;
import android.text.TextUtils;

import app.util.AppContextProvider;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        String countryName = Locale.getDefault().getCountry();
        // An empty country falls back to us. It is sent lower case in x-device-country and upper
        // case in Country, so a de locale gives de and DE; language follows the same pattern with
        // en as its fallback.
        String country = !TextUtils.isEmpty(countryName) ? countryName.toLowerCase() : "us";

        String language;
        String languageName = Locale.getDefault().getLanguage();
        language = !TextUtils.isEmpty(languageName) ? languageName.toLowerCase() : "en";
        Request original = chain.request();
        // header() replaces any existing value of the same name. ts is Unix time in whole seconds,
        // so 12345678 ms gives 12345, and the original method and body are carried over unchanged.
        return chain.proceed(original.newBuilder()
                .header("ts", String.valueOf(System.currentTimeMillis() / 1000))
                .header("x-device-country", country)
                .header("Country", country.toUpperCase())
                .header("x-device-language", language)
                .header("Language", language.toUpperCase())
                .header("x-device-brand", Build.BRAND)
                .header("x-device-model", Build.MODEL)
                .header("mcc", String.valueOf(AppContextProvider.getContext().getResources().getConfiguration().mcc))
                .method(original.method(), original.body())
                .build());
    }
}
