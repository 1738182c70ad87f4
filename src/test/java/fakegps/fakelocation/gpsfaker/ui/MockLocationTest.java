/*
 * Robolectric tests for the fake-one-location feature: each opens MockLocationActivity from the
 * home page's card, picks points on the map through MockTestBase helpers and checks the screen,
 * the start intent it sends to GpsAndFloatingService and the fixes that service pushes to the test
 * providers. The static helpers here are shared by every test: openFromHome comes first, and
 * startAt returns the intent that a test may then hand to run to drive the service. State that
 * some tests set before opening the screen carries into its behaviour: Providers.mockAllowed,
 * paid(false), denied permissions, preferences and the battery exemption.
 */
package fakegps.fakelocation.gpsfaker.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.databinding.MapControlBinding;
import app.log.MapUtils;
import com.vt.lib.fenvalin.FenvaLinManager;
import fakegps.fakelocation.gpsfaker.ad.AdRewardedType;
import fakegps.fakelocation.gpsfaker.model.MockMessageModel;
import fakegps.fakelocation.gpsfaker.model.PoiInfoModel;
import fakegps.fakelocation.gpsfaker.server.GpsAndFloatingService;
import fakegps.fakelocation.gpsfaker.server.MockTestBase;
import fakegps.fakelocation.gpsfaker.server.RouteService;
import fakegps.fakelocation.gpsfaker.ui.dialog.RewardAdUnlockVIPPopup;
import fakegps.fakelocation.gpsfaker.widget.FavoriteRenamePop;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

/** Fake one location (MockLocationActivity, GpsAndFloatingService). */
public class MockLocationTest extends MockTestBase {
    /**
     * Shared points. PARIS must keep these digits because the copy test expects the clipboard text
     * "48.8584,2.2945". BEIJING lies inside China, where the screen and the service convert
     * between WGS84 and GCJ-02, while PARIS is compared unconverted.
     */
    static final LatLng PARIS = new LatLng(48.8584, 2.2945);
    static final LatLng LOUVRE = new LatLng(48.8606, 2.3376);
    static final LatLng BEIJING = new LatLng(39.9087, 116.3975);

    /** The screen as the home page's fake-location card opens it. */
    static MockLocationActivity openFromHome() {
        // Opening through the home card's mockingClick view, rather than starting the activity
        // directly, covers the real navigation path.
        MainActivity main = home();
        MockLocationActivity screen = open(MockLocationActivity.class, clickOpens(main, main.getDataBinding().mainLayout.mockingClick));
        // Later helpers such as poi, tap and listener all work on getMMap, so a null map must fail
        // here rather than deeper in a test.
        assertNotNull("map ready", screen.getMMap());
        return screen;
    }

    static MapControlBinding views(MockLocationActivity screen) {
        // The binding is cast to MapControlBinding so tests can reach the control views (start,
        // imageView7 to imageView10, textView24, banner) as fields.
        return (MapControlBinding) screen.getDataBinding();
    }

    /** Picks a named point and starts faking it; returns the start intent the screen sent. */
    static Intent startAt(MockLocationActivity screen, LatLng at, String name) {
        // The point is selected first because the start click acts on the current selection. idle
        // lets posted work finish before nextStarted reads the started service.
        poi(screen.getMMap(), at, name);
        views(screen).start.performClick();
        idle();
        return nextStarted(GpsAndFloatingService.class);
    }

    static boolean jitterOn() {
        // Reads the same preference file and key that the jitter toggle writes. The false default
        // means a missing entry counts as off.
        return app().getSharedPreferences("fluctuation", Context.MODE_PRIVATE).getBoolean("fluctuation", false);
    }

