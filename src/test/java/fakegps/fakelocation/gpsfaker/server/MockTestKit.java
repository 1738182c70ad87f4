package fakegps.fakelocation.gpsfaker.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PointOfInterest;
import com.lxj.xpopup.core.CenterPopupView;

import org.json.JSONException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import fakegps.fakelocation.gpsfaker.ui.dialog.RewardAdUnlockVIPPopup;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Shared steps of the mocking tests (jobs 2, 4, 5): test providers, running services, the main looper. */
public final class MockTestKit {
    private MockTestKit() {
    }

    /**
     * Robolectric hands the test-provider calls to an empty framework service: this shadow feeds
     * them to its own provider state, so a pushed fix becomes the provider's last known location.
     * With {@link #mockAllowed} false, addTestProvider refuses as it does when this app is not the
     * chosen mock location app.
     */
    @Implements(LocationManager.class)
    public static class Providers extends ShadowLocationManager {
        public static boolean mockAllowed = true;

        @Implementation
        protected void addTestProvider(String provider, boolean requiresNetwork, boolean requiresSatellite,
                boolean requiresCell, boolean hasMonetaryCost, boolean supportsAltitude, boolean supportsSpeed,
                boolean supportsBearing, int powerUsage, int accuracy) {
            if (!mockAllowed) {
                throw new SecurityException(provider + ": not allowed to perform MOCK_LOCATION");
            }
        }

        @Implementation
        protected void setTestProviderEnabled(String provider, boolean enabled) {
            setProviderEnabled(provider, enabled);
        }

        @Implementation
        protected void setTestProviderLocation(String provider, Location location) {
            simulateLocation(new Location(location));
        }
    }

    /**
     * The services the app started and has not stopped, which ActivityManager.getRunningServices
     * then reports (the app asks it which fake runs). Robolectric records starts and stops only.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class Services extends ShadowContextImpl {
        @Implementation
        protected ComponentName startService(Intent service) {
            mark(service, true);
            return super.startService(service);
        }

        @Implementation
        protected ComponentName startForegroundService(Intent service) {
            mark(service, true);
            return super.startForegroundService(service);
        }

        @Implementation
        protected boolean stopService(Intent service) {
            mark(service, false);
            return super.stopService(service);
        }
    }

    private static final Set<String> RUNNING = new LinkedHashSet<>();

    private static void mark(Intent service, boolean started) {
        if (service.getComponent() != null) {
            if (started) {
                RUNNING.add(service.getComponent().getClassName());
            } else {
                RUNNING.remove(service.getComponent().getClassName());
            }
            publish();
        }
    }

    private static void publish() {
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        for (String name : RUNNING) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app().getPackageName(), name);
            list.add(info);
        }
        shadowOf(app().getSystemService(ActivityManager.class)).setServices(list);
    }

    /**
     * VIP as the app learns it: the home screen's purchase restore finds a bought subscription in
     * the Play Billing stand-in (or none).
     */
    public static void paid(boolean vip) {
        BillingClient.clearPurchasesForTest();
        if (vip) {
            try {
                BillingClient.setPurchasesForTest(BillingClient.ProductType.SUBS, Collections.singletonList(new Purchase(
                        "{\"productId\":\"vip_yearly\",\"purchaseToken\":\"t\",\"purchaseState\":0,\"acknowledged\":true}", "")));
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
        }
        // Screens opened without the home screen read the flag the last restore left.
        app().getSharedPreferences("VIP", Context.MODE_PRIVATE).edit().putBoolean("vip", vip).commit();
    }

    /** Each test starts with mock location allowed and no service running. */
    public static void reset() {
        Providers.mockAllowed = true;
        RUNNING.clear();
        publish();
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a bounded time (the services repost every second forever). */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The last fix the provider ("gps" or "network") got, or null. */
    public static Location fix(String provider) {
        return app().getSystemService(LocationManager.class).getLastKnownLocation(provider);
    }

    public static LatLng at(String provider) {
        Location l = fix(provider);
        return l == null ? null : new LatLng(l.getLatitude(), l.getLongitude());
    }

    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();
    private static final List<ServiceController<?>> SERVICES = new ArrayList<>();

    /** Opens the screen with the intent its opener built (created, started, resumed). */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("the intent opens " + intent.getComponent().getClassName());
        }
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        SCREENS.add(c);
        idle();
        return c.get();
    }

