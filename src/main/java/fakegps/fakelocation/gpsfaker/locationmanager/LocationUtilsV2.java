package fakegps.fakelocation.gpsfaker.locationmanager;

import android.location.Location;

/**
 * Holds the callback through which LocationHelper hands back a device fix and the address
 * lookups hand back a resolved address.
 */
public final class LocationUtilsV2 {

    private LocationUtilsV2() {
    }

    public interface LocationCallBack {
        /** The address found for a point; null or empty when none was found. */
        void setAddress(String address);

        /** A fix from the device's providers; null when no provider exists. */
        void setLocation(Location location);
    }
}
