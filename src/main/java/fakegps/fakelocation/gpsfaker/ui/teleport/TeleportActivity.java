/*
 * Builds an ordered path of at most MAX_POINTS map points and hands it to TeleportService, which
 * moves the mock location along it. Points come from map or POI taps (a pick marker whose info
 * window adds it) and from SearchCityActivity, whose single result callback is routed by the
 * remembered searchTarget; the pathway editor works on the adapter's own list until confirm copies
 * it into locations. Starting runs a fixed chain: mock location check, battery exemption, stopping
 * another running mock service, a reward gate, then startRoutingAction. While a teleport runs, the
 * service's LiveData drives the timers, the position marker and the finish, and editable refuses
 * path and mode edits. The map arrives asynchronously, so every map call tolerates mMap being null
 * until onMapReady.
 */
package fakegps.fakelocation.gpsfaker.ui.teleport;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.gson.Gson;
import com.vt.lib.fenvalin.FenvaLinManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.DataMigrationUtils;
import app.databinding.MapScreenBinding;
import app.location.LocationHelper;
import app.log.MapUtils;
import app.mock.AddressLookupListener;
import app.mock.BatteryPermissionListener;
import app.mock.FunctionObserver;
import app.mock.GpsServiceStopListener;
import app.mock.LocationPermissionListener;
import app.mock.MarkerConfirmListener;
import app.mock.MockPermissionListener;
import app.mock.PathWay;
import app.mock.RouteServiceStopListener;
import app.mock.TeleportClickListener;
import app.mock.TeleportInfoWindowAdapter;
import app.mock.TeleportListener;
import app.mock.TeleportLocationCallback;
import app.mock.TeleportResultCallback;
import app.mock.WayModeAdapter;
import app.permission.GpsFakerUtils;
import app.report.ReportManager;
import fakegps.fakelocation.gpsfaker.ad.AdPlaceType;
import fakegps.fakelocation.gpsfaker.adaper.MapWrapperLayout;
import fakegps.fakelocation.gpsfaker.controller.VIPFeatureController;
import fakegps.fakelocation.gpsfaker.model.MockMessageModel;
import fakegps.fakelocation.gpsfaker.model.PoiInfoModel;
import fakegps.fakelocation.gpsfaker.server.TeleportService;
import fakegps.fakelocation.gpsfaker.ui.SearchCityActivity;
import fakegps.fakelocation.gpsfaker.ui.route.RouteItemClickListener;
import fakegps.fakelocation.gpsfaker.ui.route.ServiceInterruptionPop;
import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

/**
 * Teleport: a path of up to five points, built from map taps (info window "add") and searches,
 * edited in the pathway card (drag to reorder, delete), then run by TeleportService, which jumps
 * from point to point by hand ("next") or after a per-leg cooldown of jumpCounter minutes per km.
 * The numbered static actions are what TeleportClickListener, TeleportListener and
 * TeleportResultCallback call.
 */
public final class TeleportActivity extends app.status.BaseActivity implements OnMapReadyCallback, PathwayAdapter.CallBack {
    /** Way mode 0 is one way, 1 is cycle; a new screen starts one way. */
    public static final int defaultWayMode = 0;
    /** The way mode picked last, kept for the next time the screen opens. */
    public static int teleportLastMode = defaultWayMode;

    /**
     * Enforced by addPoint and by the truncation of a restored history path in initData; for
     * example a saved path of 7 points comes back as its first 5.
     */
    static final int MAX_POINTS = 5;
    // Search targets; the same numbers go to SearchCityActivity as its "from" extra.
    static final int SEARCH_BEGIN = 6;
    /**
     * The end search replaces the last point when there are at least two, otherwise it appends.
     */
    static final int SEARCH_END = 7;
    /**
     * A waypoint search appends after the current last point, so the new point becomes the end of
     * the path.
     */
    static final int SEARCH_WAYPOINT = 8;
    /**
     * Results for this target go into the pathway editor's working list, not into locations, and
     * only reach the path on confirm.
     */
    static final int SEARCH_EDITOR = 9;

    /** The path, first point to last. */
    public ArrayList<PathWay> locations = new ArrayList<>();

    /**
     * Null until onMapReady, which getMapAsync in initView triggers later; map-drawing methods
     * return early while it is null.
     */
    public GoogleMap mMap;
    /**
     * The orange pick marker; only one exists at a time, and placeCurrentMarker removes the old
     * one before adding the next.
     */
    Marker currentMarker;
    /**
     * The violet marker of the running teleport's position; created on the first position update
     * and removed by resetRouteUi.
     */
    Marker teleportMarker;
    /**
     * Rebuilt from scratch by drawPathwayMarkers, so its order matches locations.
     */
    final ArrayList<Marker> pathwayMarkers = new ArrayList<>();

    /**
     * Inflated once in initView and reused for the pick marker's info window; the text views below
     * are fields of it and get filled for each marker shown.
     */
    public View infoWindow;
    public TextView infoTitle;
    public TextView latText;
    public TextView lonText;
    public MapWrapperLayout mapWrapperLayout;
    /**
     * Holds the add button of the info window; placeCurrentMarker points its marker field at each
     * new pick marker so the button acts on the marker now shown.
     */
    MarkerConfirmListener addButtonListener;

    /**
     * Owns the editor's working list (pathWays), which differs from locations while the editor is
     * open.
     */
    PathwayAdapter pathwayAdapter;
    final VIPFeatureController vipFeatureController = new VIPFeatureController();

    /** Repeats of the path in cycle mode. */
    int counter = 1;
    /** Cooldown pace in minutes per km for automatic jumps. */
    int jumpCounter = 1;
    /** 1 jumps automatically after each cooldown, 0 jumps by hand. */
    int manual = 1;
    /**
     * Written only through setWayMode when the user picks a mode, which also stores it in
     * teleportLastMode; restoring from history or a running service sets the field directly.
     */
    int wayMode = defaultWayMode;
    /**
     * Remembered because the search launcher's callback receives only the result, not which search
     * started it.
     */
    int searchTarget = SEARCH_WAYPOINT;

