/*
 * Covers the main screen the splash hands to. Areas checked: every home and drawer entry, the
 * drawer itself, the rate-us and share links, home indicators for running services, native ad
 * slots, the VIP countdown, the rate dialog, exit confirmation, the overlay-permission prompt and
 * purchase restore. click() reduces a click to a short string and lastReport() does the same for
 * analytics. The table-driven tests compare those strings, and each failing row names its view by
 * resource entry name. State is set through the VIP preferences, AdConfigPrefs and the billing
 * client's test purchases before a main screen is built.
 */
package fakegps.fakelocation.gpsfaker.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import app.databinding.DrawerMainBinding;
import app.databinding.MenuPageBinding;
import app.databinding.NavigationPanelBinding;
import app.fenvalin.AdConfigPrefs;
import fakegps.fakelocation.gpsfaker.AppTestBase;
import fakegps.fakelocation.gpsfaker.server.GpsAndFloatingService;
import fakegps.fakelocation.gpsfaker.server.RouteService;
import fakegps.fakelocation.gpsfaker.server.TeleportService;
import fakegps.fakelocation.gpsfaker.ui.discount.VipCountdownTimer;
import fakegps.fakelocation.gpsfaker.widget.ExitAppDialog;
import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

/** 1.1-1.7: the main screen reached from the splash. */
public class MainScreenTest extends AppTestBase {

    /**
     * Describes the newest logged analytics event as its name followed by key=value pairs in
     * sorted key order, so the string does not depend on bundle order. Example: "RateDialog
     * action=show source=HomePage". An empty log makes get(-1) throw.
     */
    private static String lastReport() {
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getLoggedEvents();
        FirebaseAnalytics.Event e = events.get(events.size() - 1);
        StringBuilder s = new StringBuilder(e.name);
        for (String key : new java.util.TreeSet<>(e.params.keySet())) {
            s.append(' ').append(key).append('=').append(e.params.getString(key));
        }
        return s.toString();
    }

    /** Clicks the view and describes what the main screen then started: "Class key=value ..." or "action data". */
    private static String click(MainActivity main, View view) {
        view.performClick();
        idle();
        // Reading the next started activity consumes it, so each click is judged only by what that
        // click started. "nothing" means no activity start.
        Intent i = shadowOf(main).getNextStartedActivity();
        if (i == null) {
            return "nothing";
        }
        // An explicit intent is named by its class with the package stripped by the greedy regex,
        // then its extras in sorted order, e.g. "HistoryActivity type=0". An implicit intent gives
        // its action and data, and its extras are left out, as for the chooser.
        StringBuilder s = new StringBuilder(i.getComponent() != null
                ? i.getComponent().getShortClassName().replaceFirst(".*\\.", "")
                : i.getAction() + (i.getData() != null ? " " + i.getData() : ""));
        if (i.getExtras() != null && i.getComponent() != null) {
            for (String key : new java.util.TreeSet<>(i.getExtras().keySet())) {
                s.append(' ').append(key).append('=').append(i.getExtras().get(key));
            }
        }
        return s.toString();
    }

    /**
     * Fifty rounds of 20 ms give one second of looper time. computeScroll steps the drawer's
     * scroller each round so the slide reaches its end.
     */
    private static void settleDrawer(DrawerMainBinding b) {
        for (int k = 0; k < 50; k++) {
            idleFor(20);
            b.drawerLayout.computeScroll();
        }
    }

    // ---- drawer and menu ----

