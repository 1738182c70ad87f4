package fakegps.fakelocation.gpsfaker.geocoding;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class RetrofitFactory {

    private static final HeaderInterceptor requestInterceptor = new HeaderInterceptor();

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
                .baseUrl("https://api.backend.example")
                .addConverterFactory(new JsonConverterFactory())
                .build();
    }
}
