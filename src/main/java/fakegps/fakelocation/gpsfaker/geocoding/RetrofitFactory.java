/*
 * Builds a new OkHttp client and Retrofit instance on every build() call; GeocodingDispatcher
 * calls it for each request.
 */
package fakegps.fakelocation.gpsfaker.geocoding;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitFactory {

    /**
     * All the clients share one interceptor instance, which has no fields, so each client applies
     * the same header logic.
     */
    private static final HeaderInterceptor requestInterceptor = new HeaderInterceptor();

    public static Retrofit build() {
        // Connecting, reading and writing each time out after 10 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)

                .addInterceptor(requestInterceptor)
                .build();

        return new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("gpsfaker.geocoding.url", "https://api.backend.example"))
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the callbacks on the main thread (Retrofit's own Android default).
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }
}
