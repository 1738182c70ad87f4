/*
 * Tests the app's cold start through the splash screen, the application's onCreate work, and event
 * reporting to the Firebase, mPaaS and Facebook loggers. The tests rely on AppTestBase helpers.
 * splash() creates the content providers, points the IP lookup at a closed port unless a URL is
 * already set, and runs the splash for 1.1 s. hold() puts a purchase in the billing client, and
 * await() idles the looper until a background result arrives. Event checks take a count before the
 * action, so events recorded earlier don't affect the result.
 */
package fakegps.fakelocation.gpsfaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.android.billingclient.api.BillingClient;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mpaas.mas.adapter.api.MPLogger;
import com.vt.lib.fenvalin.FenvaLinManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.DataMigrationUtilsTest;
import app.core.FacebookSdkHelper;
import app.fenvalin.AdConfigPrefs;
import app.log.MapUtils;
import app.report.ReportManager;
import fakegps.fakelocation.gpsfaker.ui.MainActivity;
import fakegps.fakelocation.gpsfaker.ui.SplashActivity;
import ipinfo.IpInfoServer;

/** App start (MyApp.onCreate), the splash screen, event reporting. */
public class AppStartTest extends AppTestBase {
    /**
     * Only the splash test starts a server, so stopIpInfo must allow null.
     */
    private IpInfoServer ipInfo;

    @After
    public void stopIpInfo() {
        if (ipInfo != null) {
            ipInfo.stop();
        }
    }

    /**
     * The app's private preferences file of that name; the tests read unit_prefs, VIP and
     * user_data.
     */
    private static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Counts every logged Firebase event with this name; tests compare it with a count taken
     * before the action.
     */
    private static long firebaseCount(String event) {
        return FirebaseAnalytics.getLoggedEvents().stream().filter(e -> e.name.equals(event)).count();
    }

    // ---- the splash, as the launcher opens it ----

    @Test
    public void splashReachesMainWithUnitFromIpServer() throws Exception {
        // One range, this host's loopback address as /32, mapped to GB, so the splash's lookup
        // from the test resolves to Great Britain.
        ipInfo = new IpInfoServer(Collections.singletonList(InetAddress.getLoopbackAddress().getHostAddress() + "/32 GB"));
        ipInfo.start();
        // splash() keeps this URL because it only sets a closed one when the property is empty;
        // the base class clears it after the test.
        System.setProperty("gpsfaker.ipinfo.url", ipInfo.baseUrl());
        // Seeding 99 and 42 means the later 8, 5 and 10 can only come from remote config
        // overwriting them during the splash.
        AdConfigPrefs.instance().setSplashActDuration(99);
        AdConfigPrefs.instance().setStartShowNativeAdInExitDlg(42);
        AdConfigPrefs.instance().setStartShowNativeAdInMainPage(42);
        long reportsBefore = firebaseCount("NewUserEnterHomepage");
        int mpBefore = MPLogger.getRecordedEvents().size();
        int fbBefore = AppEventsLogger.getLoggedEvents().size();

        ActivityController<SplashActivity> splash = splash();

        // splash() idles 1.1 s, past the one-second hand-over, so the main screen Intent has
        // already been sent.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The unit is stored after the IP reply arrives on another thread, so this polls for up to
        // 10 s instead of one idle.
        await(() -> prefs("unit_prefs").contains("user_mile"));
        assertTrue("GB measures in miles", prefs("unit_prefs").getBoolean("user_mile", false));
        // billing restore: the stand-in answers unpaid
        assertFalse(vip());
        // -1 marks "restored, nothing found"; a found subscription stores 0 and a one-time product
        // 1.
        assertEquals(-1, prefs("VIP").getInt("type", 0));
        // remote config (its in-app defaults, no server) -> ad timings
        assertEquals(8, AdConfigPrefs.instance().getSplashActDuration());
        assertEquals(5.0f, AdConfigPrefs.instance().getStartShowNativeAdInExitDlg(), 0f);
        assertEquals(10.0f, AdConfigPrefs.instance().getStartShowNativeAdInMainPage(), 0f);
        // first-start report to both platforms, and the Facebook open event
        assertEquals(reportsBefore + 1, firebaseCount("NewUserEnterHomepage"));
        // Takes the last matching event, the one this splash just logged, and reads its flag as
        // text.
        assertEquals("false", FirebaseAnalytics.getLoggedEvents().stream()
                .filter(e -> e.name.equals("NewUserEnterHomepage")).reduce((a, b) -> b).get()
                .params.getString("developerOptions"));
        // The subList starting at the earlier size limits the check to events from this splash.
        assertTrue(MPLogger.getRecordedEvents().subList(mpBefore, MPLogger.getRecordedEvents().size())
                .stream().anyMatch(e -> e.eventId.equals("NewUserEnterHomepage")));
        assertTrue(AppEventsLogger.getLoggedEvents().subList(fbBefore, AppEventsLogger.getLoggedEvents().size())
                .stream().anyMatch(e -> e.name.equals("SplashPageOpen")));

        // the main screen posts SplashFinishEvent, which closes the splash
        assertFalse(splash.get().isFinishing());
        // The main screen is built from the splash's own Intent; the following idle delivers the
        // event it posts to the splash.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        assertTrue(splash.get().isFinishing());
        // Neither screen went through build(), so the base class won't close them; the splash is
        // stopped here.
        splash.pause().stop();
    }

