// Stand-in for the Google Maps SDK (not served by the registry): a polyline placed on a GoogleMap.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Made by GoogleMap.addPolyline; keeps its points and style, remove() takes it off its map. */
public final class Polyline {
    private final Consumer<Polyline> onRemove;
    private List<LatLng> points;
    private int color;
    private float width;
    private boolean removed;

    /** onRemove is told when the polyline leaves its map. */
    public Polyline(PolylineOptions options, Consumer<Polyline> onRemove) {
        this.onRemove = onRemove;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
    }

    /** A copy of the points. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void remove() {
        if (removed) {
            return;
        }
        removed = true;
        onRemove.accept(this);
    }
}
