package fakegps.fakelocation.gpsfaker.geocoding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.util.AppContextProvider;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitFactory {

    private static final HeaderInterceptor requestInterceptor = new HeaderInterceptor();

    /**
     * The app's own search server. The setting "base_url" in the preferences "geocoding_server"
     * replaces it, e.g. with stubs/geocodingserver running on this machine.
     */
    public static final String DEFAULT_BASE_URL = "https://api.backend.example";
    public static final String PREFS_NAME = "geocoding_server";
    public static final String KEY_BASE_URL = "base_url";

    /**
     * Every call builds a new OkHttpClient, each with its own connection pool; connect, read and
     * write timeouts are 10 seconds each.
     */
    public static Retrofit build() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)

                .addInterceptor(requestInterceptor)
                .build();

        return new Retrofit.Builder()
                .client(client)
                .baseUrl(AppContextProvider.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_BASE_URL, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the callbacks on the main thread (Retrofit's own Android default).
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }
}
