package fakegps.fakelocation.gpsfaker;

import static fakegps.fakelocation.gpsfaker.StartKit.app;
import static fakegps.fakelocation.gpsfaker.StartKit.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mpaas.mas.adapter.api.MPLogger;
import com.vt.lib.fenvalin.FenvaLinManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.FacebookSdkHelper;
import app.core.DataMigrationUtilsTest;
import app.fenvalin.AdConfigPrefs;
import app.log.MapUtils;
import app.report.ReportManager;
import fakegps.fakelocation.gpsfaker.ui.MainActivity;
import fakegps.fakelocation.gpsfaker.ui.SplashActivity;
import ipinfo.IpInfoServer;

/** 0.1 app start (MyApp.onCreate), 0.2 the splash screen, 9.4 event reporting. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private IpInfoServer ipInfo;

    @After
    public void tearDown() {
        if (ipInfo != null) {
            ipInfo.stop();
        }
        StartKit.reset();
    }

    private void ipCountry(String country) throws Exception {
        ipInfo = new IpInfoServer(Collections.singletonList("127.0.0.0/8 " + country));
        ipInfo.start();
        System.setProperty("gpsfaker.ipinfo.url", ipInfo.baseUrl());
    }

    private static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static long firebaseCount(String event) {
        return FirebaseAnalytics.getLoggedEvents().stream().filter(e -> e.name.equals(event)).count();
    }

    // ---- 0.2 the splash, as the launcher opens it ----

    @Test
    public void splashReachesMainWithUnitFromIpServer() throws Exception {
        ipCountry("GB");
        AdConfigPrefs.instance().setSplashActDuration(99);
        AdConfigPrefs.instance().setStartShowNativeAdInExitDlg(42);
        AdConfigPrefs.instance().setStartShowNativeAdInMainPage(42);
        long reportsBefore = firebaseCount("NewUserEnterHomepage");
        int mpBefore = MPLogger.getRecordedEvents().size();
        int fbBefore = AppEventsLogger.getLoggedEvents().size();

        ActivityController<SplashActivity> splash = StartKit.splash();

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        await("unit from the IP country", () -> prefs("unit_prefs").contains("user_mile"));
        assertTrue("GB measures in miles", prefs("unit_prefs").getBoolean("user_mile", false));
        // billing restore: the stand-in answers unpaid
        assertFalse(StartKit.vip());
        assertEquals(-1, prefs("VIP").getInt("type", 0));
        // remote config (its in-app defaults, no server) -> ad timings
        assertEquals(8, AdConfigPrefs.instance().getSplashActDuration());
        assertEquals(5.0f, AdConfigPrefs.instance().getStartShowNativeAdInExitDlg(), 0f);
        assertEquals(10.0f, AdConfigPrefs.instance().getStartShowNativeAdInMainPage(), 0f);
        // first-start report to both platforms, and the Facebook open event
        assertEquals(reportsBefore + 1, firebaseCount("NewUserEnterHomepage"));
        assertEquals("false", FirebaseAnalytics.getLoggedEvents().stream()
                .filter(e -> e.name.equals("NewUserEnterHomepage")).reduce((a, b) -> b).get()
                .params.getString("developerOptions"));
        assertTrue(MPLogger.getRecordedEvents().subList(mpBefore, MPLogger.getRecordedEvents().size())
                .stream().anyMatch(e -> e.eventId.equals("NewUserEnterHomepage")));
        assertTrue(AppEventsLogger.getLoggedEvents().subList(fbBefore, AppEventsLogger.getLoggedEvents().size())
                .stream().anyMatch(e -> e.name.equals("SplashPageOpen")));

        // the main screen posts SplashFinishEvent, which closes the splash
        assertFalse(splash.get().isFinishing());
        Robolectric.buildActivity(MainActivity.class, next).setup();
        StartKit.idle();
        assertTrue(splash.get().isFinishing());
        splash.pause().stop();
    }

    @Test
    public void kilometresOutsideTheMileCountries() throws Exception {
        ipCountry("DE");
        prefs("unit_prefs").edit().putBoolean("user_mile", true).commit();
        StartKit.splash().pause().stop();
        await("unit from the IP country", () -> !prefs("unit_prefs").getBoolean("user_mile", true));
    }

    @Test
    public void firstStartReportedOnlyOnce() {
        long before = firebaseCount("NewUserEnterHomepage");
        StartKit.splash().pause().stop();
        StartKit.splash().pause().stop();
        assertEquals(before + 1, firebaseCount("NewUserEnterHomepage"));
    }

    @Test
    public void purchaseFoundOnSplashRestoresVip() throws Exception {
        Purchase purchase = StartKit.purchase(0);
        // a subscription: found by the first query (type 0)
        BillingClient.setPurchasesForTest(BillingClient.ProductType.SUBS, Collections.singletonList(purchase));
        StartKit.splash().pause().stop();
        assertTrue(StartKit.vip());
        assertEquals(0, prefs("VIP").getInt("type", -9));

        // a one-time product: found by the in-app query after an empty subscription answer (type 1)
        BillingClient.clearPurchasesForTest();
        prefs("VIP").edit().clear().commit();
        BillingClient.setPurchasesForTest(BillingClient.ProductType.INAPP, Collections.singletonList(purchase));
        StartKit.splash().pause().stop();
        assertTrue(StartKit.vip());
        assertEquals(1, prefs("VIP").getInt("type", -9));
    }

    // ---- 0.1 MyApp.onCreate ----

    @Test
    public void appStartMigratesLegacyDataOncePerDataVersion() {
        MyApp myApp = (MyApp) app();
        SharedPreferences userData = prefs("user_data");
        String legacy = "[" + DataMigrationUtilsTest.LEGACY_PARIS + "]";
        // an upgrade from the old build: data version 0, never migrated
        userData.edit().putString("LOCATION_LIST_KEY", legacy).putInt("DATA_VERSION_KEY", 0)
                .remove("KEY_DATA_MIGRATED").commit();
        myApp.onCreate();
        assertEquals("Eiffel Tower",
                MapUtils.loadList(app(), "LOCATION_LIST_KEY").get(0).getLocationModel().getName());
        assertEquals(1, userData.getInt("DATA_VERSION_KEY", 0));

        // data version 1 already: a later start does not migrate again
        userData.edit().putString("NAVI_LIST_KEY", legacy).remove("KEY_DATA_MIGRATED").commit();
        myApp.onCreate();
        assertEquals(legacy, userData.getString("NAVI_LIST_KEY", null));
    }

    @Test
    public void appStartLoadsShippedAdConfigOrBoomConfigAfterItsTime() {
        assertEquals("unit test-native-exitapp", exitAppAdUnit());

        // remote config says the boom config applies from minute 0: the next start reads it
        AdConfigPrefs.instance().setConfigBoom(0);
        try {
            ((MyApp) app()).onCreate();
            assertEquals("unit test-native-exitapp-boom", exitAppAdUnit());
        } finally {
            AdConfigPrefs.instance().setConfigBoom(-1);
            ((MyApp) app()).onCreate();
        }
    }

    /** Loads the exit-dialog ad slot and returns the unit its ad names ("unit <id>"). */
    private static String exitAppAdUnit() {
        LinearLayout slot = new LinearLayout(app());
        FenvaLinManager.getInstance().loadNativeAdWithCallback("exitapp", slot, null);
        StartKit.idle();
        for (String text : texts(slot, new java.util.ArrayList<>())) {
            int at = text.indexOf("unit ");
            if (at >= 0) {
                return text.substring(at);
            }
        }
        return null;
    }

    private static java.util.List<String> texts(View view, java.util.List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    @Config(shadows = ShadowTestProviders.class)
    public void appStartRemovesStaleTestProviders() {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        lm.addTestProvider(LocationManager.NETWORK_PROVIDER, false, false, false, false, true, true, true, 1, 1);
        lm.addTestProvider(LocationManager.GPS_PROVIDER, false, false, false, false, true, true, true, 1, 1);
        assertTrue(ShadowTestProviders.isTestProvider(LocationManager.NETWORK_PROVIDER));

        ((MyApp) app()).onCreate();

        assertFalse(ShadowTestProviders.isTestProvider(LocationManager.GPS_PROVIDER));
        assertFalse(ShadowTestProviders.isTestProvider(LocationManager.NETWORK_PROVIDER));
    }

    // ---- 9.4 event reporting ----

    @Test
    public void reportReachesFirebaseAndMpaasAsText() throws Exception {
        assertEquals(app(), com.mpaas.core.MP.getApplication());
        ReportManager.getInstance().reportAllPlatform("ClickRoute",
                new JSONObject().put("Mocking", true).put("count", 3).put("nested", new JSONObject().put("a", 1)));

        FirebaseAnalytics.Event fb = FirebaseAnalytics.getLoggedEvents().get(FirebaseAnalytics.getLoggedEvents().size() - 1);
        assertEquals("ClickRoute", fb.name);
        assertEquals("true", fb.params.getString("Mocking"));
        assertEquals("3", fb.params.getString("count"));
        assertEquals("{\"a\":1}", fb.params.getString("nested"));
        MPLogger.Event mp = MPLogger.getRecordedEvents().get(MPLogger.getRecordedEvents().size() - 1);
        assertEquals("ClickRoute", mp.eventId);
        assertEquals("true", mp.params.get("Mocking"));
        assertEquals("3", mp.params.get("count"));
        assertEquals("{\"a\":1}", mp.params.get("nested"));
    }

    @Test
    public void facebookEventLoggedExceptFromPoolThreads() throws Exception {
        Bundle params = new Bundle();
        params.putString("source", "test");
        int before = AppEventsLogger.getLoggedEvents().size();

        FacebookSdkHelper.INSTANCE.logEvent(app(), "ClickSettings", params);
        ExecutorService pool = Executors.newSingleThreadExecutor();
        pool.submit(() -> FacebookSdkHelper.INSTANCE.logEvent(app(), "FromPool", null)).get();
        pool.shutdown();

        java.util.List<AppEventsLogger.Event> events = AppEventsLogger.getLoggedEvents();
        assertEquals(before + 1, events.size());
        AppEventsLogger.Event e = events.get(events.size() - 1);
        assertEquals("ClickSettings", e.name);
        assertEquals("test", e.parameters.getString("source"));
        assertEquals(app().getPackageName(), e.packageName);
    }
}
