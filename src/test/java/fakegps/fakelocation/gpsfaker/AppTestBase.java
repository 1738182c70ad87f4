package fakegps.fakelocation.gpsfaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.Location;
import android.location.LocationManager;
import android.location.provider.ProviderProperties;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.vt.lib.fenvalin.FenvaLinManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.ads.InterstitialAdManager;
import app.fenvalin.AdManager;
import app.location.LocationHelper;
import fakegps.fakelocation.gpsfaker.ad.AdRewardedType;
import fakegps.fakelocation.gpsfaker.ui.MainActivity;
import fakegps.fakelocation.gpsfaker.ui.SplashActivity;

/** Shared steps of the app's tests (launcher chain, looper, popups, toasts, purchases) and their two test-only shadows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTestBase.Providers.class, AppTestBase.Services.class})
public abstract class AppTestBase {

    /**
     * Robolectric keeps no test providers: this one remembers them and makes a pushed fix the
     * provider's last known location. With mockAllowed false, addTestProvider refuses as it does
     * when the app is not the chosen mock location app.
     */
    @Implements(LocationManager.class)
    public static class Providers extends ShadowLocationManager {
        public static boolean mockAllowed = true;
        private static final Set<String> TEST_PROVIDERS = Collections.synchronizedSet(new LinkedHashSet<>());

        @Implementation
        protected void addTestProvider(String provider, boolean requiresNetwork, boolean requiresSatellite,
                boolean requiresCell, boolean hasMonetaryCost, boolean supportsAltitude, boolean supportsSpeed,
                boolean supportsBearing, int powerUsage, int accuracy) {
            addTestProvider(provider, (ProviderProperties) null);
        }

        @Implementation
        protected void addTestProvider(String provider, ProviderProperties properties) {
            if (!mockAllowed) {
                throw new SecurityException(provider + ": not allowed to perform MOCK_LOCATION");
            }
            TEST_PROVIDERS.add(provider);
        }

        @Implementation
        protected void removeTestProvider(String provider) {
            TEST_PROVIDERS.remove(provider);
        }

        @Implementation
        protected void setTestProviderEnabled(String provider, boolean enabled) {
            setProviderEnabled(provider, enabled);
        }

        @Implementation
        protected void setTestProviderLocation(String provider, Location location) {
            simulateLocation(new Location(location));
        }

        public static boolean isTestProvider(String provider) {
            return TEST_PROVIDERS.contains(provider);
        }
    }

    /** Services started and not stopped, reported by ActivityManager.getRunningServices (Robolectric only records starts). */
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
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    private static void mark(Intent service, boolean started) {
        if (service.getComponent() != null) {
            if (started) {
                RUNNING.add(service.getComponent().getClassName());
            } else {
                RUNNING.remove(service.getComponent().getClassName());
            }
            publishRunning();
        }
    }

    private static void publishRunning() {
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        for (String name : RUNNING) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app().getPackageName(), name);
            list.add(info);
        }
        shadowOf(app().getSystemService(ActivityManager.class)).setServices(list);
    }

    @Before
    public void freshProcessState() throws ReflectiveOperationException {
        // the startup library and the process lifecycle as a new process has them
        set(AppInitializer.class, null, "sInstance", null);
        for (String counter : new String[]{"startedCounter", "resumedCounter"}) {
            set(ProcessLifecycleOwner.class, ProcessLifecycleOwner.get(), counter, 0);
        }
        for (String sent : new String[]{"pauseSent", "stopSent"}) {
            set(ProcessLifecycleOwner.class, ProcessLifecycleOwner.get(), sent, true);
        }
        Providers.mockAllowed = true;
        Providers.TEST_PROVIDERS.clear();
        RUNNING.clear();
        publishRunning();
        LocationHelper.instance = null;
        set(InterstitialAdManager.class, null, "interstitialAdManager", null);
    }

    @After
    public void closeScreensAndForgetPurchases() {
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            try {
                SCREENS.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyFinished) {
                // finished by the app
            }
        }
        SCREENS.clear();
        BillingClient.clearPurchasesForTest();
        for (String url : new String[]{"ipinfo", "geocoding", "directions", "photon"}) {
            System.clearProperty("gpsfaker." + url + ".url");
        }
    }

    /** A field the tests reach past its access: state a new process starts without. */
    protected static Field field(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void set(Class<?> type, Object owner, String name, Object value) throws ReflectiveOperationException {
        field(type, name).set(owner, value);
    }

    /** As on a first start, the ad library holds no loaded rewarded ad of the kind its cache field keeps. */
    protected static void noAdLoaded(String cache) throws ReflectiveOperationException {
        ((Map<?, ?>) field(FenvaLinManager.class, cache).get(FenvaLinManager.getInstance())).clear();
    }

    /** Does the device's part before the launcher: creates the manifest's content providers (Robolectric creates none). */
    public static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a bounded time (the countdown and the services repost forever). */
    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until the condition holds; work on other threads (OkHttp, timers) gets 10 s. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** A loopback URL nothing listens on (a port bound, then closed again). */
    protected static String closedUrl() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + socket.getLocalPort() + "/";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher screen after its one-second hand-over; its IP lookup fails unless the test set a server. */
    protected static ActivityController<SplashActivity> splash() {
        try {
            startProviders();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        if (System.getProperty("gpsfaker.ipinfo.url") == null) {
            System.setProperty("gpsfaker.ipinfo.url", closedUrl());
        }
        // a cold start: the ad library's open-ad flags as a new process has them
        FenvaLinManager.getInstance().setOpenAdShowing(false);
        FenvaLinManager.getInstance().setInMain(false);
        FenvaLinManager.getInstance().setHotInAdShowed(false);
        AdManager.getShared().setAppBackground(false);
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        idleFor(1100);
        return c;
    }

    /** Runs the splash and returns the Intent it opened the main screen with (the splash is then stopped). */
    protected static Intent mainIntent() {
        ActivityController<SplashActivity> s = splash();
        Intent next = shadowOf(s.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        s.pause().stop();
        return next;
    }

    /**
     * The main screen opened with the splash's Intent. The ad managers outlive a test: asking for
     * the rewarded groups the screens use rebinds their cached ads to this main screen.
     */
    protected static ActivityController<MainActivity> main(Intent fromSplash) {
        ActivityController<MainActivity> m = build(MainActivity.class, fromSplash);
        idleFor(100);
        FenvaLinManager ads = FenvaLinManager.getInstance();
        ads.startLoadRewardedAdList(AdRewardedType.GROUP_A.getType());
        ads.loadRewardedAdPosition(AdRewardedType.GROUP_A.getType());
        ads.startLoadRewardedSpecificAdList(AdRewardedType.UNLOCK_VIP_FEATURE.getType());
        ads.loadRewardedSpecificAdPosition(AdRewardedType.UNLOCK_VIP_FEATURE.getType());
        idle();
        return m;
    }

    protected static MainActivity home() {
        return main(mainIntent()).get();
    }

    /** Builds the screen the Intent names (created, started, resumed); closed after the test. */
    protected static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        SCREENS.add(c);
        idle();
        return c;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return build(type, intent).get();
    }

    /** Sends the open screen to the background and brings it back. */
    protected static void leaveAndReturn(Activity screen) {
        for (ActivityController<?> c : SCREENS) {
            if (c.get() == screen) {
                c.pause().stop();
                idleFor(1000); // the process lifecycle reports the stop after 700 ms
                c.restart().start().resume();
                idle();
                return;
            }
        }
        fail("not opened through open()");
    }

    /** Clicks the view and returns the Intent of the screen its activity started. */
    protected static Intent clickOpens(Activity activity, View view) {
        shadowOf(activity).clearNextStartedActivities();
        view.performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    /** Makes the Play Billing stand-in hold one purchase (purchaseState 0 bought, 2 pending): the tests' only way to pay. */
    protected static void hold(String productType, String productId, int purchaseState) {
        try {
            BillingClient.setPurchasesForTest(productType, Collections.singletonList(new Purchase(
                    "{\"orderId\":\"GPA.1\",\"productId\":\"" + productId + "\",\"purchaseToken\":\"token-" + productId
                            + "\",\"purchaseState\":" + purchaseState + ",\"acknowledged\":true}", "")));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    protected static boolean vip() {
        return app().getSharedPreferences("VIP", Context.MODE_PRIVATE).getBoolean("vip", false);
    }

    /** The popup (XPopup stand-in view) of this type over the activity's content, or null. */
    protected static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    /** Text of the latest toast, set as text or through a custom view (ToastUtils), or null. */
    protected static String lastToast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null && !text.isEmpty() ? text : texts(toast.getView()).get(0);
    }

    /** The texts of the view and its descendants, depth first. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Lays the list out on a tall screen so every row has a view. */
    protected static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }
}
