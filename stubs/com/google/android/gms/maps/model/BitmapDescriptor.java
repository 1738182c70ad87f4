// Stand-in for the Google Maps SDK (not served by the registry): an icon description for a marker.
package com.google.android.gms.maps.model;

/**
 * Holds exactly what BitmapDescriptorFactory was given (a resource id or a default-marker hue);
 * nothing is decoded or drawn.
 */
public final class BitmapDescriptor {
    final int resourceId;
    final Float hue;

    BitmapDescriptor(int resourceId, Float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }

    @Override
    public String toString() {
        if (hue != null) {
            return "BitmapDescriptor{defaultMarker hue=" + hue + "}";
        }
        return "BitmapDescriptor{resource=0x" + Integer.toHexString(resourceId) + "}";
    }
}
