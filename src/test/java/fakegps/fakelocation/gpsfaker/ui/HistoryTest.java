/*
 * Exercises the history screen in both its history and favorites modes, opened from the home
 * screen's entries. History entries are written with the app's MapUtils.addLocation. Favorites are
 * written as Gson JSON under LOCATION_FAV_LIST_KEY in the user_data preferences, and that same
 * store is read back after deleting or starring. Row content is checked on laid-out RecyclerView
 * children. Replay is checked on the intent each row click sends and, for a place, on the screen
 * that intent opens.
 */
package fakegps.fakelocation.gpsfaker.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerPageBinding;
import app.fenvalin.AdConfigPrefs;
import app.log.MapUtils;
import app.mock.PathWay;
import app.permission.UnitPreference;
import fakegps.fakelocation.gpsfaker.AppTestBase;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import fakegps.fakelocation.gpsfaker.model.MockMessageModel;
import fakegps.fakelocation.gpsfaker.model.PoiInfoModel;
import fakegps.fakelocation.gpsfaker.ui.route.RouteActivity;
import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Jobs 6.1-6.3: the history and favorites lists, replaying an entry, deleting and starring. */
public class HistoryTest extends AppTestBase {
    /**
     * Base timestamp in milliseconds. Entries use T0, T0+1 and T0+2, and the same number becomes
     * each entry's uid.
     */
    private static final long T0 = 1_700_000_000_000L;

    // ---- entries as the mock, route and teleport screens store them ----

    private static MockMessageModel place(String name, double lat, double lng, long time) {
        // The time string fills both the point's third field and the uid, so entries made with
        // different times never share a uid.
        MockMessageModel m = new MockMessageModel();
        m.setLocationModel(new PoiInfoModel(new LatLng(lat, lng), name, String.valueOf(time), 0));
        m.setUid(String.valueOf(time));
        return m;
    }

    /**
     * Gson JSON of points (0,0), (1,1)… named P0, P1…. The replay test compares this string as it
     * stands, so two calls with the same count must give equal strings.
     */
    private static String path(int points) {
        List<PathWay> ways = new ArrayList<>();
        for (int i = 0; i < points; i++) {
            ways.add(new PathWay(new LatLng(i, i), "P" + i));
        }
        return new Gson().toJson(ways);
    }

    /**
     * A route from Begin (point type 1) to End (point type 2) with one waypoint; the history row
     * shows it as waypoint1 visible and waypoint2 gone. kmh becomes the stored speed shown in the
     * speed field.
     */
    private static MockMessageModel route(int kmh, long time) {
        MockMessageModel m = place("A", 1, 2, time);
        m.setNaviType(1);
        m.setSpeed(kmh);
        m.setMode(0);
        m.setFrequency(2);
        m.setStartNavi(new PoiInfoModel(new LatLng(1, 2), "Begin", "", 1));
        m.setEndNavi(new PoiInfoModel(new LatLng(3, 4), "End", "", 2));
        m.setMarkers(path(1));
        return m;
    }

    /**
     * A teleport with four points in both markers and locations; the history row shows it with the
     * fourth slot visible and the fifth gone.
     */
    private static MockMessageModel teleport(long time) {
        MockMessageModel m = place("T", 1, 2, time);
        m.setNaviType(3);
        m.setManual(0);
        m.setMarkers(path(4));
        m.setLocations(path(4));
        return m;
    }

    /** Place, route and teleport (newest first), stored through the app's own addLocation. */
    private static void storeThreeKinds() {
        // Stored in reverse of the displayed order: the last entry added appears first, so the
        // rows come out place, route, teleport.
        MapUtils.addLocation(app(), teleport(T0 + 2));
        MapUtils.addLocation(app(), route(100, T0 + 1));
        MapUtils.addLocation(app(), place("Eiffel Tower", 48.8584, 2.2945, T0));
    }

    private static String stored(String key) {
        // An absent key reads as an empty string, so the contains checks simply come out false
        // rather than throw.
        return app().getSharedPreferences("user_data", Context.MODE_PRIVATE).getString(key, "");
    }

    private static RecyclerPageBinding views(HistoryActivity screen) {
        return (RecyclerPageBinding) screen.getBinding();
    }

    /** Opens the list from the home screen's entry and lays out its rows. */
    private static HistoryActivity openFromHome(boolean favorites) {
        // Clicking the entry yields the intent the home screen sent. The screen is opened from
        // that intent, so its type extra (0 or 1) decides history or favorites.
        MainActivity main = home();
        View entry = favorites ? main.getDataBinding().mainLayout.myFavoriteView : main.getDataBinding().mainLayout.historyView;
        HistoryActivity screen = open(HistoryActivity.class, clickOpens(main, entry));
        // Without this layout pass the RecyclerView has no child views, and row() would return
        // null.
        layout(views(screen).recycler);
        return screen;
    }

