// Stand-in for the Google Maps SDK (not served by the registry): an icon description for a marker.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Holds exactly what BitmapDescriptorFactory was given (a resource id, a bitmap or a default-marker
 * hue); nothing is decoded or drawn.
 */
public final class BitmapDescriptor {
    final int resourceId;
    final Bitmap bitmap;
    final Float hue;

    BitmapDescriptor(int resourceId, Bitmap bitmap, Float hue) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.hue = hue;
    }

    @Override
    public String toString() {
        if (bitmap != null) {
            return "BitmapDescriptor{bitmap=" + bitmap + "}";
        }
        if (hue != null) {
            return "BitmapDescriptor{defaultMarker hue=" + hue + "}";
        }
        return "BitmapDescriptor{resource=0x" + Integer.toHexString(resourceId) + "}";
    }
}