    /**
     * Two complete cold starts in one test must raise the count by one, not two.
     */
    @Test
    public void firstStartReportedOnlyOnce() {
        long before = firebaseCount("NewUserEnterHomepage");
        splash().pause().stop();
        splash().pause().stop();
        assertEquals(before + 1, firebaseCount("NewUserEnterHomepage"));
    }

    /**
     * Each row clears the held purchases and the VIP file first, so one row's purchase or flag
     * can't pass the next.
     */
    @Test
    public void purchaseFoundOnSplashRestoresVipWithItsType() {
        // a subscription is found by the first query (type 0), a one-time product by the in-app query after it (type 1)
        Object[][] table = {{BillingClient.ProductType.SUBS, 0}, {BillingClient.ProductType.INAPP, 1}};
        for (Object[] row : table) {
            BillingClient.clearPurchasesForTest();
            prefs("VIP").edit().clear().commit();
            // purchaseState 0 is a completed purchase; the product type decides which query finds
            // it.
            hold((String) row[0], "vip_month", 0);
            splash().pause().stop();
            assertTrue(vip());
            // The -9 default tells a missing key apart from the -1 written when nothing is found.
            assertEquals(row[1], prefs("VIP").getInt("type", -9));
        }
    }

    // ---- MyApp.onCreate ----

    @Test
    public void appStartMigratesLegacyDataOncePerDataVersion() {
        SharedPreferences userData = prefs("user_data");
        String legacy = "[" + DataMigrationUtilsTest.LEGACY_PARIS + "]";
        // an upgrade from the old build: data version 0, never migrated
        userData.edit().putString("LOCATION_LIST_KEY", legacy).putInt("DATA_VERSION_KEY", 0)
                .remove("KEY_DATA_MIGRATED").commit();
        ((MyApp) app()).onCreate();
        assertEquals("Eiffel Tower",
                MapUtils.loadList(app(), "LOCATION_LIST_KEY").get(0).getLocationModel().getName());
        // After migrating, the data version moves from 0 to 1.
        assertEquals(1, userData.getInt("DATA_VERSION_KEY", 0));

        // data version 1 already: a later start does not migrate again
        userData.edit().putString("NAVI_LIST_KEY", legacy).remove("KEY_DATA_MIGRATED").commit();
        ((MyApp) app()).onCreate();
        // The raw string is left untouched even with KEY_DATA_MIGRATED removed, so the data
        // version alone stops a second migration.
        assertEquals(legacy, userData.getString("NAVI_LIST_KEY", null));
    }

