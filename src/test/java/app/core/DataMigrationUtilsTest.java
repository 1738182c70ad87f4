/*
 * Checks DataMigrationUtils.runMigration against the user_data preferences. Lists stored under
 * LOCATION_LIST_KEY, LOCATION_FAV_LIST_KEY and NAVI_LIST_KEY in the legacy single-letter JSON keys
 * must read back through MapUtils.loadList as MockMessageModel, and so must the single
 * KEY_CURRENT_MOCK_LOCATION object. Each test clears KEY_DATA_MIGRATED so the run counts as an
 * upgrade, seeds raw strings, runs the migration once and inspects what was stored. The flag gates
 * the whole run, so when it is set the stored data must stay exactly as it was.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import app.log.MapUtils;
import fakegps.fakelocation.gpsfaker.AppTestBase;
import fakegps.fakelocation.gpsfaker.model.MockMessageModel;

/** 0.1: the one-time rewrite of legacy (obfuscated) user_data lists into MockMessageModel JSON. */
public class DataMigrationUtilsTest extends AppTestBase {

    /** A history entry as the old build stored it: obfuscated keys, the point under b.b. */
    public static final String LEGACY_PARIS = "{\"b\":{\"b\":{\"latitude\":48.8584,\"longitude\":2.2945},"
            + "\"c\":\"Eiffel Tower\",\"d\":\"poi-7\",\"e\":0},"
            + "\"e\":1,\"f\":1,\"g\":30,\"h\":\"uid-7\",\"i\":\"to work\",\"j\":\"wgs84\",\"k\":\"\","
            + "\"l\":\"\",\"m\":2,\"n\":0,\"o\":0}";

    private Context context;
    private SharedPreferences userData;

    @Before
    public void upgradingUser() {
        context = app();
        // This is the same preference file the lists live in, and commit() writes synchronously,
        // so the migration reads the values seeded below.
        userData = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // MyApp already ran the (empty) migration of a fresh install
        userData.edit().remove("KEY_DATA_MIGRATED").commit();
    }

    @Test
    public void legacyUserDataListIsRewrittenAsCurrentModel() {
        userData.edit().putString("LOCATION_LIST_KEY", "[" + LEGACY_PARIS + "]").commit();

        DataMigrationUtils.runMigration(context);

        List<MockMessageModel> list = MapUtils.loadList(context, "LOCATION_LIST_KEY");
        assertEquals(1, list.size());
        MockMessageModel m = list.get(0);
        // The legacy b.b point becomes the location's LatLng, and b.c and b.d become its name and
        // uid. The top-level e, f, g, h, i, j, m, n and o map, in that order, to the fields
        // asserted below.
        assertEquals(48.8584, m.getLocationModel().getLatLng().latitude, 1e-9);
        assertEquals(2.2945, m.getLocationModel().getLatLng().longitude, 1e-9);
        assertEquals("Eiffel Tower", m.getLocationModel().getName());
        assertEquals("poi-7", m.getLocationModel().getUid());
        assertEquals(1, m.getNaviType());
        assertEquals(1, m.getFavorite());
        assertEquals(30, m.getSpeed());
        assertEquals("uid-7", m.getUid());
        assertEquals("to work", m.getRouteName());
        assertEquals("wgs84", m.getPointType());
        assertEquals(2, m.getFrequency());
        assertEquals(0, m.getMode());
        assertEquals(0, m.getManual());
        // The flag is set once the rewrite succeeds, which is what makes the next test's early
        // exit apply on later starts.
        assertTrue(userData.getBoolean("KEY_DATA_MIGRATED", false));
    }

    @Test
    public void alreadyMigratedFlagLeavesDataAlone() {
        String legacy = "[" + LEGACY_PARIS + "]";
        userData.edit().putString("LOCATION_LIST_KEY", legacy).putBoolean("KEY_DATA_MIGRATED", true).commit();

        DataMigrationUtils.runMigration(context);

        // This is an exact string comparison: had the migration run, the list would have been
        // rewritten in the current model's JSON.
        assertEquals(legacy, userData.getString("LOCATION_LIST_KEY", null));
    }

    @Test
    public void unparseableItemsDroppedCurrentItemsKeptMissingKeysDefaulted() {
        // Built from the current model and serialized by Gson, so it is already in the target
        // shape and must pass through with uid and speed 45 intact.
        String current = new com.google.gson.Gson().toJson(new MockMessageModel(null, null, null,
                0, 0, 45, "uid-cur", "", "gcj02", "", null, 0, -1, 1));
        // The four items are one legacy item, one whose e is not a number, one current item and
        // one with only h. The unparseable item is dropped, leaving three in their stored order.
        userData.edit().putString("LOCATION_FAV_LIST_KEY",
                "[" + LEGACY_PARIS + ",{\"e\":\"not a number\"}," + current + ",{\"h\":\"uid-min\"}]").commit();

        DataMigrationUtils.runMigration(context);

        List<MockMessageModel> list = MapUtils.loadList(context, "LOCATION_FAV_LIST_KEY");
        assertEquals(3, list.size());
        assertEquals("uid-7", list.get(0).getUid());
        assertEquals("uid-cur", list.get(1).getUid());
        assertEquals(45, list.get(1).getSpeed());
        // Keys missing from the item take defaults: no location, speed 60, pointType gcj02, mode
        // -1 and manual 1.
        MockMessageModel minimal = list.get(2);
        assertEquals("uid-min", minimal.getUid());
        assertNull(minimal.getLocationModel());
        assertEquals(60, minimal.getSpeed());
        assertEquals("gcj02", minimal.getPointType());
        assertEquals(-1, minimal.getMode());
        assertEquals(1, minimal.getManual());
    }

    @Test
    public void brokenKeyStaysAsItWasOtherKeysAndCurrentLocationStillMigrate() {
        // Each key succeeds or fails on its own. A bare number and an all-unparseable list leave
        // their keys untouched, while the favorites list and the single current-location object
        // still migrate and the flag is still set.
        userData.edit()
                .putString("LOCATION_LIST_KEY", "[5]")
                .putString("NAVI_LIST_KEY", "[{\"e\":\"x\"}]")
                .putString("LOCATION_FAV_LIST_KEY", "[" + LEGACY_PARIS + "]")
                .putString("KEY_CURRENT_MOCK_LOCATION", LEGACY_PARIS)
                .commit();

        DataMigrationUtils.runMigration(context);

        assertEquals("[5]", userData.getString("LOCATION_LIST_KEY", null));
        // nothing parsed: the stored value is kept rather than emptied
        assertEquals("[{\"e\":\"x\"}]", userData.getString("NAVI_LIST_KEY", null));
        assertEquals("Eiffel Tower",
                MapUtils.loadList(context, "LOCATION_FAV_LIST_KEY").get(0).getLocationModel().getName());
        // KEY_CURRENT_MOCK_LOCATION holds one object, not a list, so it is read back with Gson
        // directly instead of with loadList.
        MockMessageModel current = new com.google.gson.Gson().fromJson(
                userData.getString("KEY_CURRENT_MOCK_LOCATION", null), MockMessageModel.class);
        assertEquals("uid-7", current.getUid());
        assertTrue(userData.getBoolean("KEY_DATA_MIGRATED", false));
    }
}
