/*
 * Holds a lazily created, process-wide singleton carrying an enabled flag, and declares a Retrofit
 * service that fetches IP-info JSON from /json, of which only country is mapped.
 */
package fakegps.fakelocation.gpsfaker;

import retrofit2.Call;
import retrofit2.http.GET;

public final class AppInstance {
    public static AppInstance instance;
    public boolean enabled = false;

    public static AppInstance getInstance(){
        if(AppInstance.instance == null) {
            AppInstance.instance = new AppInstance();
        }
        return instance;
    }

    public interface IpInfoService{
        @GET("/json")
        Call<IpInfo> getIpInfo();
    }

    /**
     * The fields of the IP-info answer that the app reads.
     */
    public static final class IpInfo {
        public String country;
    }
}
