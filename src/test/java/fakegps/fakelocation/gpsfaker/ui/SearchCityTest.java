/*
 * Exercises the place search screen against a GeocodingServer started on the loopback address for
 * each test, covering the listed hits, picking a hit, returning a pick to the mock screen, the
 * search history and the failure view. The server's address reaches the app through the
 * "gpsfaker.geocoding.url" system property, which is set before each test and pointed at a closed
 * URL in one test. The history is read and written directly as a Gson JSON array under "list" in
 * the "search_city" preferences, so tests can seed it before a screen opens and check it after a
 * pick. A non-VIP pick first starts a rewarded-ad screen. Tests that don't cover that step hold a
 * yearly subscription first, after which the pick goes straight on to the mock screen.
 */
package fakegps.fakelocation.gpsfaker.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CitySearchBinding;
import app.databinding.MapControlBinding;
import com.vt.lib.fenvalin.activity.RewardedPrepareActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import fakegps.fakelocation.gpsfaker.AppTestBase;
import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult;
import fakegps.fakelocation.gpsfaker.model.MockMessageModel;
import fakegps.fakelocation.gpsfaker.model.PoiInfoModel;
import fakegps.fakelocation.mocklocation.gpsfaker.R;
import geocodingserver.GeocodingServer;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 3.1-3.3: search a place on the app's geocoding server, pick it, its search history. */
public class SearchCityTest extends AppTestBase {
    /**
     * One server per test, created in startServer and stopped in stopServer.
     */
    private GeocodingServer server;

    @Before
    public void startServer() throws Exception {
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        // Port 0 is passed and the real port is read back with getPort, so the URL always matches
        // the port the server actually holds.
        server = GeocodingServer.start(host, 0);
        System.setProperty("gpsfaker.geocoding.url", "http://" + host + ":" + server.getPort());
    }

    @After
    public void stopServer() {
        // Stopping after every test keeps each test's server separate from the next one.
        server.stop();
    }

    /** The search screen as the home page's search bar opens it. */
    private static SearchCityActivity searchFrom(MainActivity main) {
        // textView24 is the home page's search bar; tapping it opens the search screen.
        return open(SearchCityActivity.class, clickOpens(main, main.getDataBinding().mainLayout.textView24));
    }

    private static CitySearchBinding views(SearchCityActivity screen) {
        return (CitySearchBinding) screen.binding;
    }

    private static void search(SearchCityActivity screen, String text) {
        // Sets the text and taps the search icon; the IME search action is the other path, covered
        // in the first test.
        views(screen).editSearch.setText(text);
        views(screen).ivSearch.performClick();
    }

    /** Waits for the hit list (the result adapter on screen) and lays it out. */
    private static RecyclerView awaitHits(SearchCityActivity screen, int count) {
        RecyclerView list = views(screen).mRecyclerView;
        // The same RecyclerView also shows the history, so the wait needs both the result adapter
        // and the expected count. Laying out afterwards is what gives the list child rows for
        // getChildAt.
        await(() -> list.getAdapter() == SearchCityActivity.getLocationResultAdapter(screen)
                && list.getAdapter().getItemCount() == count);
        layout(list);
        return list;
    }