    /** Sends the open screen to the background and brings it back (onPause ... onResume). */
    public static void leaveAndReturn(Activity screen) {
        for (ActivityController<?> c : SCREENS) {
            if (c.get() == screen) {
                c.pause().stop().restart().start().resume();
                idle();
                return;
            }
        }
        throw new AssertionError("not opened through open()");
    }

    /** Runs the service as the system does for a start intent the app sent. */
    public static <T extends Service> ServiceController<T> run(Class<T> type, Intent intent) {
        ServiceController<T> c = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        SERVICES.add(c);
        idle();
        return c;
    }

    /** The system ends the service (after the app's stopService). */
    public static void destroy(ServiceController<?> service) {
        SERVICES.remove(service);
        service.destroy();
        idle();
    }

    /**
     * Ends what a test left: services (their handlers and timers), screens (whose observers of the
     * services' shared LiveData would otherwise outlive the test) and the purchase it held.
     */
    public static void closeAll() {
        for (ServiceController<?> c : new ArrayList<>(SERVICES)) {
            destroy(c);
        }
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            try {
                SCREENS.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        SCREENS.clear();
        BillingClient.clearPurchasesForTest(); // the purchase paid(true) held
    }

    /** The next service the app started (the intent it sent), checked to be of this type. */
    public static Intent nextStarted(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected a start of " + type.getSimpleName() + ", got " + intent);
        }
        return intent;
    }

    /** The listener of this kind (field of the Maps stand-in) that the screen registered on its map. */
    @SuppressWarnings("unchecked")
    public static <T> T listener(GoogleMap map, String field) {
        try {
            Field f = GoogleMap.class.getDeclaredField(field);
            f.setAccessible(true);
            return (T) f.get(map);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap on the map, through the listener the screen registered. */
    public static void tap(GoogleMap map, LatLng at) {
        GoogleMap.OnMapClickListener l = listener(map, "onMapClickListener");
        l.onMapClick(at);
        idle();
    }

    /** A tap on a named point of interest, through the listener the screen registered. */
    public static void poi(GoogleMap map, LatLng at, String name) {
        GoogleMap.OnPoiClickListener l = listener(map, "onPoiClickListener");
        l.onPoiClick(new PointOfInterest(at, "place-" + name, name));
        idle();
    }

    public static List<Marker> markers(GoogleMap map) {
        return listener(map, "markers");
    }

    /** The popup (XPopup stand-in view) of this type over the screen's content, or null. */
    public static <T extends View> T popup(Activity screen, Class<T> type) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    /** The text of the permission or stop-the-other-fake prompt on top, or null. */
    public static String prompt(Activity screen) {
        View pop = popup(screen, CenterPopupView.class);
        return pop == null || pop.findViewById(R.id.time_tip) == null ? null
                : ((TextView) pop.findViewById(R.id.time_tip)).getText().toString();
    }

    /** Answers the prompt on top: its allow (rate_stars) or deny (cancle) button. */
    public static void answer(Activity screen, boolean allow) {
        View pop = popup(screen, CenterPopupView.class);
        pop.findViewById(allow ? R.id.rate_stars : R.id.cancle).performClick();
        idle();
    }

    /** A user without VIP unlocks the feature: the unlock popup's rewarded ad is watched to the end. */
    public static void watchAd(Activity screen) {
        RewardAdUnlockVIPPopup unlock = popup(screen, RewardAdUnlockVIPPopup.class);
        if (unlock == null) {
            throw new AssertionError("no rewarded-ad unlock offered");
        }
        unlock.findViewById(R.id.watch_ad_button).performClick();
        idleFor(100);
    }

    /** Text of the latest toast, set as text or through a custom view (ToastUtils), or null. */
    public static String lastToast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null && !text.isEmpty() ? text : textIn(toast.getView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Waits (10 s at most) until no Photon address lookup runs, then delivers its answer. */
    public static void awaitAddressLookups() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (lookupRunning()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("address lookup still running after 10 s");
            }
            Thread.sleep(20);
        }
        idle();
    }

    private static boolean lookupRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals("app.location.PhotonAddressTask")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Like nextStarted, waiting (10 s at most) for work on other threads (e.g. a Directions request). */
    public static Intent awaitStarted(Class<?> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() == null
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        return nextStarted(type);
    }

    /** Metres by the framework's formula (the app's own getDistance is under test elsewhere). */
    public static double metres(LatLng a, LatLng b) {
        float[] out = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, out);
        return out[0];
    }
}