    @Test
    public void everyMenuEntryOpensItsScreen() {
        MainActivity main = home();
        NavigationPanelBinding home = main.getDataBinding().mainLayout;
        MenuPageBinding menu = main.getDataBinding().menuLayout;
        // The web store link. No app resolves the market URI in this test, so rate-us opens this
        // link, and the share text ends with it.
        String store = "https://play.google.com/store/apps/details?id=" + app().getPackageName();
        // Each row holds the view to click, what click() must report, and the analytics event it
        // must log last, or null when the event is not checked.
        Object[][] table = {
                {home.routeLay, "RouteActivity", "ClickRoute Mocking=false Source=SettingRoute"},
                {menu.routeLayout, "RouteActivity", "ClickRoute Mocking=false Source=SettingRoute"},
                {home.jumpLay, "TeleportActivity", null},
                {home.timerLayout, "DiscountActivity", null},
                {home.mockingClick, "MockLocationActivity source=ChangeGPSLocation", null},
                {home.imageView2, "UpgradeActivity source=VipIcon type=normalsubscriptionpage", null},
                {menu.vipLayout, "UpgradeActivity source=VipIcon type=normalsubscriptionpage", null},
                {home.item4, "UpgradeActivity source=homepagebanner type=normalsubscriptionpage", null},
                {home.myFavoriteView, "HistoryActivity type=1", null},
                {home.favFlag, "HistoryActivity type=1", null},
                {home.historyView, "HistoryActivity type=0", null},
                {home.historyFlag, "HistoryActivity type=0", null},
                {home.mocking, "MockLocationActivity source=ChangeGPSLocation", null},
                {menu.settingLayout, "SettingActivity", "ClickSettings"},
                {menu.rateUsLayout, Intent.ACTION_VIEW + " " + store, "ClickRateus"},
                {menu.shareUsLayout, Intent.ACTION_CHOOSER, "ClickShareus"},
                {menu.helpLayout, "AlmostThereActivity how=how source=SettingsHowToUse", "ClickHowtoUse"},
                {home.myLocationView, "MockLocationActivity myLocation=true source=MyLocation", null},
                {home.textView24, "SearchCityActivity from=1", null},
                {home.imageView3, "AlmostThereActivity how=how source=HomePageGuide", "ClickHomepageGuide"},
                {menu.connectModeLayout, "MapModeActivity", null},
                {menu.removeAdLayout, "UpgradeActivity", null},
        };
        for (Object[] row : table) {
            View view = (View) row[0];
            // The view's resource entry name labels each assertion, so a failing row is
            // identified.
            String where = main.getResources().getResourceEntryName(view.getId());
            assertEquals(where, row[1], click(main, view));
            if (row[2] != null) {
                assertEquals(where, row[2], lastReport());
            }
        }
        // the share sheet carries the store link as plain text
        menu.shareUsLayout.performClick();
        // Unwraps the send intent the chooser carries under EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
    }

    @Test
    public void drawerOpensFromMenuButtonAndClosesAgain() {
        MainActivity main = home();
        DrawerMainBinding b = main.getDataBinding();
        View drawer = b.menuLayout.getRoot();

        // imageView4 opens the drawer. Once the slide settles, the drawer is open and ClickMenu is
        // logged.
        b.mainLayout.imageView4.performClick();
        settleDrawer(b);
        assertTrue(b.drawerLayout.isDrawerOpen(drawer));
        assertEquals("ClickMenu", lastReport());

        b.mainLayout.imageView4.performClick(); // closes at once, no animation
        assertFalse(b.drawerLayout.isDrawerVisible(drawer));

        b.mainLayout.imageView4.performClick();
        settleDrawer(b);
        // Clicking the drawer root also closes it, once the slide settles.
        drawer.performClick(); // the drawer's empty space (type 15)
        settleDrawer(b);
        assertFalse(b.drawerLayout.isDrawerVisible(drawer));
    }

