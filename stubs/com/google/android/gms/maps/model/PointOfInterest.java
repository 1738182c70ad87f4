// Stand-in for the Google Maps SDK (not served by the registry): a tapped point of interest.
package com.google.android.gms.maps.model;

/** What an OnPoiClickListener receives: where the POI is, its place id and its name. */
public final class PointOfInterest {
    public final LatLng latLng;
    public final String placeId;
    public final String name;

    public PointOfInterest(LatLng latLng, String placeId, String name) {
        this.latLng = latLng;
        this.placeId = placeId;
        this.name = name;
    }

    @Override
    public String toString() {
        return "PointOfInterest{latLng=" + latLng + ", placeId=" + placeId + ", name=" + name + "}";
    }
}
