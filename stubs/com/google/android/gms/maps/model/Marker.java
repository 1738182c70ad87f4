// Stand-in for the Google Maps SDK (not served by the registry): a marker placed on a GoogleMap.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Made by GoogleMap.addMarker (the SDK's own constructor also takes an internal delegate). It keeps
 * its state; remove() takes it off its map, showInfoWindow() asks its map to show the window.
 */
public final class Marker {
    private final Consumer<Marker> onRemove;
    private final Predicate<Marker> onShowInfoWindow;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private boolean infoWindowShown;
    private boolean removed;

    /**
     * onRemove is told when the marker leaves its map; onShowInfoWindow is asked to show the info
     * window and answers whether one is shown.
     */
    public Marker(MarkerOptions options, Consumer<Marker> onRemove, Predicate<Marker> onShowInfoWindow) {
        this.onRemove = onRemove;
        this.onShowInfoWindow = onShowInfoWindow;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("a marker needs a position");
        }
        this.position = latLng;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Shows this marker's info window (hiding any other on the same map). Ignored once removed. */
    public void showInfoWindow() {
        if (removed) {
            return;
        }
        infoWindowShown = onShowInfoWindow.test(this);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Takes the marker off its map; later calls do nothing. */
    public void remove() {
        if (removed) {
            return;
        }
        removed = true;
        infoWindowShown = false;
        onRemove.accept(this);
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", title=" + title + ", icon=" + icon
                + ", anchor=(" + anchorU + "," + anchorV + ")}";
    }
}