    /**
     * All launchers are registered as field initialisers, since AndroidX requires registration
     * before the activity reaches the started state.
     */
    public final ActivityResultLauncher<Intent> mockLocationResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback) new TeleportListener(this, 1));
    final ActivityResultLauncher<Intent> resultBatteryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback) new TeleportListener(this, 0));
    final ActivityResultLauncher<String> notificationLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), (ActivityResultCallback) new TeleportListener(this, 2));
    /**
     * The result map is ignored; onLocationPermissionResult checks the permissions again itself,
     * so granting either fine or coarse location is enough.
     */
    final ActivityResultLauncher<String[]> locationPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> onLocationPermissionResult());
    final ActivityResultLauncher<Intent> searchLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onSearchResult);

    @Override
    public int getLayout() {
        // The layout whose generated binding binding() casts to MapScreenBinding.
        return R.layout.activity_teleport;
    }

    MapScreenBinding binding() {
        // The cast is sound only while getLayout returns the layout that binds to
        // MapScreenBinding.
        return (MapScreenBinding) getDataBinding();
    }

    @Override
    public void initViewModel() {
    }

    @Override
    public void initView() {
        // Wires all controls; the map itself is requested last and comes back in onMapReady.
        MapScreenBinding b = binding();
        mapWrapperLayout = b.mapRelativeLayout;
        // Inflated without a parent because it is never attached to the hierarchy, only drawn as a
        // marker info window.
        infoWindow = LayoutInflater.from(this).inflate(R.layout.teleport_info_window, null);
        infoTitle = infoWindow.findViewById(R.id.info_title);
        latText = infoWindow.findViewById(R.id.lat_text);
        lonText = infoWindow.findViewById(R.id.lon_text);
        addButtonListener = new MarkerConfirmListener(this, infoWindow.findViewById(R.id.add_point));

        b.ivBackMain.setOnClickListener(v -> finish());
        b.ivBack.setOnClickListener(v -> onBackPressed());
        b.imageView7.setOnClickListener(new TeleportClickListener(this, 13));
        b.imageView8.setOnClickListener(new TeleportClickListener(this, 18));
        b.imageView9.setOnClickListener(new TeleportClickListener(this, 8));
        b.banner.setOnClickListener(new TeleportClickListener(this, -1));
        b.start.setOnClickListener(new TeleportClickListener(this, 17));
        b.pause.setOnClickListener(new TeleportClickListener(this, 12));
        b.beginText.setOnClickListener(new TeleportClickListener(this, 15));
        b.beginClose.setOnClickListener(new TeleportClickListener(this, 14));
        b.endText.setOnClickListener(new TeleportClickListener(this, 11));
        b.endClose.setOnClickListener(new TeleportClickListener(this, 10));
        b.add.setOnClickListener(new TeleportClickListener(this, 4));
        b.pathwayText.setOnClickListener(new TeleportClickListener(this, 5));
        b.pathwayCounter.setOnClickListener(new TeleportClickListener(this, 5));
        findViewById(R.id.three_dots).setOnClickListener(new TeleportClickListener(this, 20));
        b.minus.setOnClickListener(new TeleportClickListener(this, 1));
        // The plus button for cycle repeats is gated by a rewarded ad, while the minus button and
        // the jump pace buttons are not.
        b.plus.setOnClickListener(v -> vipFeatureController.tryRewarded(this, "teleport_times", new TeleportListener(this, 3)));
        b.jumpMinus.setOnClickListener(new TeleportClickListener(this, 16));
        b.jumpPlus.setOnClickListener(new TeleportClickListener(this, 0));
        b.manual.setOnClickListener(new TeleportClickListener(this, 6));
        b.automaticLayout.setOnClickListener(new TeleportClickListener(this, 7));
        b.wayModeIcon.setOnClickListener(new TeleportClickListener(this, 19));
        // The icon, its surrounding layout and the dropdown field all open the way mode list.
        findViewById(R.id.way_mode_layout).setOnClickListener(new TeleportClickListener(this, 19));
        b.pathwayBack.setOnClickListener(new TeleportClickListener(this, 3));
        b.confirm.setOnClickListener(new TeleportClickListener(this, 2));
        b.addLocation.setOnClickListener(new TeleportClickListener(this, 9));

        b.wayMode.setAdapter(new WayModeAdapter(this, Arrays.asList(getString(R.string.one_way_mode), getString(R.string.cycle_mode))));
        // Picking an entry lands in onWayModeSelected with its position, 0 for one way and 1 for
        // cycle.
        b.wayMode.setOnItemClickListener(new RouteItemClickListener(this, 1));
        b.wayMode.setOnClickListener(new TeleportClickListener(this, 19));

        pathwayAdapter = new PathwayAdapter(this);
        pathwayAdapter.setCallBack(this);
        b.pathwayRecycler.setLayoutManager(new LinearLayoutManager(this));
        b.pathwayRecycler.setAdapter(pathwayAdapter);
        // Drag reordering moves items directly in the adapter's list, which is why onItemDragged
        // has nothing left to do.
        new ItemTouchHelper(new TeleportDragCallback(pathwayAdapter)).attachToRecyclerView(b.pathwayRecycler);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapview);
        // Without the map fragment no map ever arrives and every map call stays a no-op.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void initData() {
        // Settings are restored only when both a model and the history flag are passed; otherwise
        // the screen starts with an empty path and the default settings.
        MockMessageModel model = getIntent().getParcelableExtra("model");
        if (model != null && getIntent().getBooleanExtra("history", false)) {
            // A history entry brings back its path and settings.
            if (model.getMarkers() != null) {
                // Gson needs the anonymous TypeToken subclass to keep the List<PathWay> element
                // type at run time.
                List<PathWay> saved = new Gson().fromJson(model.getMarkers(), new TeleportActivityOnMapReady4Type1().getType());
                if (saved != null) {
                    locations.addAll(saved.subList(0, Math.min(saved.size(), MAX_POINTS)));
                }
            }
            // Normalises the stored settings: a frequency of 0 becomes 1, any mode other than 1
            // becomes one way, and any non-zero manual value becomes automatic.
            counter = Math.max(1, model.getFrequency());
            wayMode = model.getMode() == 1 ? 1 : 0;
            manual = model.getManual() == 0 ? 0 : 1;
        }
        if (!isVip()) {
            // The native ad is loaded only for users without the VIP flag; VIP users have the ad
            // area removed from the layout.
            FenvaLinManager.getInstance().loadNativeAdWithCallback(AdPlaceType.CHANGE_GPS.getType(), binding().adLayout, new TeleportLocationCallback(this));
        } else {
            binding().adLayout.setVisibility(View.GONE);
        }
        refreshSettings();
        // Fills the labels now; the path markers only appear once the map exists, because
        // drawPathwayMarkers returns early while mMap is null and onMapReady draws them again.
        checkPathWay();
    }

    @Override
    public void initObserver() {
        // The five observers are bound to this activity's lifecycle, so updates stop while it is
        // destroyed and the latest values are delivered again when it becomes active.
        TeleportService.remaining.observe(this, new FunctionObserver(new TeleportResultCallback(this, 0)));
        TeleportService.lapsed.observe(this, new FunctionObserver(new TeleportResultCallback(this, 1)));
        TeleportService.currentLocation.observe(this, new FunctionObserver(new TeleportResultCallback(this, 2)));
        TeleportService.endRouting.observe(this, new FunctionObserver(new TeleportResultCallback(this, 3)));
        TeleportService.isLast.observe(this, new FunctionObserver(new TeleportResultCallback(this, 4)));
    }

    /** The VIP flag VIPFeatureController gates by. */
    boolean isVip() {
        // Mode 0 is MODE_PRIVATE; a missing key counts as not VIP.
        return getSharedPreferences("VIP", 0).getBoolean("vip", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner asks to pick this app as the mock location app until that is done.
        // The probe for mock permission would disturb a running teleport, so it waits until none runs.
        binding().banner.setVisibility(DataMigrationUtils.isTeleportServiceRunning(this) || GpsFakerUtils.isMockLocationEnabled(this) ? View.GONE : View.VISIBLE);
        // The VIP badges hide for VIP users, and the state is read again on each resume so a
        // purchase made elsewhere shows at once.
        boolean vip = isVip();
        binding().vipFlag.setVisibility(vip ? View.GONE : View.VISIBLE);
        findViewById(R.id.vip_flag_counter).setVisibility(vip ? View.GONE : View.VISIBLE);
        // The teleport may have been stopped from another screen meanwhile.
        if (binding().calculatedCard.getVisibility() == View.VISIBLE && !DataMigrationUtils.isTeleportServiceRunning(this)) {
            // A calculated card still visible with no service running means the run ended while
            // the screen was away, so the planning UI comes back.
            resetRouteUi(this);
        }
    }

    @Override
    public void onBackPressed() {
        // With the editor open, back discards the edits instead of leaving the screen.
        if (binding().pathwayCard.getVisibility() == View.VISIBLE) {
            cancelPathwayEdit(this);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Setup runs first, then the view is chosen: a running teleport, a restored or searched
        // path, or the device position.
        mMap = googleMap;
        // MAP_MODE_KEY 1 is satellite, anything else the normal map.
        mMap.setMapType(getSharedPreferences("user_data", 0).getInt("MAP_MODE_KEY", 0) == 1 ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        // The offset is 59 dp in pixels, so a density of 3.0 gives 177.
        mapWrapperLayout.init(mMap, (int) (59 * getResources().getDisplayMetrics().density));
        mMap.setInfoWindowAdapter(new TeleportInfoWindowAdapter(this));
        // A single listener handles both plain map taps and POI taps, which become pick markers
        // through onMapClicked and onPoiClicked.
        TeleportListener mapListener = new TeleportListener(this, 3);
        mMap.setOnMapClickListener(mapListener);
        mMap.setOnPoiClickListener(mapListener);

        if (DataMigrationUtils.isTeleportServiceRunning(this)) {
            // Back to a running teleport (from the notification or the menu): show its path.
            MockMessageModel running = TeleportService.model;
            List<PathWay> path = null;
            if (running != null && running.getMarkers() != null) {
                // The path stored in the service's model is preferred, and the service's own list
                // is used only when the model has none.
                path = new Gson().fromJson(running.getMarkers(), new TeleportActivityOnMapReady5Type1().getType());
            }
            if (path == null) {
                path = TeleportService.Companion.getList();
            }
            // Replaces whatever initData loaded so the screen matches the run in progress.
            locations.clear();
            locations.addAll(path);
            if (running != null) {
                counter = Math.max(1, running.getFrequency());
                wayMode = running.getMode() == 1 ? 1 : 0;
                manual = running.getManual() == 0 ? 0 : 1;
            }
            refreshSettings();
            checkPathWay();
            // TeleportService.manual is read rather than the restored field, since the service's
            // setting decides what the pause button does.
            showRunningUi(TeleportService.manual == 0);
            LatLng at = TeleportService.Companion.getMCurrentLocation();
            // Places the violet marker at once instead of waiting for the next position update.
            drawPathwayMarkersCallback(this, at);
        } else if (!locations.isEmpty()) {
            // The first path point, at street-level zoom 14.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locations.get(0).getLatLng(), 14f));
        } else {
            locateCurrentPlace(this);
        }
        // Drawn after the path was chosen in any of the branches above; checkPathWay in the
        // running branch already drew it, and drawing again just rebuilds the same markers.
        drawPathwayMarkers();
    }

    // ---------------------------------------------------------------- map and markers

    public Marker getCurrentMarker() {
        // Read by the info window adapter and listeners to know which marker the window belongs
        // to.
        return currentMarker;
    }

    public ActivityResultLauncher<Intent> getResultBatteryLauncher() {
        return resultBatteryLauncher;
    }

    /** Puts the pick marker at latLng with its info window open; a null title waits for the address. */
    void placeCurrentMarker(LatLng latLng, String title) {
        // Called from taps, POI taps and the device fix, all of which need the map.
        if (mMap == null) {
            return;
        }
        if (currentMarker != null) {
            currentMarker.remove();
        }
        currentMarker = mMap.addMarker(new MarkerOptions().position(latLng).title(title)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        // Must follow addMarker, since the add button reads this field when pressed.
        addButtonListener.marker = currentMarker;
        mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        // Opened before the lookup, so the window first shows the coordinates with no title.
        currentMarker.showInfoWindow();
        if (title == null) {
            // The reply arrives later through AddressLookupListener, which passes it to
            // showAddress with this same latLng.
            LocationHelper.asyncGetAddressFromPhoton(latLng.latitude, latLng.longitude, new AddressLookupListener(this, latLng));
        }
    }

    public static void onMapClicked(TeleportActivity activity, LatLng latLng) {
        // No title, so placeCurrentMarker starts an address lookup.
        activity.placeCurrentMarker(latLng, null);
    }

    public static void onPoiClicked(TeleportActivity activity, PointOfInterest poi) {
        // A POI already has a name, so no address lookup is started.
        activity.placeCurrentMarker(poi.latLng, poi.name);
    }

    /** The address looked up for latLng; it names the pick marker if that still stands there. */
    public static void showAddress(TeleportActivity activity, LatLng latLng, String address) {
        // A slow lookup may answer after the user tapped elsewhere; the position check drops such
        // stale results, and an empty address keeps the current title.
        Marker marker = activity.currentMarker;
        if (marker == null || !marker.getPosition().equals(latLng) || TextUtils.isEmpty(address)) {
            return;
        }
        marker.setTitle(address);
        // The Maps SDK renders an info window once as an image, so showing it again is what makes
        // the new title appear.
        if (marker.isInfoWindowShown()) {
            marker.showInfoWindow();
        }
    }

    /** One marker per path point: green the first, red the last, blue the ones between. */
    void drawPathwayMarkers() {
        // Removes and re-adds all markers each call, so any change to locations is reflected in
        // full.
        if (mMap == null) {
            return;
        }
        for (Marker marker : pathwayMarkers) {
            marker.remove();
        }
        pathwayMarkers.clear();
        for (int i = 0; i < locations.size(); i++) {
            PathWay pathWay = locations.get(i);
            // Green is tested first, so a single point shows green; with two points they are green
            // and red, and only points 2 to 4 of five are azure.
            float hue = i == 0 ? BitmapDescriptorFactory.HUE_GREEN
                    : i == locations.size() - 1 ? BitmapDescriptorFactory.HUE_RED : BitmapDescriptorFactory.HUE_AZURE;
            pathwayMarkers.add(mMap.addMarker(new MarkerOptions().position(pathWay.getLatLng())
                    .title((i + 1) + ". " + pathWay.getName()).icon(BitmapDescriptorFactory.defaultMarker(hue))));
        }
    }

    /** The point the running teleport stands on now. */
    public static void drawPathwayMarkersCallback(TeleportActivity activity, LatLng latLng) {
        // Ignores updates when there is no map, no position, the 0.0/0.0 position, or no running
        // service, so a late update after stopping cannot bring back the marker.
        if (activity.mMap == null || latLng == null || (latLng.latitude == 0.0 && latLng.longitude == 0.0)
                || !DataMigrationUtils.isTeleportServiceRunning(activity)) {
            return;
        }
        // Created once, then moved, so a run keeps a single position marker.
        if (activity.teleportMarker == null) {
            activity.teleportMarker = activity.mMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_VIOLET)));
        } else {
            activity.teleportMarker.setPosition(latLng);
        }
        activity.mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    public static void zoomInMap(TeleportActivity activity) {
        if (activity.mMap != null) {
            // Stepwise zoom for the screen's own zoom buttons, since the built-in zoom controls
            // are turned off in onMapReady.
            activity.mMap.animateCamera(CameraUpdateFactory.zoomIn());
        }
    }

    public static void zoomOutMap(TeleportActivity activity) {
        if (activity.mMap != null) {
            activity.mMap.animateCamera(CameraUpdateFactory.zoomOut());
        }
    }

    // ---------------------------------------------------------------- my location

    boolean hasLocationPermission() {
        // Either grant suffices; a coarse-only grant still lets the location request run.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void locateCurrentPlace(TeleportActivity activity) {
        // With permission the fix arrives in TeleportLocationCallback; without it a prompt comes
        // first, which cannot be dismissed by tapping outside.
        if (activity.hasLocationPermission()) {
            LocationHelper.getInstance(activity.getApplicationContext()).getLocation(new TeleportLocationCallback(activity));
        } else {
            FloatingPermissionPop pop = new FloatingPermissionPop(activity, activity.getString(R.string.allow_location_permmission), new LocationPermissionListener(activity));
            pop.setDismissOnTouchOutside(false);
            pop.show();
        }
    }

    public void requestLocationPermission() {
        // Both permissions are asked together so the user can choose precise or approximate.
        locationPermissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    void onLocationPermissionResult() {
        // Denial shows a toast and the whole world instead of a position.
        if (hasLocationPermission()) {
            locateCurrentPlace(this);
        } else {
            ToastUtils.showShort(getString(R.string.location_authorization_is_required_to_use));
            showDefaultLocation();
        }
    }

    /** Without a fix the map shows the whole world. */
    public void showDefaultLocation() {
        // 0.0/0.0 at zoom 2 shows most of the globe; the call does nothing before the map exists.
        if (mMap != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0.0, 0.0), 2f));
        }
    }

    /** The device's position (already in the map's datum) becomes the pick marker. */
    public void showLocationSuccess(Location location) {
        // The fix may arrive before the map does, and it is then dropped.
        if (mMap == null) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The jump to zoom 16 happens first; placeCurrentMarker then animates to the same point,
        // so it only centres the view.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
        placeCurrentMarker(latLng, null);
    }

    // ---------------------------------------------------------------- the path

    public void vibrator() {
        // A 50 ms pulse, skipped on devices without a vibrator.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(50);
        }
    }

    /** Shows the path: start and end labels, the point count, the markers and the start button. */
    public void checkPathWay() {
        // Called after every change to locations so labels, counter, start button and markers stay
        // in step with it.
        MapScreenBinding b = binding();
        if (locations.isEmpty()) {
            b.beginText.setText(R.string.choose_begin_point);
            b.beginClose.setVisibility(View.GONE);
        } else {
            b.beginText.setText(locations.get(0).getName());
            b.beginClose.setVisibility(View.VISIBLE);
        }
        // The end label needs a second point; with one point that point is only the start.
        if (locations.size() > 1) {
            b.endText.setText(locations.get(locations.size() - 1).getName());
            b.endClose.setVisibility(View.VISIBLE);
        } else {
            b.endText.setText(R.string.choose_end_point);
            b.endClose.setVisibility(View.GONE);
        }
        b.pathwayCounter.setText(String.valueOf(locations.size()));
        // During a run the start button shows the stop icon from showRunningUi, so it is left
        // alone; otherwise it is enabled from two points.
        if (!DataMigrationUtils.isTeleportServiceRunning(this)) {
            b.startImage.setImageResource(locations.size() > 1 ? R.mipmap.icon_mock_start_z : R.mipmap.icon_mock_start_disable_z);
        }
        if (currentMarker != null) {
            // After a point was added the pick marker's window closes, which marks the add as
            // done.
            currentMarker.hideInfoWindow();
        }
        drawPathwayMarkers();
    }

    /** Adds a point at the end of the path; false when the path is full or has it already. */
    boolean addPoint(List<PathWay> path, PathWay pathWay) {
        // The size check comes before the duplicate check, so a full path reports the limit even
        // for a point already in it; duplicates are refused silently, as PathWay equality decides.
        if (path.size() >= MAX_POINTS) {
            ToastUtils.showShort(getString(R.string.maximum_location_selection_is_reached));
            return false;
        }
        if (path.contains(pathWay)) {
            return false;
        }
        path.add(pathWay);
        return true;
    }

    /**
     * Guard for every edit action: during a run it shows a toast and refuses.
     */
    static boolean editable(TeleportActivity activity) {
        if (DataMigrationUtils.isTeleportServiceRunning(activity)) {
            ToastUtils.showShort(activity.getString(R.string.stop_teleport_first));
            return false;
        }
        return true;
    }

    public static void removeFirstLocation(TeleportActivity activity) {
        // Removing the start of a one-point path leaves it empty; with more points the second one
        // becomes the start.
        if (editable(activity) && !activity.locations.isEmpty()) {
            activity.locations.remove(0);
            activity.checkPathWay();
        }
    }

    public static void removeLastLocation(TeleportActivity activity) {
        // Needs two points so the end button never removes a point that is only the start.
        if (editable(activity) && activity.locations.size() > 1) {
            activity.locations.remove(activity.locations.size() - 1);
            activity.checkPathWay();
        }
    }

    void openSearch(int target) {
        // Must be set before launching, because onSearchResult reads it to decide where the place
        // goes.
        searchTarget = target;
        searchLauncher.launch(new Intent(this, SearchCityActivity.class).putExtra("from", target));
    }

    public static void searchStartLocation(TeleportActivity activity) {
        // Each search entry is refused during a run so the path cannot change under the service.
        if (editable(activity)) {
            activity.openSearch(SEARCH_BEGIN);
        }
    }

    public static void searchEndLocation(TeleportActivity activity) {
        if (editable(activity)) {
            activity.openSearch(SEARCH_END);
        }
    }

    public static void searchWaypoint(TeleportActivity activity) {
        if (editable(activity)) {
            activity.openSearch(SEARCH_WAYPOINT);
        }
    }

    public static void addLocationFromSearch(TeleportActivity activity) {
        // Used from the editor; its result goes into the adapter list, not into locations.
        if (editable(activity)) {
            activity.openSearch(SEARCH_EDITOR);
        }
    }

    /** A place picked in SearchCityActivity comes back as its "poiInfo" result. */
    void onSearchResult(ActivityResult result) {
        // Cancelled searches and results without a position change nothing.
        if (result.getResultCode() != RESULT_OK || result.getData() == null) {
            return;
        }
        PoiInfoModel poi = result.getData().getParcelableExtra("poiInfo");
        if (poi == null || poi.getLatLng() == null) {
            return;
        }
        // A place without a name is labelled "Unknown" so the labels and marker titles always have
        // text.
        PathWay pathWay = new PathWay(poi.getLatLng(), TextUtils.isEmpty(poi.getName()) ? "Unknown" : poi.getName());
        switch (searchTarget) {
            case SEARCH_EDITOR:
                // Editor results return early: neither locations nor the markers change until the
                // user confirms.
                if (addPoint(pathwayAdapter.pathWays, pathWay)) {
                    pathwayAdapter.notifyItemInserted(pathwayAdapter.pathWays.size() - 1);
                }
                return;
            case SEARCH_BEGIN:
                // An empty path gets the place as its start; otherwise the start is replaced
                // unless the place is already in the path, so with [A, B] picking B as start
                // leaves the path as it was.
                if (locations.isEmpty()) {
                    locations.add(pathWay);
                } else if (!locations.contains(pathWay)) {
                    locations.set(0, pathWay);
                }
                break;
            case SEARCH_END:
                // With two or more points the end is replaced unless the place is already in the
                // path; with [A] picking B appends, giving [A, B], and with [A, B] picking A the
                // addPoint duplicate check refuses it.
                if (locations.size() > 1 && !locations.contains(pathWay)) {
                    locations.set(locations.size() - 1, pathWay);
                } else {
                    addPoint(locations, pathWay);
                }
                break;
            default:
                // A waypoint is appended at the end, so with [A, B] picking C gives [A, B, C] and
                // C becomes the new end.
                addPoint(locations, pathWay);
                break;
        }
        checkPathWay();
        if (mMap != null) {
            // The camera moves to the picked place even when the path did not take it.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pathWay.getLatLng(), 14f));
        }
    }

    // ---------------------------------------------------------------- pathway editor

    public static void openPathwayEditor(TeleportActivity activity) {
        // The editor is refused during a run, like every other edit.
        if (!editable(activity)) {
            return;
        }
        // Loads the current path as the editor's starting list, and swaps the settings card for
        // the editor card.
        activity.pathwayAdapter.setData(activity.locations);
        activity.binding().settingCard.setVisibility(View.GONE);
        activity.binding().pathwayCard.setVisibility(View.VISIBLE);
    }

    public static void reopenPathwayEditor(TeleportActivity activity) {
        // Reopening does the same as opening: it reloads the editor from the current path, so
        // earlier unconfirmed edits are gone.
        openPathwayEditor(activity);
    }

    /** Confirm: the edited list becomes the path. */
    public static void applyPathwayAdapterData(TeleportActivity activity) {
        // The editor list replaces the whole path, so the drag order, deletions and searched
        // additions all take effect at once.
        activity.locations.clear();
        activity.locations.addAll(activity.pathwayAdapter.pathWays);
        activity.binding().pathwayCard.setVisibility(View.GONE);
        activity.binding().settingCard.setVisibility(View.VISIBLE);
        activity.checkPathWay();
    }

    /** Back: the edits are dropped. */
    public static void cancelPathwayEdit(TeleportActivity activity) {
        // Clearing the adapter's list and hiding the card leaves locations as it was before the
        // editor opened.
        activity.pathwayAdapter.setData(new ArrayList<>());
        activity.binding().pathwayCard.setVisibility(View.GONE);
        activity.binding().settingCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeleteClick(PathWay pathWay) {
        // Found by equality, so removing one entry removes the first equal one.
        int position = pathwayAdapter.pathWays.indexOf(pathWay);
        if (position >= 0) {
            pathwayAdapter.pathWays.remove(position);
            pathwayAdapter.notifyItemRemoved(position);
            // Rebinds all rows after the deletion so positions shown in the rows below it move up
            // by one.
            pathwayAdapter.notifyItemRangeChanged(0, pathwayAdapter.pathWays.size());
        }
    }

    @Override
    public void onItemDragged(int from, int to) {
        // TeleportDragCallback has already moved the item in the adapter's list.
    }

    // ---------------------------------------------------------------- settings

    void refreshSettings() {
        // Redraws every setting from the fields, so each setter just changes a field and calls it.
        MapScreenBinding b = binding();
        b.counter.setText(String.valueOf(counter));
        b.jumpCounter.setText(String.valueOf(jumpCounter));
        b.wayMode.setText(getString(wayMode == 1 ? R.string.cycle_mode : R.string.one_way_mode), false);
        b.wayModeIcon.setImageResource(wayMode == 1 ? R.mipmap.cycle_mode_z : R.mipmap.one_way_mode_z);
        // The repeat counter only matters in cycle mode, and the pace only in automatic mode, so
        // each is hidden otherwise.
        findViewById(R.id.counter_layout).setVisibility(wayMode == 1 ? View.VISIBLE : View.GONE);
        b.manual.setSelected(manual == 0);
        b.automaticLayout.setSelected(manual == 1);
        b.manual.setBackgroundResource(manual == 0 ? R.color.teleport_option_selected : R.color.teleport_option_normal);
        b.automaticLayout.setBackgroundResource(manual == 1 ? R.color.teleport_option_selected : R.color.teleport_option_normal);
        b.jumpCounterLayout.setVisibility(manual == 1 ? View.VISIBLE : View.GONE);
    }

    public static void incrementCounter(TeleportActivity activity) {
        // No upper bound on repeats; only the plus button's reward gate controls it.
        activity.counter++;
        activity.refreshSettings();
    }

    public static void decrementCounter(TeleportActivity activity) {
        // Repeats never drop below 1.
        if (activity.counter > 1) {
            activity.counter--;
            activity.refreshSettings();
        }
    }

    public static void incrementJumpCounter(TeleportActivity activity) {
        // The pace in minutes per km also has no upper bound.
        activity.jumpCounter++;
        activity.refreshSettings();
    }

    public static void decrementJumpCounter(TeleportActivity activity) {
        // The pace never drops below 1 minute per km.
        if (activity.jumpCounter > 1) {
            activity.jumpCounter--;
            activity.refreshSettings();
        }
    }

    public static void switchToManual(TeleportActivity activity) {
        // Unlike the counters, switching between manual and automatic is refused during a run.
        if (editable(activity)) {
            activity.manual = 0;
            activity.refreshSettings();
        }
    }

    public static void switchToAuto(TeleportActivity activity) {
        if (editable(activity)) {
            activity.manual = 1;
            activity.refreshSettings();
        }
    }

    /** Opens the way mode list (one way, or cycle behind a reward). */
    public static void tryOneWayModeReward(TeleportActivity activity) {
        // Shows the dropdown; the choice arrives in onWayModeSelected.
        if (editable(activity)) {
            activity.binding().wayMode.showDropDown();
        }
    }

    public static void onWayModeSelected(TeleportActivity activity, int position) {
        // Cycle mode goes through a rewarded ad whose callback sets it; one way is set directly.
        if (position == 1) {
            activity.vipFeatureController.tryRewarded(activity, "teleport_cycle", new TeleportListener(activity, 5));
        } else {
            activity.setWayMode(0);
        }
        // The field shows the mode in force until a reward switches it.
        activity.refreshSettings();
    }

    /** Cycle mode, granted by the reward. */
    public static void backPermStacktrace(TeleportActivity activity) {
        // Called when the reward for cycle mode is granted.
        activity.setWayMode(1);
    }

    void setWayMode(int mode) {
        // teleportLastMode is static, so the pick outlives this screen for the rest of the
        // process.
        wayMode = mode;
        teleportLastMode = mode;
        refreshSettings();
    }

    // ---------------------------------------------------------------- start, stop, pause

    public static void toggleRouting(TeleportActivity activity) {
        // The same button stops a running teleport, and otherwise starts the chain of checks
        // towards startRoutingAction.
        if (DataMigrationUtils.isTeleportServiceRunning(activity)) {
            activity.stopTeleport();
            ToastUtils.showShort(activity.getString(R.string.stop_teleport_successful));
            return;
        }
        // A path needs at least two points before anything is reported or asked for.
        if (activity.locations.size() < 2) {
            ToastUtils.showShort(activity.getString(R.string.choose_two_points));
            return;
        }
        activity.report("ClickTeleportStart", "points", activity.locations.size());
        // Without mock location permission the chain waits on the prompt; onMockPermissionGranted
        // resumes it.
        if (!GpsFakerUtils.isMockLocationEnabled(activity)) {
            FloatingPermissionPop pop = new FloatingPermissionPop(activity, activity.getString(R.string.allow_mock_location_for_teleport), new MockPermissionListener(activity));
            pop.setDismissOnTouchOutside(false);
            pop.show();
            activity.reportMockDialog("show", false);
            return;
        }
        checkBatteryAndStart(activity);
    }

    /** Back from the developer options: go on if this app is the mock location app now. */
    public static void onMockPermissionGranted(TeleportActivity activity) {
        // Checked again after returning from the settings, since the user may or may not have
        // picked this app.
        boolean enabled = GpsFakerUtils.isMockLocationEnabled(activity);
        activity.reportMockDialog(enabled ? "allow" : "deny", enabled);
        activity.binding().banner.setVisibility(enabled ? View.GONE : View.VISIBLE);
        if (enabled) {
            checkBatteryAndStart(activity);
        }
    }

    /** Asks for the battery optimisation exemption if the app lacks it, else goes on. */
    public static void checkBatteryAndStart(TeleportActivity activity) {
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // The exemption exists from API 23; older devices and an already exempt app go straight
        // on.
        if (Build.VERSION.SDK_INT >= 23 && powerManager != null && !powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            FloatingPermissionPop pop = new FloatingPermissionPop(activity, activity.getString(R.string.allow_ignore_battery), new BatteryPermissionListener(activity, activity));
            pop.setDismissOnTouchOutside(false);
            pop.show();
            return;
        }
        activity.checkOtherServicesAndStart();
    }

    /** After the battery prompt was refused (and the notification question answered): start anyway. */
    public static void onBatteryPermissionResult(TeleportActivity activity) {
        // Continues without the exemption; the run starts either way.
        activity.checkOtherServicesAndStart();
    }

    /** A running fixed location or route is stopped first, if the user agrees. */
    void checkOtherServicesAndStart() {
        // A running fixed location is checked before a running route, so at most one prompt shows;
        // the stop listeners continue the chain after stopping.
        if (DataMigrationUtils.isGpsAndFloatingServiceRunning(this)) {
            ServiceInterruptionPop pop = new ServiceInterruptionPop(this, getString(R.string.stop_mock_location_to_teleport), new GpsServiceStopListener(this));
            pop.setDismissOnTouchOutside(false);
            pop.show();
        } else if (DataMigrationUtils.isRouteServiceRunning(this)) {
            ServiceInterruptionPop pop = new ServiceInterruptionPop(this, getString(R.string.stop_route_to_teleport), new RouteServiceStopListener(this));
            pop.setDismissOnTouchOutside(false);
            pop.show();
        } else {
            checkRewardAdAndStartRouting();
        }
    }

    public void checkRewardAdAndStartRouting() {
        // The reward callback (TeleportListener code 6) leads to startRoutingAction.
        vipFeatureController.tryRewarded(this, "teleport_start", new TeleportListener(this, 6));
    }

    /** Starts TeleportService on the path and keeps the job in the history. */
    public static void startRoutingAction(TeleportActivity activity) {
        // Checked again because the reward callback runs later and the path may have shrunk
        // meanwhile.
        if (activity.locations.size() < 2) {
            return;
        }
        // The same timestamp string is used in the point info and the model.
        String now = String.valueOf(System.currentTimeMillis());
        PathWay first = activity.locations.get(0);
        MockMessageModel model = new MockMessageModel(new PoiInfoModel(first.getLatLng(), first.getName(), now, 0),
                null, null, 3, 0, 60, now, "", "gcj02", new Gson().toJson(activity.locations), new Gson().toJson(activity.locations),
                activity.counter, activity.wayMode, activity.manual);
        // Saved to history before the service starts, so a history entry exists even if the start
        // fails.
        MapUtils.addLocation(activity, model);
        // The pace goes as a double "mins" extra, so a jumpCounter of 3 is sent as 3.0.
        Intent intent = new Intent(activity, TeleportService.class)
                .putExtra("info", model)
                .putParcelableArrayListExtra("list", new ArrayList<>(activity.locations))
                .putExtra("mode", activity.wayMode)
                .putExtra("mins", (double) activity.jumpCounter)
                .putExtra("manual", activity.manual);
        // The service is started in the foreground, as Android 8 and later require for work that
        // keeps running in the background.
        ContextCompat.startForegroundService(activity, intent);
        // The manual setting picks the pause button's role: by hand it shows the next icon.
        activity.showRunningUi(activity.manual == 0);
        activity.report("StartTeleport", "mode", activity.manual == 1 ? "auto" : "manual");
    }

    /** byHand: the pause button is the "next point" button of a manual run. */
    void showRunningUi(boolean byHand) {
        // Timers are zeroed here and filled in later by the service's observers.
        MapScreenBinding b = binding();
        b.startImage.setImageResource(R.mipmap.icon_mock_stop_z);
        b.settingCard.setVisibility(View.GONE);
        b.pathwayCard.setVisibility(View.GONE);
        b.calculatedCard.setVisibility(View.VISIBLE);
        b.time.setText(formatSeconds(0));
        b.remaining.setText(formatSeconds(0));
        b.pause.setVisibility(View.VISIBLE);
        // In automatic runs the icon reflects the service's current pause state, showing resume
        // while paused.
        b.pauseIcon.setImageResource(byHand ? R.mipmap.ic_teleport_next
                : Boolean.TRUE.equals(TeleportService.isPaused.getValue()) ? R.mipmap.ic_mock_resume : R.mipmap.ic_mock_pause);
    }

    void stopTeleport() {
        // Stops the service, then resets the planning UI.
        stopService(new Intent(this, TeleportService.class));
        resetRouteUi(this);
    }

    /** Back to planning: the start button, the settings card, no position marker. */
    public static void resetRouteUi(TeleportActivity activity) {
        // Also used by onResume after the service stopped elsewhere, so it reads only the activity
        // state.
        MapScreenBinding b = activity.binding();
        b.pause.setVisibility(View.GONE);
        b.calculatedCard.setVisibility(View.GONE);
        b.settingCard.setVisibility(View.VISIBLE);
        // Same rule as checkPathWay: the start button is enabled from two points.
        b.startImage.setImageResource(activity.locations.size() > 1 ? R.mipmap.icon_mock_start_z : R.mipmap.icon_mock_start_disable_z);
        if (activity.teleportMarker != null) {
            activity.teleportMarker.remove();
            activity.teleportMarker = null;
        }
    }

    /** By hand the button jumps to the next point; automatic runs pause or resume behind a reward. */
    public static void onPauseClicked(TeleportActivity activity) {
        // Clicks are ignored when no teleport runs.
        if (!DataMigrationUtils.isTeleportServiceRunning(activity)) {
            return;
        }
        // Reads the running service's manual setting, not the screen's, which may have been
        // changed since.
        if (TeleportService.manual == 0) {
            TeleportService.Companion.next();
            return;
        }
        // The pause or resume for automatic runs happens in the reward callback (TeleportListener
        // code 7).
        activity.vipFeatureController.tryRewarded(activity, "teleport_pause", new TeleportListener(activity, 7));
    }

    /** endRouting: the service is done, so it is stopped and the screen goes back to planning. */
    public static void handleStopRequestCallback(TeleportActivity activity, Boolean end) {
        // Only a true value ends a run, and only if the service still runs, so a stop already done
        // elsewhere does not show the finished toast.
        if (Boolean.TRUE.equals(end) && DataMigrationUtils.isTeleportServiceRunning(activity)) {
            activity.stopTeleport();
            ToastUtils.showShort(activity.getString(R.string.teleport_finished));
        }
    }

    static String formatSeconds(int seconds) {
        // Minutes are not capped at 59, so 125 gives "02:05" and 3600 gives "60:00"; Locale.US
        // keeps the digits ASCII.
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Seconds left before the next automatic jump. */
    public static void showTimeRemaining(TeleportActivity activity, int seconds) {
        // Fed by TeleportService.remaining through the observers set in initObserver.
        activity.binding().remaining.setText(activity.getString(R.string.teleport_remaining, formatSeconds(seconds)));
    }

    /** Seconds spent on the current leg. */
    public static void showTimeSpent(TeleportActivity activity, int seconds) {
        // Fed by TeleportService.lapsed.
        activity.binding().time.setText(activity.getString(R.string.teleport_time_spent, formatSeconds(seconds)));
    }

    // ---------------------------------------------------------------- permissions and reports

    public void notificationPermission() {
        // The runtime notification permission exists from API 33; on older versions this does
        // nothing.
        if (Build.VERSION.SDK_INT >= 33) {
            notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    /**
     * A put that fails with JSONException drops the event instead of crashing.
     */
    void report(String event, String key, Object value) {
        try {
            ReportManager.getInstance().reportAllPlatform(event, new JSONObject().put(key, value));
        } catch (JSONException ignored) {
        }
    }

    /**
     * Battery dialog actions use the shared report helper.
     */
    public void reportBatteryDialog(String action) {
        report("TeleportBatteryDialog", "action", action);
    }

    /**
     * The action and the resulting mock permission state are reported together.
     */
    public void reportMockDialog(String action, boolean granted) {
        try {
            ReportManager.getInstance().reportAllPlatform("TeleportMockDialog", new JSONObject().put("action", action).put("mock", granted));
        } catch (JSONException ignored) {
        }
    }

    /**
     * Reports that the location permission prompt was refused.
     */
    public void reportDialogEvent() {
        report("TeleportLocationDialog", "action", "deny");
    }
}
