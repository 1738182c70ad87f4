// Stand-in for the Google Maps SDK (not served by the registry): a camera move made by CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Opaque to callers; GoogleMap applies it to its current camera position. */
public final class CameraUpdate {
    interface Step {
        CameraPosition apply(CameraPosition current);
    }

    private final Step step;

    CameraUpdate(Step step) {
        this.step = step;
    }

    CameraPosition applyTo(CameraPosition current) {
        return step.apply(current);
    }
}