    @Test
    public void appStartLoadsShippedAdConfigOrBoomConfigAfterItsTime() {
        // The shipped config's exitapp unit name ends in "unit test-native-exitapp".
        assertTrue(exitAppAdShows("unit test-native-exitapp"));
        // remote config says the boom config applies from minute 0: the next start reads it
        AdConfigPrefs.instance().setConfigBoom(0);
        try {
            ((MyApp) app()).onCreate();
            assertTrue(exitAppAdShows("unit test-native-exitapp-boom"));
        } finally {
            // Resetting to -1 and rerunning onCreate gives later tests the shipped config again,
            // even if the assert failed.
            AdConfigPrefs.instance().setConfigBoom(-1);
            ((MyApp) app()).onCreate();
        }
    }

    /**
     * Loads the "exitapp" native ad into a fresh layout and, after the looper runs, checks for a
     * text ending in the unit name.
     */
    private static boolean exitAppAdShows(String unit) {
        LinearLayout slot = new LinearLayout(app());
        FenvaLinManager.getInstance().loadNativeAdWithCallback("exitapp", slot, null);
        idle();
        return texts(slot).stream().anyMatch(t -> t.endsWith(unit));
    }

    @Test
    public void appStartRemovesStaleTestProviders() {
        LocationManager lm = app().getSystemService(LocationManager.class);
        // The ten-argument overload goes through the Providers shadow into its set;
        // freshProcessState left mockAllowed true.
        lm.addTestProvider(LocationManager.NETWORK_PROVIDER, false, false, false, false, true, true, true, 1, 1);
        lm.addTestProvider(LocationManager.GPS_PROVIDER, false, false, false, false, true, true, true, 1, 1);
        assertTrue(Providers.isTestProvider(LocationManager.NETWORK_PROVIDER));

        ((MyApp) app()).onCreate();

        assertFalse(Providers.isTestProvider(LocationManager.GPS_PROVIDER));
        assertFalse(Providers.isTestProvider(LocationManager.NETWORK_PROVIDER));
    }

    // ---- event reporting ----

    @Test
    public void reportReachesFirebaseAndMpaasAsText() throws Exception {
        // mPaaS holds this application, which shows onCreate set it up.
        assertEquals(app(), com.mpaas.core.MP.getApplication());
        ReportManager.getInstance().reportAllPlatform("ClickRoute",
                new JSONObject().put("Mocking", true).put("count", 3).put("nested", new JSONObject().put("a", 1)));

        FirebaseAnalytics.Event fb = FirebaseAnalytics.getLoggedEvents().get(FirebaseAnalytics.getLoggedEvents().size() - 1);
        assertEquals("ClickRoute", fb.name);
        MPLogger.Event mp = MPLogger.getRecordedEvents().get(MPLogger.getRecordedEvents().size() - 1);
        assertEquals("ClickRoute", mp.eventId);
        // Every value arrives as a string on both platforms: the boolean as "true", the int as
        // "3", the nested object as compact JSON.
        String[][] asText = {{"Mocking", "true"}, {"count", "3"}, {"nested", "{\"a\":1}"}};
        for (String[] p : asText) {
            assertEquals(p[1], fb.params.getString(p[0]));
            assertEquals(p[1], mp.params.get(p[0]));
        }
    }

    @Test
    public void facebookEventLoggedExceptFromPoolThreads() throws Exception {
        Bundle params = new Bundle();
        params.putString("source", "test");
        int before = AppEventsLogger.getLoggedEvents().size();

        FacebookSdkHelper.INSTANCE.logEvent(app(), "ClickSettings", params);
        ExecutorService pool = Executors.newSingleThreadExecutor();
        // get() waits for the pool task, so any event it logged would already be counted below.
        pool.submit(() -> FacebookSdkHelper.INSTANCE.logEvent(app(), "FromPool", null)).get();
        pool.shutdown();

        List<AppEventsLogger.Event> events = AppEventsLogger.getLoggedEvents();
        // Only one new event: the call from the pool thread logged nothing.
        assertEquals(before + 1, events.size());
        AppEventsLogger.Event e = events.get(events.size() - 1);
        assertEquals("ClickSettings", e.name);
        assertEquals("test", e.parameters.getString("source"));
        assertEquals(app().getPackageName(), e.packageName);
    }
}
