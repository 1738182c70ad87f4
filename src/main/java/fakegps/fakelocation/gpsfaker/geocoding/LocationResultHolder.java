/*
 * Holds a single LocationResult in a public mutable field that is set at construction.
 */
package fakegps.fakelocation.gpsfaker.geocoding;

import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult;

public final class LocationResultHolder {
    public LocationResult locationResult;

    public LocationResultHolder(LocationResult locationResult) {
        this.locationResult = locationResult;
    }
}
