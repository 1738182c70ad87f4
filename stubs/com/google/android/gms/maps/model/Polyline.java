// Stand-in for the Google Maps SDK (not served by the registry): a polyline placed on a GoogleMap.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Made by GoogleMap.addPolyline; keeps its points and style, remove() takes it off its map. */
public final class Polyline {
    private static int nextId;

    private final String id;
    private final Consumer<Polyline> onRemove;
    private List<LatLng> points;
    private int color;
    private float width;
    private boolean geodesic;
    private boolean visible;
    private Object tag;
    private boolean removed;

    /** onRemove is told when the polyline leaves its map. */
    public Polyline(PolylineOptions options, Consumer<Polyline> onRemove) {
        synchronized (Polyline.class) {
            this.id = "pl" + nextId++;
        }
        this.onRemove = onRemove;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
        this.geodesic = options.isGeodesic();
        this.visible = options.isVisible();
    }

    public String getId() {
        return id;
    }

    /** A copy of the points. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        if (removed) {
            return;
        }
        removed = true;
        onRemove.accept(this);
    }
}