    @Test
    public void rateUsPrefersThePlayStoreApp() {
        // The market URI is made to resolve to the Play Store's activity. Rate-us must then target
        // that component with the market data and the NEW_TASK and RESET_TASK_IF_NEEDED flags,
        // instead of the web link.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app().getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(market, store);
        MainActivity main = home();

        main.getDataBinding().menuLayout.rateUsLayout.performClick();

        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity"), i.getComponent());
        assertEquals(market.getData(), i.getData());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, i.getFlags());
    }

    @Test
    public void fakeLocationCardReturnsToTheRunningFakeAndDiscountNeedsTheCountdown() {
        MainActivity main = home();
        // While GpsAndFloatingService runs, the fake-location card sends myLocation=true with
        // source MyLocation, instead of the ChangeGPSLocation request it sends otherwise.
        app().startService(new Intent(app(), GpsAndFloatingService.class));
        assertEquals("MockLocationActivity myLocation=true source=MyLocation",
                click(main, main.getDataBinding().mainLayout.mockingClick));

        // A countdown started at 0 ends within 600 ms, after which the discount entry starts
        // nothing.
        VipCountdownTimer.Companion.get().start(main, 0);
        idleFor(600);
        assertEquals("nothing", click(main, main.getDataBinding().mainLayout.timerLayout));
    }

    // ---- home indicators ----

    @Test
    public void homeIndicatorsFollowTheRunningServices() {
        // Each pause().resume() makes the screen check the services again. With nothing running,
        // both icons show and routing, jumping and mylocationFlag are hidden. A running
        // RouteService swaps routeIcon for routing and shows mylocationFlag. A running
        // TeleportService swaps jumpIcon for jumping.
        ActivityController<MainActivity> c = main(mainIntent());
        NavigationPanelBinding home = c.get().getDataBinding().mainLayout;
        // nothing runs; the main native ad waits for its minutes, the countdown shows
        assertEquals(View.INVISIBLE, home.routing.getVisibility());
        assertEquals(View.VISIBLE, home.routeIcon.getVisibility());
        assertEquals(View.INVISIBLE, home.jumping.getVisibility());
        assertEquals(View.VISIBLE, home.jumpIcon.getVisibility());
        assertEquals(View.GONE, home.mylocationFlag.getVisibility());
        assertEquals(View.GONE, home.adLayout.getVisibility());
        assertEquals(View.VISIBLE, home.timerLayout.getVisibility());

        app().startService(new Intent(app(), RouteService.class));
        c.pause().resume();
        assertEquals(View.VISIBLE, home.routing.getVisibility());
        assertEquals(View.INVISIBLE, home.routeIcon.getVisibility());
        assertEquals(View.INVISIBLE, home.jumping.getVisibility());
        assertEquals(View.VISIBLE, home.mylocationFlag.getVisibility());

        app().stopService(new Intent(app(), RouteService.class));
        app().startService(new Intent(app(), TeleportService.class));
        c.pause().resume();
        assertEquals(View.INVISIBLE, home.routing.getVisibility());
        assertEquals(View.VISIBLE, home.jumping.getVisibility());
        assertEquals(View.INVISIBLE, home.jumpIcon.getVisibility());
        assertEquals(View.VISIBLE, home.mylocationFlag.getVisibility());
    }

    @Test
    public void mainNativeAdLoadsOnceAllowedAndVipHidesAdBannerAndTimer() {
        Intent fromSplash = mainIntent();
        // At 0, the main-page ad setting lets the home slot receive an ad view on first open.
        AdConfigPrefs.instance().setStartShowNativeAdInMainPage(0);
        NavigationPanelBinding home = main(fromSplash).get().getDataBinding().mainLayout;
        assertTrue("an ad view in the home slot", home.adLayout.getChildCount() > 0);

        // The VIP flag is written before a second main screen is built from the same intent. That
        // screen hides the ad slot, item4 and the countdown.
        app().getSharedPreferences("VIP", Context.MODE_PRIVATE).edit().putBoolean("vip", true).commit();
        home = main(fromSplash).get().getDataBinding().mainLayout;
        assertEquals(View.GONE, home.adLayout.getVisibility());
        assertEquals(View.GONE, home.item4.getVisibility());
        assertEquals(View.GONE, home.timerLayout.getVisibility());
    }

    // ---- VIP countdown ----

    @Test
    public void vipCountdownCountsDownAndStopsForVip() {
        // The timer starts just under 24 hours. HH:MM:SS strings of fixed width compare in time
        // order, so after 2 s the later text sorts before the first.
        NavigationPanelBinding home = home().getDataBinding().mainLayout;
        String first = home.timerText.getText().toString();
        assertTrue(first, first.startsWith("23:59:"));

        idleFor(2000);
        String later = home.timerText.getText().toString();
        assertTrue(later + " < " + first, later.compareTo(first) < 0);
        assertEquals(View.VISIBLE, home.timerLayout.getVisibility());

        // bought meanwhile: the next tick stops the countdown and hides it
        app().getSharedPreferences("VIP", Context.MODE_PRIVATE).edit().putBoolean("vip", true).commit();
        // Within 600 ms of the VIP flag being set, the countdown stops: the layout hides and the
        // timer's value is 0.
        idleFor(600);
        assertEquals(View.GONE, home.timerLayout.getVisibility());
        assertEquals(Long.valueOf(0), VipCountdownTimer.Companion.get().time.getValue());
    }

    @Test
    public void countdownEndsAtZeroAndHides() {
        MainActivity main = home();
        NavigationPanelBinding home = main.getDataBinding().mainLayout;
        // Worked numbers: 1200 ms shows as 00:00:01. After 500 ms the value is 700. Another 1000
        // ms would take it below zero; instead it stays at 0 and the layout is hidden.
        VipCountdownTimer.Companion.get().start(main, 1200);
        idle();
        assertEquals("00:00:01", home.timerText.getText().toString());
        idleFor(500);
        assertEquals(Long.valueOf(700), VipCountdownTimer.Companion.get().time.getValue());
        idleFor(1000);
        assertEquals(Long.valueOf(0), VipCountdownTimer.Companion.get().time.getValue());
        assertEquals(View.GONE, home.timerLayout.getVisibility());
    }

    // ---- rate dialog ----

    @Test
    public void rateDialogOnReturnLaterJustCloses() {
        // The first resume shows the overlay prompt, so no dialog exists yet. The rate dialog
        // appears on the next resume.
        ActivityController<MainActivity> c = main(mainIntent());
        assertNull("the first visit asks for the overlay, not a rating", ShadowDialog.getLatestDialog());

        c.pause().resume();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals("RateDialog action=show source=HomePage", lastReport());
        // cancle is the later answer: the dialog closes, later is logged and no activity starts.
        rate.findViewById(R.id.cancle).performClick();
        assertFalse(rate.isShowing());
        assertEquals("RateDialog action=later source=HomePage", lastReport());
        assertNull(shadowOf(c.get()).getNextStartedActivity());

        // A further resume does not show the dialog again.
        c.pause().resume();
        assertFalse("asked once per visit", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateStarsOpenTheStoreAndAreNotAskedAgain() {
        // One intent is reused, so the second main screen is built the same way as the first.
        Intent fromSplash = mainIntent();
        ActivityController<MainActivity> c = main(fromSplash);
        c.pause().resume();
        Dialog rate = ShadowDialog.getLatestDialog();
        // rate_stars logs rate and opens the market URI for this package.
        rate.findViewById(R.id.rate_stars).performClick();

        assertFalse(rate.isShowing());
        assertEquals("RateDialog action=rate source=HomePage", lastReport());
        Intent store = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + app().getPackageName()), store.getData());

        // A fresh main screen, resumed again, creates no new dialog: the latest one is still the
        // closed rate dialog.
        ActivityController<MainActivity> again = main(fromSplash);
        again.pause().resume();
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }

    // ---- exit confirmation ----

    @Test
    public void backAsksBeforeLeavingCancelKeepsConfirmFinishes() {
        MainActivity main = home();

        // The first back press opens the exit dialog without its ad. tv_cancel closes the dialog
        // and the screen keeps running.
        main.getOnBackPressedDispatcher().onBackPressed();
        ExitAppDialog dialog = popup(main, ExitAppDialog.class);
        assertNotNull(dialog);
        assertEquals("no exit ad in the first minutes", View.GONE, dialog.findViewById(R.id.ad_layout).getVisibility());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertNull(popup(main, ExitAppDialog.class));
        assertFalse(main.isFinishing());

        main.getOnBackPressedDispatcher().onBackPressed();
        // tv_comfirm closes the dialog and finishes the screen.
        popup(main, ExitAppDialog.class).findViewById(R.id.tv_comfirm).performClick();
        assertNull(popup(main, ExitAppDialog.class));
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitDialogShowsItsNativeAdOnceAllowedAndBackClosesTheDrawerFirst() {
        MainActivity main = home();
        DrawerMainBinding b = main.getDataBinding();
        // With the drawer open, back only closes the drawer and opens no exit dialog.
        b.drawerLayout.openDrawer(GravityCompat.START);
        settleDrawer(b);
        main.getOnBackPressedDispatcher().onBackPressed();
        settleDrawer(b);
        assertFalse(b.drawerLayout.isDrawerVisible(GravityCompat.START));
        assertNull(popup(main, ExitAppDialog.class));

        // At 0, the exit-dialog ad setting makes the next back press show the dialog with an ad
        // view in ad_layout.
        AdConfigPrefs.instance().setStartShowNativeAdInExitDlg(0);
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        LinearLayout slot = popup(main, ExitAppDialog.class).findViewById(R.id.ad_layout);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertTrue("the ad view in the slot", slot.getChildCount() > 0);
    }

    // ---- overlay-permission prompt ----

    @Test
    public void overlayPromptAllowOpensAppSettings() {
        MainActivity main = home();
        // The overlay prompt shows on the first home visit, with the floating_permission_tip text.
        FloatingPermissionPop pop = popup(main, FloatingPermissionPop.class);
        assertNotNull(pop);
        assertEquals(main.getString(R.string.floating_permission_tip),
                ((TextView) pop.findViewById(R.id.time_tip)).getText().toString());

        // rate_stars is the allow answer: the prompt closes, allow is logged, and the app's
        // details settings page opens for this package.
        pop.findViewById(R.id.rate_stars).performClick();

        assertNull(popup(main, FloatingPermissionPop.class));
        assertEquals("FloatingPermissionDialog action=allow source=HomePage", lastReport());
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.fromParts("package", app().getPackageName(), null), settings.getData());
    }

    @Test
    public void overlayPromptDenyClosesAndIsNotShownWhenGranted() {
        MainActivity main = home();
        // cancle denies: the prompt closes, deny is logged and no activity starts.
        popup(main, FloatingPermissionPop.class).findViewById(R.id.cancle).performClick();
        assertNull(popup(main, FloatingPermissionPop.class));
        assertEquals("FloatingPermissionDialog action=deny source=HomePage", lastReport());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once overlays can be drawn, a fresh home screen shows no prompt.
        ShadowSettings.setCanDrawOverlays(true);
        assertNull(popup(home(), FloatingPermissionPop.class));
    }

    // ---- purchase restore on main ----

    @Test
    public void purchaseRestoreOnMainKeepsVipOnlyForCompletedPurchases() {
        Intent fromSplash = mainIntent();
        // Each row gives the product type the store holds (null for none), the purchase state, the
        // expected VIP flag and the expected stored type. Example: a pending INAPP purchase in
        // state 2 drops VIP and stores type -1, while a completed INAPP in state 0 keeps VIP with
        // type 1.
        Object[][] table = {
                {BillingClient.ProductType.SUBS, 0, true, 0},
                {BillingClient.ProductType.INAPP, 0, true, 1},
                {BillingClient.ProductType.INAPP, 2, false, -1}, // pending payment
                {null, 0, false, -1}, // the subscription lapsed: the store holds nothing
        };
        for (Object[] row : table) {
            // Every row starts from an empty store and VIP true with type 0, so the result comes
            // only from the restore the new main screen runs.
            BillingClient.clearPurchasesForTest();
            if (row[0] != null) {
                hold((String) row[0], "vip_month", (int) row[1]);
            }
            app().getSharedPreferences("VIP", Context.MODE_PRIVATE).edit().putBoolean("vip", true).putInt("type", 0).commit();
            // A new main screen is built for each row, so each row gets its own restore.
            main(fromSplash);
            String what = row[0] + " state " + row[1];
            assertEquals(what, row[2], vip());
            assertEquals(what, row[3], app().getSharedPreferences("VIP", Context.MODE_PRIVATE).getInt("type", -9));
        }
    }
}