    static int icon(android.widget.ImageView view) {
        // Returns the resource id the drawable was built from, so icon state can be compared with
        // R.mipmap ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    // ---- one test a job ----

    @Test
    public void pickPointByMyLocationTapPoiLongPressAndZoom() {
        MockLocationActivity screen = openFromHome();
        // my location: the device's WGS84 fix, shown in the map's datum (GCJ-02 inside China)
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(BEIJING.latitude);
        fix.setLongitude(BEIJING.longitude);
        // The shadow LocationManager delivers this fix to listeners. idle then lets the screen
        // move its marker and camera.
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(fix);
        idle();
        // The call takes longitude then latitude, and the result is read with index 1 as latitude
        // and index 0 as longitude, hence the swapped order in the LatLng.
        double[] gcj = MapUtils.wgs84ToGcj02(BEIJING.longitude, BEIJING.latitude);
        assertEquals(new LatLng(gcj[1], gcj[0]), screen.getCurrentMarker().getPosition());
        // Centring on the device's own location sets zoom 15.
        assertEquals(15f, screen.getMMap().getCameraPosition().zoom, 0f);

        tap(screen.getMMap(), PARIS);
        assertEquals(PARIS, screen.getCurrentMarker().getPosition());
        assertTrue(screen.getCurrentMarker().isInfoWindowShown());
        // The latitude field shows String.valueOf of the raw double, so "48.8584" here.
        assertEquals(String.valueOf(PARIS.latitude), screen.getLatText().getText().toString());

        poi(screen.getMMap(), LOUVRE, "Louvre");
        assertEquals(LOUVRE, screen.getCurrentMarker().getPosition());
        assertEquals("Louvre", screen.getInfoTitle().getText().toString());

        LatLng notreDame = new LatLng(48.853, 2.3499);
        // The long-press listener is fetched by the field name string "onMapLongClickListener", so
        // that string must match exactly.
        GoogleMap.OnMapLongClickListener longPress = listener(screen.getMMap(), "onMapLongClickListener");
        longPress.onMapLongClick(notreDame);
        idle();
        assertEquals(notreDame, screen.getCurrentMarker().getPosition());
        // Only one marker remains after my-location, tap, POI and long press, so each new pick
        // replaces the previous marker.
        assertEquals(1, markers(screen.getMMap()).size());

        float zoom = screen.getMMap().getCameraPosition().zoom;
        // imageView7 zooms in one step and imageView8 zooms out one step. From zoom, one in and
        // two out gives zoom - 1.
        views(screen).imageView7.performClick();
        assertEquals(zoom + 1, screen.getMMap().getCameraPosition().zoom, 0f);
        views(screen).imageView8.performClick();
        views(screen).imageView8.performClick();
        assertEquals(zoom - 1, screen.getMMap().getCameraPosition().zoom, 0f);
    }

    @Test
    public void startAndStopFakingFeedsBothTestProvidersEverySecond() {
        MockLocationActivity screen = openFromHome();
        Intent sent = startAt(screen, BEIJING, "Tiananmen");
        MockMessageModel model = sent.getParcelableExtra("info");
        assertEquals(BEIJING, model.getLocationModel().getLatLng());
        // After the start click, the button text reads stop_mocking; the final assertion checks
        // that stopping restores start_mocking.
        assertEquals(screen.getString(R.string.stop_mocking), views(screen).textView24.getText().toString());

        ServiceController<GpsAndFloatingService> service = run(GpsAndFloatingService.class, sent);
        // The intent carries the GCJ-02 point, and the service pushes its WGS84 conversion to both
        // the GPS and network test providers.
        double[] wgs = MapUtils.gcj02ToWGS84(BEIJING.longitude, BEIJING.latitude);
        LatLng expected = new LatLng(wgs[1], wgs[0]);
        assertEquals(expected, at(LocationManager.GPS_PROVIDER));
        assertEquals(expected, at(LocationManager.NETWORK_PROVIDER));
        long first = fix(LocationManager.GPS_PROVIDER).getElapsedRealtimeNanos();
        idleFor(1000);
        // Idling 1000 ms moves the elapsed time of the next GPS fix by exactly 1_000_000_000 ns,
        // one push per second.
        assertEquals(1_000_000_000L, fix(LocationManager.GPS_PROVIDER).getElapsedRealtimeNanos() - first);
        assertEquals(expected, at(LocationManager.GPS_PROVIDER));

        // A second click on the same start view stops the fake, seen as a stop request for
        // GpsAndFloatingService.
        views(screen).start.performClick();
        idle();
        assertEquals(GpsAndFloatingService.class.getName(),
                shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        destroy(service);
        long last = fix(LocationManager.GPS_PROVIDER).getElapsedRealtimeNanos();
        idleFor(3000);
        // After destroy, three idle seconds leave the elapsed time unchanged, so no further fixes
        // arrive.
        assertEquals(last, fix(LocationManager.GPS_PROVIDER).getElapsedRealtimeNanos());
        assertEquals(screen.getString(R.string.start_mocking), views(screen).textView24.getText().toString());
    }

    @Test
    public void jitterAndStartAreUnlockedByRewardedAdsAndTheFixWandersNearThePoint() {
        paid(false);
        MockLocationActivity screen = openFromHome();
        views(screen).imageView10.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the dialog closes it, but jitter stays off until watchAd completes the
        // reward.
        dialog.findViewById(R.id.confirm).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse("not before the reward", jitterOn());
        watchAd(screen);
        assertTrue(jitterOn());
        assertEquals(R.mipmap.fluctuate_on_z, icon(views(screen).imageView10));

        poi(screen.getMMap(), PARIS, "Tower");
        views(screen).start.performClick();
        idle();
        // For this user, start is also behind a rewarded ad, so no service intent exists until
        // watchAd runs.
        watchAd(screen);
        ServiceController<GpsAndFloatingService> service = run(GpsAndFloatingService.class, nextStarted(GpsAndFloatingService.class));
        assertEquals(PARIS, at(LocationManager.GPS_PROVIDER));
        // RandomWalkTask steps on a java.util.Timer (real seconds); the service pushes each step it picked
        await(() -> {
            idleFor(1000);
            return metres(PARIS, at(LocationManager.GPS_PROVIDER)) > 5;
        });
        // The walk stays within a 310 m bound of the picked point.
        assertTrue(metres(PARIS, at(LocationManager.GPS_PROVIDER)) < 310);
        assertNotNull("the screen's jitter marker", screen.getFluctuateMarker());
        views(screen).start.performClick();
        destroy(service);
        // Stopping the fake and destroying the service clears the screen's jitter marker.
        assertNull(screen.getFluctuateMarker());
    }

    @Test
    public void savingAFavoriteShowsTheIndependAdToAUserWithoutVip() throws ReflectiveOperationException {
        paid(false);
        // The named cache field is emptied so the assertion below proves the screen itself loaded
        // the GROUP_B ad.
        noAdLoaded("mRewardedIndependCacheMap");
        MockLocationActivity screen = openFromHome();
        String group = AdRewardedType.GROUP_B.getType();
        assertTrue("loaded by the screen", FenvaLinManager.getInstance().isRewardedIndependAvaliable(group));
        poi(screen.getMMap(), PARIS, "Tower");
        screen.getMarkView().performClick();
        // The click on rate_stars in the rename popup saves the favorite. The ad becoming
        // unavailable afterwards shows it was shown and consumed.
        popup(screen, FavoriteRenamePop.class).findViewById(R.id.rate_stars).performClick();
        assertFalse("shown", FenvaLinManager.getInstance().isRewardedIndependAvaliable(group));
    }

    @Test
    public void infoWindowAddressCopyFavoriteAndChangeMock() {
        MockLocationActivity screen = openFromHome();
        // tapAndAwaitAddress waits until the reverse-geocoded address becomes the marker title.
        // The expected text keeps two spaces before the country code, exactly as the screen
        // formats it.
        tapAndAwaitAddress(screen.getMMap(), new LatLng(48.8606, 2.3376));
        assertEquals("Louvre Museum, Paris, Ile-de-France,  FR", screen.getCurrentMarker().getTitle());
        tapAndAwaitAddress(screen.getMMap(), PARIS);
        String address = "Eiffel Tower, Paris, Ile-de-France,  FR";
        assertEquals(address, screen.getCurrentMarker().getTitle());
        assertEquals(address, screen.getInfoTitle().getText().toString());

        screen.getInfoWindow().findViewById(R.id.info_copy).performClick();
        ClipboardManager clipboard = app().getSystemService(ClipboardManager.class);
        // The copy button puts "latitude,longitude" as plain text on the clipboard.
        assertEquals("48.8584,2.2945", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.getMarkView().performClick();
        FavoriteRenamePop rename = popup(screen, FavoriteRenamePop.class);
        // The rename field starts with the address, and the typed name replaces it in the saved
        // favorite.
        assertEquals(address, ((EditText) rename.findViewById(R.id.time_tip)).getText().toString());
        ((EditText) rename.findViewById(R.id.time_tip)).setText("Tower");
        rename.findViewById(R.id.rate_stars).performClick();
        idle();
        // Favorites are read back with MapUtils.loadList from "LOCATION_FAV_LIST_KEY", the store
        // the star writes to.
        List<MockMessageModel> favorites = MapUtils.loadList(app(), "LOCATION_FAV_LIST_KEY");
        assertEquals(1, favorites.size());
        assertEquals("Tower", favorites.get(0).getLocationModel().getName());
        assertEquals(PARIS, favorites.get(0).getLocationModel().getLatLng());
        assertEquals(R.mipmap.icon_mock_favorite_sel_z, icon(screen.getMarkView()));

        startAt(screen, PARIS, "Tower");
        // changeMock is hidden while the selected point is the one being faked. Picking a
        // different point shows it, and clicking it sends a new start intent carrying the new
        // point.
        assertEquals(View.INVISIBLE, screen.getChangeMock().getVisibility());
        poi(screen.getMMap(), LOUVRE, "Louvre");
        assertEquals(View.VISIBLE, screen.getChangeMock().getVisibility());
        screen.getChangeMock().performClick();
        idle();
        MockMessageModel moved = nextStarted(GpsAndFloatingService.class).getParcelableExtra("info");
        assertEquals(LOUVRE, moved.getLocationModel().getLatLng());
    }

    @Test
    public void mockPermissionGuideThenStartOnReturn() {
        // With mockAllowed false, this app is not the selected mock location app, so start must
        // prompt instead of starting the service.
        Providers.mockAllowed = false;
        developerOptionsInstalled();
        MockLocationActivity screen = openFromHome();
        assertEquals(View.VISIBLE, views(screen).banner.getVisibility());
        poi(screen.getMMap(), PARIS, "Tower");
        views(screen).start.performClick();
        idle();
        assertEquals(screen.getString(R.string.mock_location_permission_tip), prompt(screen));
        assertNull(shadowOf(screen).getNextStartedService());
        answer(screen, true);
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Accepting the prompt opens developer settings for a result. developerOptionsInstalled
        // makes that screen available.
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, asked.getAction());

        Providers.mockAllowed = true; // the user picked this app as the mock location app
        // The result is RESULT_CANCELED, yet the service starts, so on return the screen rechecks
        // mock permission rather than trusting the result code.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_CANCELED, null);
        idle();
        MockMessageModel model = nextStarted(GpsAndFloatingService.class).getParcelableExtra("info");
        assertEquals(PARIS, model.getLocationModel().getLatLng());
    }

    @Test
    public void rateDialogAfterFakingOpensTheStoreOnce() {
        MockLocationActivity screen = openFromHome();
        startAt(screen, PARIS, "Tower");
        views(screen).start.performClick();
        // Stopping after a fake shows the rate dialog.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Earlier started activities are cleared so the next one read is the store intent.
        shadowOf(screen).clearNextStartedActivities();
        rate.findViewById(R.id.rate_stars).performClick();
        assertFalse(rate.isShowing());
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().endsWith("id=" + app().getPackageName()));

        startAt(screen, PARIS, "Tower");
        views(screen).start.performClick();
        // The latest dialog is still the same object, so no second rate dialog appeared after
        // rating.
        assertSame("not asked again once rated", rate, ShadowDialog.getLatestDialog());
    }

    // ---- rules and branches ----

    @Test
    public void vipGetsJitterAtOnceTurnsItOffWithoutAskingAndCannotChangeItWhileFaking() {
        MockLocationActivity screen = openFromHome();
        // No paid(false) here, so this user gets jitter straight after confirming, with no reward
        // popup.
        views(screen).imageView10.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm).performClick();
        idle();
        assertNull("no ad for VIP", popup(screen, RewardAdUnlockVIPPopup.class));
        assertTrue(jitterOn());

        views(screen).imageView10.performClick();
        assertFalse(jitterOn());
        // Turning jitter off leaves the latest dialog unchanged: no confirmation is shown.
        assertSame("no dialog to turn it off", confirm, ShadowDialog.getLatestDialog());

        startAt(screen, PARIS, "Tower");
        views(screen).imageView10.performClick();
        // While the fake runs, the toggle click neither opens a dialog nor changes the preference.
        assertSame("locked while the fake runs", confirm, ShadowDialog.getLatestDialog());
        assertFalse(jitterOn());
    }

