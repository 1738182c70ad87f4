/*
 * Declares an empty generic interface with no methods.
 */
package fakegps.fakelocation.gpsfaker.geocoding;

public interface GeocodingHttpRetrofit$Callback<T> {
}
