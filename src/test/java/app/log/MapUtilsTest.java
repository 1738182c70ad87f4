/*
 * Exercises the MapUtils datum conversions, DataMigrationUtils.getDistance, and the history and
 * favorites lists kept in user_data. Conversion inputs and outputs are {longitude, latitude}
 * arrays, and metres() turns two such pairs into a distance. List tests build entries with place,
 * route and teleport, add them through MapUtils.addLocation and read them back with loadList.
 * setUp empties the file so that every test starts with no stored lists.
 */
package app.log;

import static org.junit.Assert.*;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import app.core.DataMigrationUtils;
import fakegps.fakelocation.gpsfaker.AppTestBase;
import fakegps.fakelocation.gpsfaker.model.MockMessageModel;
import fakegps.fakelocation.gpsfaker.model.PoiInfoModel;

/** The engine's rules: datum conversions, the history and favorites lists, distances. */
public class MapUtilsTest extends AppTestBase {
    private Context context;

    @Before
    public void setUp() {
        context = app();
        context.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Swaps each pair into LatLng(lat, lng); for example, {116.3975, 39.9087} becomes latitude
     * 39.9087, longitude 116.3975.
     */
    static double metres(double[] a, double[] b) {
        return DataMigrationUtils.getDistance(new LatLng(a[1], a[0]), new LatLng(b[1], b[0]));
    }

    @Test
    public void gcj02AndWgs84ShiftInsideChinaAndRoundTripWithinFiveMetres() {
        double[][] china = {{116.3975, 39.9087}, {87.6168, 43.8256}};
        for (double[] wgs : china) {
            double[] gcj = MapUtils.wgs84ToGcj02(wgs[0], wgs[1]);
            double shift = metres(wgs, gcj);
            // The forward shift must fall between 50 and 1000 m, while a round trip only has to
            // land within 5 m, because the inverse need not be exact.
            assertTrue("GCJ-02 offset " + shift + " m", shift > 50 && shift < 1000);
            assertTrue("round trip", metres(wgs, MapUtils.gcj02ToWGS84(gcj[0], gcj[1])) < 5);
        }
        // the usual reference values of these formulas
        assertArrayEquals(new double[]{116.41024449916938, 39.91640428150164}, MapUtils.wgs84ToGcj02(116.404, 39.915), 1e-9);
        // Both directions move the input by the same offset with opposite signs: 116.4102 -
        // 116.404 and 116.404 - 116.3978 are both about 0.0062 degrees.
        assertArrayEquals(new double[]{116.39775550083061, 39.91359571849836}, MapUtils.gcj02ToWGS84(116.404, 39.915), 1e-9);
    }

    @Test
    public void outsideTheChinaBoxPointsStayUnchanged() {
        // Paris, and just outside each edge of the box
        double[][] abroad = {{2.2945, 48.8584}, {72.0, 30.0}, {100.0, 56.0}, {138.0, 35.0}, {100.0, 0.5}};
        // Outside the box, both directions return the input unchanged (delta 0). The edge points
        // below bracket each border to within 0.1 to 0.4 degrees.
        for (double[] p : abroad) {
            assertArrayEquals(p, MapUtils.wgs84ToGcj02(p[0], p[1]), 0);
            assertArrayEquals(p, MapUtils.gcj02ToWGS84(p[0], p[1]), 0);
        }
        // just inside each edge of the box
        double[][] edges = {{72.1, 30.0}, {137.8, 35.0}, {100.0, 0.9}, {100.0, 55.8}};
        for (double[] p : edges) {
            assertNotEquals(p[0], MapUtils.wgs84ToGcj02(p[0], p[1])[0], 0);
        }
    }

    @Test
    public void bd09IsConvertedToGcj02() {
        assertArrayEquals(new double[]{116.39762729119315, 39.90865673957631}, MapUtils.bd09ToGcj02(116.404, 39.915), 1e-9);
        double[] gcj = {116.3975, 39.9087};
        double[] bd = MapUtils.bd09ToGcj02(gcj[0], gcj[1]);
        assertTrue(metres(gcj, bd) > 500 && metres(gcj, bd) < 1000);
    }

    @Test
    public void distanceIsHaversineInMetres() {
        // 111,195 m per degree of latitude on the equator matches an Earth radius of 6,371 km
        // (6371000 × π / 180). Swapping the points below gives the same distance to within 1e-6 m.
        assertEquals(111195, DataMigrationUtils.getDistance(new LatLng(0, 0), new LatLng(1, 0)), 1);
        assertEquals(0, DataMigrationUtils.getDistance(new LatLng(48.85, 2.35), new LatLng(48.85, 2.35)), 0);
        double parisLondon = DataMigrationUtils.getDistance(new LatLng(48.8566, 2.3522), new LatLng(51.5072, -0.1276));
        assertEquals(343_500, parisLondon, 1_000);
        assertEquals(parisLondon, DataMigrationUtils.getDistance(new LatLng(51.5072, -0.1276), new LatLng(48.8566, 2.3522)), 1e-6);
    }

    static MockMessageModel place(String uid, String name) {
        MockMessageModel m = new MockMessageModel();
        m.setLocationModel(new PoiInfoModel(new LatLng(48.85, 2.35), name, uid, 0));
        m.setUid(uid);
        return m;
    }

    static MockMessageModel route(String from, String to, int speed) {
        MockMessageModel m = new MockMessageModel();
        m.setNaviType(1);
        m.setStartNavi(new PoiInfoModel(new LatLng(48.85, 2.35), from, "", 1));
        m.setEndNavi(new PoiInfoModel(new LatLng(48.86, 2.35), to, "", 2));
        m.setSpeed(speed);
        return m;
    }

    static MockMessageModel teleport(String path, int times, int mode) {
        MockMessageModel m = new MockMessageModel();
        m.setNaviType(3);
        m.setLocations(path);
        m.setMarkers(path);
        m.setFrequency(times);
        m.setMode(mode);
        return m;
    }

    List<MockMessageModel> history() {
        return MapUtils.loadList(context, "LOCATION_LIST_KEY");
    }

    @Test
    public void historyIsNewestFirstAndDropsTheEarlierCopyOfAnEntry() {
        MapUtils.addLocation(context, place("a", "first"));
        MapUtils.addLocation(context, place("b", "second"));
        // Re-adding uid a moves it to the front with its new name instead of keeping two copies.
        MapUtils.addLocation(context, place("a", "first again"));
        assertEquals("first again", history().get(0).getLocationModel().getName());
        assertEquals(2, history().size());

        // routes are the same entry by start, end and speed; teleports by path, repeats and mode
        MapUtils.addLocation(context, route("Home", "Office", 60));
        // After the routes, the list is route 60, route 30, a, b. The teleports then put [2]×1,
        // [1]×2 and [1]×1 in front, and the second [2]×1 replaces the first, giving seven entries
        // with route 60 at index 3.
        MapUtils.addLocation(context, route("Home", "Office", 30));
        MapUtils.addLocation(context, route("Home", "Office", 60));
        MapUtils.addLocation(context, teleport("[1]", 1, 0));
        MapUtils.addLocation(context, teleport("[2]", 1, 0));
        MapUtils.addLocation(context, teleport("[1]", 2, 0));
        MapUtils.addLocation(context, teleport("[2]", 1, 0));
        List<MockMessageModel> list = history();
        assertEquals(7, list.size());
        assertEquals("[2]", list.get(0).getMarkers());
        assertEquals(60, list.get(3).getSpeed());
        assertEquals(30, list.get(4).getSpeed());
    }

    @Test
    public void historyKeepsTheNewestHundred() {
        // With 105 distinct adds, place 0 to 4 are dropped, leaving place 104 first and place 5
        // last.
        for (int i = 0; i < 105; i++) {
            MapUtils.addLocation(context, place("uid" + i, "place " + i));
        }
        List<MockMessageModel> list = history();
        assertEquals(100, list.size());
        assertEquals("place 104", list.get(0).getLocationModel().getName());
        assertEquals("place 5", list.get(99).getLocationModel().getName());
    }

    @Test
    public void removeFavoriteDropsTheEntryWithThatUidOnly() {
        MockMessageModel tower = place("48.852.35", "Tower");
        MapUtils.removeFavorite(context, tower);
        // Removing from an absent list writes nothing, so loadList still returns null rather than
        // an empty list.
        assertNull("nothing to remove, nothing stored", MapUtils.loadList(context, "LOCATION_FAV_LIST_KEY"));
        MapUtils.addLocation(context, tower);
        context.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit()
                .putString("LOCATION_FAV_LIST_KEY", context.getSharedPreferences("user_data", Context.MODE_PRIVATE)
                        .getString("LOCATION_LIST_KEY", null)).commit();
        MockMessageModel other = place("1.01.0", "Other");
        MapUtils.removeFavorite(context, other);
        assertEquals(1, MapUtils.loadList(context, "LOCATION_FAV_LIST_KEY").size());
        // An entry with the same uid but a new name is still removed, so matching is by uid alone,
        // and the list is left empty rather than null.
        MapUtils.removeFavorite(context, place("48.852.35", "renamed"));
        assertTrue(MapUtils.loadList(context, "LOCATION_FAV_LIST_KEY").isEmpty());
    }
}