    @Test
    public void favoriteStarAgainRemovesItAndAnEmptyNameKeepsTheTitle() {
        MockLocationActivity screen = openFromHome();
        poi(screen.getMMap(), PARIS, "Tower");
        // Two rounds on the same point: an empty name keeps the POI title "Tower", and saving
        // again removes the favorite, leaving the list empty and the icon unselected.
        for (int round = 0; round < 2; round++) {
            screen.getMarkView().performClick();
            FavoriteRenamePop rename = popup(screen, FavoriteRenamePop.class);
            ((EditText) rename.findViewById(R.id.time_tip)).setText("");
            rename.findViewById(R.id.rate_stars).performClick();
            idle();
            List<MockMessageModel> favorites = MapUtils.loadList(app(), "LOCATION_FAV_LIST_KEY");
            if (round == 0) {
                assertEquals("Tower", favorites.get(0).getLocationModel().getName());
            } else {
                assertTrue("second save unfavorites", favorites.isEmpty());
            }
        }
        assertEquals(R.mipmap.icon_mock_favorite_z, icon(screen.getMarkView()));
    }

    @Test
    public void withoutDeveloperSettingsTheGuideScreenOpens() {
        // Without developerOptionsInstalled, accepting the prompt opens AlmostThereActivity
        // instead of developer settings, and still no service starts.
        Providers.mockAllowed = false;
        MockLocationActivity screen = openFromHome();
        poi(screen.getMMap(), PARIS, "Tower");
        views(screen).start.performClick();
        idle();
        shadowOf(screen).clearNextStartedActivities();
        answer(screen, true);
        assertEquals(AlmostThereActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedService());
    }