    private static void awaitFailureView(SearchCityActivity screen) {
        await(() -> views(screen).citySearchFailureView.getVisibility() == View.VISIBLE);
        // A failed search keeps the screen open so the user can try again.
        assertFalse(screen.isFinishing());
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    private static List<LocationResult> savedHistory() {
        // Missing history reads as "", which Gson parses to null, so the null check turns it into
        // an empty list.
        LocationResult[] list = new Gson().fromJson(
                app().getSharedPreferences("search_city", Context.MODE_PRIVATE).getString("list", ""), LocationResult[].class);
        return list == null ? List.of() : Arrays.asList(list);
    }

    private static void saveHistory(LocationResult... places) {
        // commit writes synchronously, so the seeded history is in place before the screen that
        // reads it is opened.
        app().getSharedPreferences("search_city", Context.MODE_PRIVATE).edit()
                .putString("list", new Gson().toJson(places)).commit();
    }

    private static LocationResult place(String city, double lat, double lng) {
        LocationResult r = new LocationResult();
        r.city = city;
        // Address is set to the city name as well, so seeded entries have both fields filled.
        r.address = city;
        r.latitude = lat;
        r.longitude = lng;
        return r;
    }

    // ---- the jobs ----

    @Test
    public void searchByTextOrImeActionListsServerHits() {
        SearchCityActivity screen = searchFrom(home());
        search(screen, "japan");
        RecyclerView list = awaitHits(screen, 2);
        // The server returns two hits for "japan", listed in the order Osaka then Tokyo; once hits
        // show, the history and the failure view are both hidden.
        assertEquals("Osaka", title(list.getChildAt(0)));
        assertEquals("Tokyo", title(list.getChildAt(1)));
        assertEquals(View.GONE, views(screen).history.getVisibility());
        assertEquals(View.GONE, views(screen).citySearchFailureView.getVisibility());

        views(screen).editSearch.setText("new york");
        // The editor's search action starts the same search as the icon, replacing the list with
        // the single New York hit.
        views(screen).editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("New York", title(awaitHits(screen, 1).getChildAt(0)));
    }

    @Test
    public void pickedHitIsGeocodedSavedAndOpensMockScreen() {
        SearchCityActivity screen = searchFrom(home());
        search(screen, "tokyo");
        awaitHits(screen, 1).getChildAt(0).performClick();
        // not VIP: the main group's rewarded ad (preloaded by the screen) plays first
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so the later call gets the mock
        // screen's intent, not this prepare screen's.
        Intent prepare = shadowOf(screen).getNextStartedActivity();
        assertEquals(RewardedPrepareActivity.class.getName(), prepare.getComponent().getClassName());
        assertFalse(screen.isFinishing());
        // Running the prepare screen and idling 5 s lets the ad step end; only then does the
        // search screen finish and start the mock screen.
        Robolectric.buildActivity(RewardedPrepareActivity.class, prepare).setup();
        idleFor(5000);
        await(screen::isFinishing);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MockLocationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Homepage", next.getStringExtra("source"));
        PoiInfoModel poi = next.<MockMessageModel>getParcelableExtra("place").getLocationModel();
        assertEquals(35.6895, poi.getLatLng().latitude, 1e-6);
        assertEquals(139.6917, poi.getLatLng().longitude, 1e-6);
        // The picked Tokyo hit was saved as the only history entry, with the same coordinates the
        // mock screen received.
        List<LocationResult> history = savedHistory();
        assertEquals(1, history.size());
        assertEquals("Tokyo", history.get(0).city);
        assertEquals(35.6895, history.get(0).latitude, 1e-6);
    }

    @Test
    public void pickedHitGoesBackToTheMockScreenThatAskedForIt() {
        MainActivity main = home();
        MockLocationActivity mock = open(MockLocationActivity.class, clickOpens(main, main.getDataBinding().mainLayout.mocking));
        ((MapControlBinding) mock.getDataBinding()).textView.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(mock).getNextStartedActivityForResult();
        // The mock screen starts the search for a result and marks it with "from" 2; 0 would mean
        // the extra was missing.
        assertEquals(2, asked.intent.getIntExtra("from", 0));

        ActivityController<SearchCityActivity> c = Robolectric.buildActivity(SearchCityActivity.class, asked.intent);
        // The calling activity is set before setup, so the search screen sees it was asked by the
        // mock screen and returns its pick instead of starting a new screen.
        shadowOf(c.get()).setCallingActivity(mock.getComponentName());
        SearchCityActivity picked = c.setup().get();
        search(picked, "sao paulo");
        awaitHits(picked, 1).getChildAt(0).performClick();
        await(picked::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(picked).getResultCode());
        Intent data = shadowOf(picked).getResultIntent();
        PoiInfoModel poi = data.getParcelableExtra("poiInfo");
        assertEquals(-23.5505, poi.getLatLng().latitude, 1e-6);
        assertEquals("Sao Paulo, Brazil", poi.getName());
        // the caller moves its marker there
        shadowOf(mock).receiveResult(asked.intent, Activity.RESULT_OK, data);
        idle();
        assertEquals(-23.5505, mock.getCurrentMarker().getPosition().latitude, 1e-6);
    }

    @Test
    public void historyEntryOpensMockScreenAndHistoryCanBeCleared() {
        saveHistory(place("Berlin", 52.52, 13.405));
        // VIP is held so tapping the history entry goes straight to the mock screen without the ad
        // step.
        hold(com.android.billingclient.api.BillingClient.ProductType.SUBS, "vip_yearly", 0);
        MainActivity main = home();
        assertTrue("restore made VIP", vip());
        SearchCityActivity screen = searchFrom(main);
        assertEquals(View.VISIBLE, views(screen).history.getVisibility());
        RecyclerView list = views(screen).mRecyclerView;
        // The seeded history fills the list as soon as the screen opens, so it only needs a layout
        // before the Berlin row is read.
        layout(list);
        assertEquals("Berlin", title(list.getChildAt(0)));
        list.getChildAt(0).performClick();
        idle();
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(52.52, next.<MockMessageModel>getParcelableExtra("place").getLocationModel().getLatLng().latitude, 1e-6);

        SearchCityActivity again = searchFrom(main);
        // Deleting the history hides its header, empties the adapter and clears the saved
        // preference; back then finishes the screen.
        views(again).delHistory.performClick();
        idle();
        assertEquals(View.GONE, views(again).history.getVisibility());
        assertEquals(0, views(again).mRecyclerView.getAdapter().getItemCount());
        assertTrue(savedHistory().isEmpty());
        views(again).ivBack.performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void pickedGoogleMapHitIsResolvedThroughPlaces() {
        hold(com.android.billingclient.api.BillingClient.ProductType.SUBS, "vip_yearly", 0);
        SearchCityActivity screen = searchFrom(home());
        search(screen, "rome");
        awaitHits(screen, 1).getChildAt(0).performClick();
        await(screen::isFinishing);
        PoiInfoModel poi = shadowOf(screen).getNextStartedActivity().<MockMessageModel>getParcelableExtra("place").getLocationModel();
        // the Places stand-in's point (the geocoding server's Rome is 41.9028, 12.4964)
        assertEquals(new LatLng(41.9027835, 12.4963655), poi.getLatLng());
    }

    // ---- rules and error paths ----

    @Test
    public void blankTextNoHitOrUnreachableServerShowsTheFailureView() {
        MainActivity main = home();
        // Spaces only and an unmatched word both end in the failure view with the list hidden;
        // each uses a fresh search screen.
        for (String text : new String[]{"   ", "xyzzy"}) {
            SearchCityActivity screen = searchFrom(main);
            search(screen, text);
            awaitFailureView(screen);
            assertEquals(View.GONE, views(screen).mRecyclerView.getVisibility());
        }
        // The geocoding URL now points where nothing listens, so even a known word like "tokyo"
        // must end in the failure view.
        System.setProperty("gpsfaker.geocoding.url", closedUrl());
        SearchCityActivity screen = searchFrom(main);
        search(screen, "tokyo");
        awaitFailureView(screen);
    }

    @Test
    public void pickedHitThatCannotBeGeocodedShowsFailureAndSavesNothing() {
        LocationResult unknown = new LocationResult();
        unknown.city = "Atlantis";
        // needGeocoding forces a second lookup for this pick, and the server is expected to fail
        // it for "Atlantis"; the second hit fails through Places for an unknown place id.
        unknown.needGeocoding = true;
        LocationResult google = new LocationResult();
        google.source = LocationResult.SOURCE_GOOGLE_MAP;
        google.geocodingOnLocal = true; // through PlacesGeocoder
        google.needGeocoding = true;
        google.placeIdOfGoogleMap = "place-1"; // not in the Places stand-in's table
        google.city = "Paris";
        MainActivity main = home();
        for (LocationResult hit : new LocationResult[]{unknown, google}) {
            SearchCityActivity screen = searchFrom(main);
            search(screen, "paris");
            awaitHits(screen, 1);
            // These hits are not in the list, so the click handler is called directly once a real
            // search has loaded, and a failed lookup must save nothing.
            SearchCityActivity.onLocationItemClick(screen, hit);
            awaitFailureView(screen);
            assertTrue(savedHistory().isEmpty());
        }
    }

    @Test
    public void historyKeepsTheTenNewestNewestFirst() {
        List<LocationResult> saved = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Ten seeded entries Old0 to Old9 fill the history; picking Tokyo gives Tokyo, Old0 …
            // Old8, so the new entry goes first and Old9, the last one, is dropped.
            saved.add(place("Old" + i, i, i));
        }
        saveHistory(saved.toArray(new LocationResult[0]));
        hold(com.android.billingclient.api.BillingClient.ProductType.SUBS, "vip_yearly", 0);
        SearchCityActivity screen = searchFrom(home());
        search(screen, "tokyo");
        awaitHits(screen, 1).getChildAt(0).performClick();
        await(screen::isFinishing);
        List<LocationResult> history = savedHistory();
        assertEquals(10, history.size());
        assertEquals("Tokyo", history.get(0).city);
        assertEquals("Old0", history.get(1).city);
        assertEquals("Old8", history.get(9).city);
    }
}