    private static View row(HistoryActivity screen, int index) {
        // The child index stands for the adapter position only while the list is not scrolled.
        return views(screen).recycler.getChildAt(index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int star(View row) {
        // Robolectric records the resource a drawable was created from, so the star state is
        // compared as an R.mipmap id.
        return shadowOf(((ImageView) row.findViewById(R.id.imageView14)).getDrawable()).getCreatedFromResId();
    }

    // ---- the jobs ----

    @Test
    public void historyListsPlaceRouteAndTeleportRows() {
        storeThreeKinds();
        HistoryActivity screen = openFromHome(false);
        // With three stored entries the empty-state textView10 stays hidden.
        assertFalse(screen.isFavorite());
        assertEquals(3, screen.adapter.getItemCount());
        assertEquals(View.GONE, views(screen).textView10.getVisibility());

        View placeRow = row(screen, 0);
        assertEquals(View.VISIBLE, placeRow.findViewById(R.id.mock_layout).getVisibility());
        assertEquals("Eiffel Tower", text(placeRow, R.id.tv_poi_name));
        // The place row shows the latitude with the stored digits. The route row below hides
        // mock_layout in favour of route_layout.
        assertEquals("Latitude: 48.8584", text(placeRow, R.id.textView13));

        View routeRow = row(screen, 1);
        assertEquals(View.VISIBLE, routeRow.findViewById(R.id.route_layout).getVisibility());
        assertEquals(View.GONE, routeRow.findViewById(R.id.mock_layout).getVisibility());
        assertTrue(text(routeRow, R.id.begin).contains("Begin"));
        String speed = text(routeRow, R.id.speed);
        // Speed is stored in km/h and shown with the kmph unit when miles are not chosen.
        assertTrue(speed, speed.contains("100") && speed.contains(app().getString(R.string.kmph)));
        assertEquals(View.VISIBLE, routeRow.findViewById(R.id.waypoint1).getVisibility());
        assertEquals(View.GONE, routeRow.findViewById(R.id.waypoint2).getVisibility());

        View teleportRow = row(screen, 2);
        assertEquals(View.VISIBLE, teleportRow.findViewById(R.id.teleport_layout).getVisibility());
        assertEquals(View.VISIBLE, teleportRow.findViewById(R.id.fourth).getVisibility());
        assertEquals(View.GONE, teleportRow.findViewById(R.id.fifth).getVisibility());
        assertTrue(text(teleportRow, R.id.rule).contains(app().getString(R.string.manual)));
    }

    @Test
    public void historyAdWaitsForItsConfiguredMinutes() {
        MainActivity main = home();
        // With the history-page ad setting at 42, the slot stays GONE with no child. After setting
        // it to 0, a screen opened anew from the same main screen holds an ad view.
        AdConfigPrefs.instance().setStartShowNativeAdInHistoryPage(42);
        HistoryActivity screen = open(HistoryActivity.class, clickOpens(main, main.getDataBinding().mainLayout.historyView));
        assertEquals(View.GONE, views(screen).adLayout.getVisibility());
        assertEquals(0, views(screen).adLayout.getChildCount());

        AdConfigPrefs.instance().setStartShowNativeAdInHistoryPage(0);
        screen = open(HistoryActivity.class, clickOpens(main, main.getDataBinding().mainLayout.historyView));
        assertTrue("an ad view in the history slot", views(screen).adLayout.getChildCount() > 0);
    }

    @Test
    public void replayOpensMockRouteOrTeleportScreenWithTheEntry() {
        storeThreeKinds();
        HistoryActivity screen = openFromHome(false);
        Class<?>[] screens = {MockLocationActivity.class, RouteActivity.class, TeleportActivity.class};
        Intent[] sent = new Intent[3];
        for (int row = 0; row < 3; row++) {
            // Each row click is read as the next started activity. Rows 0 to 2 map to the mock,
            // route and teleport screens, and each intent is flagged history=true.
            sent[row] = clickOpens(screen, row(screen, row));
            assertEquals(screens[row].getName(), sent[row].getComponent().getClassName());
            assertTrue(sent[row].getBooleanExtra("history", false));
        }
        // Only the place intent is opened, to check that the marker lands on the stored
        // coordinates within 1e-9. Route and teleport are checked on the MockMessageModel they
        // carry under "model".
        LatLng marker = open(MockLocationActivity.class, sent[0]).getCurrentMarker().getPosition();
        assertEquals(48.8584, marker.latitude, 1e-9);
        assertEquals(2.2945, marker.longitude, 1e-9);
        MockMessageModel route = sent[1].getParcelableExtra("model");
        assertEquals(100, route.getSpeed());
        assertEquals("End", route.getEndNavi().getName());
        assertEquals(path(4), sent[2].<MockMessageModel>getParcelableExtra("model").getMarkers());
    }

    @Test
    public void deleteRemovesOnlyThatEntryFromListAndStore() {
        storeThreeKinds();
        HistoryActivity screen = openFromHome(false);
        // In the history list imageView14 deletes the row. The count is awaited rather than read
        // at once. The stored JSON must then lack the place but keep the route's Begin and the
        // teleport's naviType 3.
        row(screen, 0).findViewById(R.id.imageView14).performClick();
        await(() -> screen.adapter.getItemCount() == 2);
        String json = stored("LOCATION_LIST_KEY");
        assertFalse(json.contains("Eiffel Tower"));
        assertTrue(json.contains("Begin") && json.contains("\"naviType\":3"));
    }

    @Test
    public void favoritesListShowsStarredEntriesAndTheStarTogglesThem() {
        MockMessageModel eiffel = place("Eiffel Tower", 48.8584, 2.2945, T0);
        eiffel.setFavorite(1);
        // commit() writes synchronously, so the favorite is stored before the screen loads. The
        // unstarred history entry added next must not appear in favorites.
        app().getSharedPreferences("user_data", Context.MODE_PRIVATE).edit()
                .putString("LOCATION_FAV_LIST_KEY", new Gson().toJson(List.of(eiffel))).commit();
        MapUtils.addLocation(app(), place("Not starred", 1, 1, T0 + 5));
        HistoryActivity screen = openFromHome(true);
        assertTrue(screen.isFavorite());
        assertEquals(app().getString(R.string.my_favorites), views(screen).textView9.getText().toString());
        assertEquals(1, screen.adapter.getItemCount());
        assertEquals("Eiffel Tower", text(row(screen, 0), R.id.tv_poi_name));
        // A starred row shows the selected icon.
        assertEquals(R.mipmap.icon_mock_favorite_sel_z, star(row(screen, 0)));

        int[] icons = {R.mipmap.icon_mock_favorite_z, R.mipmap.icon_mock_favorite_sel_z};
        // The first click unstars: the store loses the entry and the icon becomes
        // icon_mock_favorite_z. The second click stars it again and restores both. The row stays
        // at index 0 in between, and a new layout pass rebinds it before the icon is read.
        for (int icon : icons) {
            row(screen, 0).findViewById(R.id.imageView14).performClick();
            idle();
            assertEquals(icon == R.mipmap.icon_mock_favorite_sel_z, stored("LOCATION_FAV_LIST_KEY").contains("Eiffel Tower"));
            layout(views(screen).recycler);
            assertEquals(icon, star(row(screen, 0)));
        }
    }

    // ---- rules ----

    @Test
    public void routeSpeedShowsInMphWhenTheUnitIsMiles() {
        UnitPreference.getInstance().setUserMile(true);
        // Example: 100 km/h × 0.621371 = 62.14, shown as 62.1 with the mi_hr unit once the user
        // prefers miles.
        MapUtils.addLocation(app(), route(100, T0));
        HistoryActivity screen = openFromHome(false);
        String speed = text(row(screen, 0), R.id.speed);
        assertTrue(speed, speed.contains("62.1") && speed.contains(app().getString(R.string.mi_hr)));
    }

    @Test
    public void emptyHistoryShowsTheEmptyView() {
        // With nothing stored the adapter is empty, and both textView10 and imageView13 are
        // visible.
        HistoryActivity screen = openFromHome(false);
        assertEquals(0, screen.adapter.getItemCount());
        assertEquals(View.VISIBLE, views(screen).textView10.getVisibility());
        assertEquals(View.VISIBLE, views(screen).imageView13.getVisibility());
    }

    @Test
    public void listIsReloadedOnReturn() {
        MapUtils.addLocation(app(), place("First", 1, 1, T0));
        MainActivity main = home();
        // The ActivityController keeps one screen alive across pause and resume. An entry added
        // while paused must show after resume, and the count is awaited while the adapter reloads.
        ActivityController<HistoryActivity> controller = build(HistoryActivity.class, clickOpens(main, main.getDataBinding().mainLayout.historyView));
        assertEquals(1, controller.get().adapter.getItemCount());
        controller.pause();
        MapUtils.addLocation(app(), place("Faked meanwhile", 2, 2, T0 + 1));
        controller.resume();
        await(() -> controller.get().adapter.getItemCount() == 2);
    }
}
