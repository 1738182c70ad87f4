// Stand-in for the Google Maps SDK (not served by the registry): a map that keeps its overlays and camera, draws nothing.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Handed out by MapView / SupportMapFragment.getMapAsync. It keeps the markers and polylines added
 * to it, the camera position (moved at once by moveCamera and animateCamera, the zoom held within
 * [MIN_ZOOM, MAX_ZOOM]), the map type, the UI settings and the listeners it is given. There are
 * no tiles and no touch input, so the listeners are only stored. Callbacks go to the main looper.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 2.0f;
    private static final float MAX_ZOOM = 21.0f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    // A fresh map looks at (0, 0) from the farthest zoom.
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), MIN_ZOOM, 0.0f, 0.0f);
    private int mapType = MAP_TYPE_NORMAL;
    private Marker infoWindowMarker;
    private CancelableCallback pendingCameraCallback;
    private Runnable pendingCameraFinish;
    private boolean loadStarted;
    private boolean loaded;

    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnPoiClickListener onPoiClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapLoadedCallback onMapLoadedCallback;
    private InfoWindowAdapter infoWindowAdapter;

    GoogleMap() {
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnPoiClickListener {
        void onPoiClick(PointOfInterest poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("a marker needs a position");
        }
        Marker marker = new Marker(options, this::forgetMarker, this::showInfoWindowOf);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines::remove);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        for (Polyline polyline : new ArrayList<>(polylines)) {
            polyline.remove();
        }
    }

    private void forgetMarker(Marker marker) {
        markers.remove(marker);
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
        }
    }

    /**
     * One info window at a time. The adapter's getInfoWindow view is used, else its
     * getInfoContents view, else the default window, which needs a title.
     */
    private boolean showInfoWindowOf(Marker marker) {
        if (!markers.contains(marker)) {
            return false;
        }
        if (infoWindowMarker != null && infoWindowMarker != marker) {
            infoWindowMarker.hideInfoWindow();
        }
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        boolean shown = view != null || marker.getTitle() != null;
        infoWindowMarker = shown ? marker : null;
        return shown;
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cancelPendingCameraCallback();
        apply(update);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /** The camera moves at once; callback.onFinish is posted to the main looper. */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animate(update, 0, callback);
    }

    /** The camera moves at once; callback.onFinish is posted to run after durationMs. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs <= 0) {
            throw new IllegalArgumentException("durationMs must be positive: " + durationMs);
        }
        animate(update, durationMs, callback);
    }

    private void animate(CameraUpdate update, long delayMs, final CancelableCallback callback) {
        cancelPendingCameraCallback();
        apply(update);
        if (callback == null) {
            return;
        }
        pendingCameraCallback = callback;
        pendingCameraFinish = new Runnable() {
            @Override
            public void run() {
                if (pendingCameraFinish == this) {
                    pendingCameraCallback = null;
                    pendingCameraFinish = null;
                }
                callback.onFinish();
            }
        };
        mainHandler.postDelayed(pendingCameraFinish, delayMs);
    }

    /** A camera change before an animation's onFinish has run cancels that animation. */
    private void cancelPendingCameraCallback() {
        final CancelableCallback callback = pendingCameraCallback;
        if (callback == null) {
            return;
        }
        mainHandler.removeCallbacks(pendingCameraFinish);
        pendingCameraCallback = null;
        pendingCameraFinish = null;
        mainHandler.post(callback::onCancel);
    }

    private void apply(CameraUpdate update) {
        CameraPosition next = update.applyTo(cameraPosition);
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        cameraPosition = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
    }

    // ---- settings ----

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // ---- listeners (stored only: nothing here produces touches) ----

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public void setOnPoiClickListener(OnPoiClickListener listener) {
        onPoiClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /**
     * The callback runs once, when the map has loaded (on the main looper after onMapReady). Set
     * after that, it is not called.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (!loaded) {
            onMapLoadedCallback = callback;
        }
    }

    /** Called by MapView / SupportMapFragment once onMapReady has run. */
    void startLoading() {
        if (loadStarted) {
            return;
        }
        loadStarted = true;
        mainHandler.post(() -> {
            loaded = true;
            OnMapLoadedCallback callback = onMapLoadedCallback;
            onMapLoadedCallback = null;
            if (callback != null) {
                callback.onMapLoaded();
            }
        });
    }
}
