package fakegps.fakelocation.gpsfaker.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PointOfInterest;
import com.lxj.xpopup.core.CenterPopupView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.core.SafeExecutor;
import fakegps.fakelocation.gpsfaker.AppTestBase;
import fakegps.fakelocation.gpsfaker.ui.dialog.RewardAdUnlockVIPPopup;
import fakegps.fakelocation.mocklocation.gpsfaker.R;
import kotlin.Lazy;
import photon.PhotonServer;

/** Shared steps of the faking tests (jobs 2, 4, 5): a VIP user with every permission, services, the map, prompts. */
public abstract class MockTestBase extends AppTestBase {
    private static final List<ServiceController<?>> SERVICES = new ArrayList<>();
    private static PhotonServer photon;

    /** A point far from every place the Photon stand-in knows: it has no address. */
    protected static final LatLng OPEN_SEA = new LatLng(-45.0, -30.0);

    @Before
    public void readyToFake() throws IOException {
        if (photon == null) { // the Photon stand-in answers the screens' address lookups, started once for the run
            photon = new PhotonServer();
            photon.start();
        }
        System.setProperty("gpsfaker.photon.url", photon.baseUrl());
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app().getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app().getPackageName(), true);
        paid(true);
    }

    @After
    public void destroyServices() {
        for (ServiceController<?> c : new ArrayList<>(SERVICES)) {
            destroy(c);
        }
    }

    /** VIP as the main screen's purchase restore will find it: a bought subscription in the store, or none. */
    protected static void paid(boolean vip) {
        BillingClient.clearPurchasesForTest();
        if (vip) {
            hold(BillingClient.ProductType.SUBS, "vip_yearly", 0);
        }
    }

    /** The device has a developer options screen (the mock-location permission is granted there). */
    protected static void developerOptionsInstalled() {
        android.content.pm.ResolveInfo settings = new android.content.pm.ResolveInfo();
        settings.activityInfo = new android.content.pm.ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "DevelopmentSettings";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), settings);
    }

    /** Runs the service as the system does for a start intent the app sent. */
    protected static <T extends Service> ServiceController<T> run(Class<T> type, Intent intent) {
        ServiceController<T> c = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        SERVICES.add(c);
        idle();
        return c;
    }

    /** The system ends the service (after the app's stopService). */
    protected static void destroy(ServiceController<?> service) {
        SERVICES.remove(service);
        service.destroy();
        idle();
    }

    /** The next service the app started (the intent it sent), checked to be of this type. */
    protected static Intent nextStarted(Class<?> type) {
        Intent intent = shadowOf(app()).getNextStartedService();
        assertNotNull("no service started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Like nextStarted, waiting for work on other threads (e.g. a Directions request). */
    protected static Intent awaitStarted(Class<?> type) {
        await(() -> shadowOf(app()).peekNextStartedService() != null);
        return nextStarted(type);
    }

    /** The last fix the provider ("gps" or "network") got, or null. */
    protected static Location fix(String provider) {
        return app().getSystemService(LocationManager.class).getLastKnownLocation(provider);
    }

    protected static LatLng at(String provider) {
        Location l = fix(provider);
        return l == null ? null : new LatLng(l.getLatitude(), l.getLongitude());
    }

    /** Metres by the framework's formula. */
    protected static double metres(LatLng a, LatLng b) {
        float[] out = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, out);
        return out[0];
    }

    /** A field of the Maps stand-in: the listener the screen registered, or its markers/polylines. */
    @SuppressWarnings("unchecked")
    protected static <T> T listener(GoogleMap map, String field) {
        try {
            return (T) field(GoogleMap.class, field).get(map);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void tap(GoogleMap map, LatLng at) {
        GoogleMap.OnMapClickListener l = listener(map, "onMapClickListener");
        l.onMapClick(at);
        idle();
    }

    protected static void poi(GoogleMap map, LatLng at, String name) {
        GoogleMap.OnPoiClickListener l = listener(map, "onPoiClickListener");
        l.onPoiClick(new PointOfInterest(at, "place-" + name, name));
        idle();
    }

    protected static List<Marker> markers(GoogleMap map) {
        return listener(map, "markers");
    }

    /** The text of the permission or stop-the-other-fake prompt on top, or null. */
    protected static String prompt(Activity screen) {
        View pop = popup(screen, CenterPopupView.class);
        return pop == null || pop.findViewById(R.id.time_tip) == null ? null
                : ((TextView) pop.findViewById(R.id.time_tip)).getText().toString();
    }

    /** Answers the prompt on top: allow (rate_stars) or deny (cancle). */
    protected static void answer(Activity screen, boolean allow) {
        popup(screen, CenterPopupView.class).findViewById(allow ? R.id.rate_stars : R.id.cancle).performClick();
        idle();
    }

    /** A user without VIP watches the unlock popup's rewarded ad to the end. */
    protected static void watchAd(Activity screen) {
        RewardAdUnlockVIPPopup unlock = popup(screen, RewardAdUnlockVIPPopup.class);
        assertNotNull("no rewarded-ad unlock offered", unlock);
        unlock.findViewById(R.id.watch_ad_button).performClick();
        idleFor(100);
    }

    /** Taps the map and waits until the Photon lookup it started (SafeExecutor's pool runs only these) delivered its answer. */
    protected static void tapAndAwaitAddress(GoogleMap map, LatLng at) {
        ThreadPoolExecutor lookups;
        try {
            lookups = (ThreadPoolExecutor) ((Lazy<?>) field(SafeExecutor.class, "executorService$delegate").get(null)).getValue();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        long before = lookups.getCompletedTaskCount();
        tap(map, at);
        await(() -> lookups.getCompletedTaskCount() > before);
    }
}