    @Test
    public void refusedLocationPermissionShowsTheLastFakedPoint() {
        // Both location permissions are denied, and a last faked point is stored as JSON under
        // "KEY_CURRENT_MOCK_LOCATION" before the screen opens. Declining the prompt then centres
        // the camera on that stored point.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MockMessageModel last = new MockMessageModel();
        last.setLocationModel(new PoiInfoModel(BEIJING, "Tiananmen", "1", 0));
        app().getSharedPreferences("user_data", Context.MODE_PRIVATE).edit()
                .putString("KEY_CURRENT_MOCK_LOCATION", new Gson().toJson(last)).commit();
        MockLocationActivity screen = openFromHome();
        assertEquals(screen.getString(R.string.allow_location_permmission), prompt(screen));
        answer(screen, false);
        assertEquals(BEIJING, screen.getMMap().getCameraPosition().target);

        // imageView9 asks again, and accepting requests ACCESS_FINE_LOCATION among the
        // permissions.
        views(screen).imageView9.performClick();
        answer(screen, true);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void batteryPromptAfterStartAsksForTheExemption() {
        // The battery exemption is set to false, so starting a fake is followed by the
        // allow_ignore_battery prompt.
        shadowOf(app().getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app().getPackageName(), false);
        MockLocationActivity screen = openFromHome();
        startAt(screen, PARIS, "Tower");
        assertEquals(screen.getString(R.string.allow_ignore_battery), prompt(screen));
        answer(screen, true);
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.getAction());
        // The request targets this app through a "package:" data URI.
        assertEquals("package:" + app().getPackageName(), asked.getDataString());
    }

    @Test
    public void runningRouteIsStoppedOnlyWithConsent() {
        // RouteService is started before the screen opens. Clearing started services afterwards
        // keeps that start from being read as the screen's own.
        app().startService(new Intent(app(), RouteService.class));
        MockLocationActivity screen = openFromHome();
        poi(screen.getMMap(), PARIS, "Tower");
        shadowOf(app()).clearStartedServices();
        views(screen).start.performClick();
        assertEquals(screen.getString(R.string.stop_route_to_mock), prompt(screen));
        // Declining neither stops the route nor starts the fake. Accepting stops RouteService and
        // then starts GpsAndFloatingService.
        answer(screen, false);
        assertNull(shadowOf(screen).getNextStoppedService());
        assertNull(shadowOf(screen).getNextStartedService());

        views(screen).start.performClick();
        answer(screen, true);
        assertEquals(RouteService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        assertNotNull(nextStarted(GpsAndFloatingService.class));
    }
}
