/*
 * Drives the three mocking services through MockTestBase's run and destroy, then reads what they
 * pushed to the gps and network providers. The checks cover three rules: how each point type is
 * converted before it reaches the providers, that no fix appears when mock locations are not
 * allowed, and that a second start command replaces the running push loop rather than adding one.
 * Expected coordinates come from the same MapUtils functions the app uses, because LatLng equality
 * is exact.
 */
package fakegps.fakelocation.gpsfaker.server;

import static org.junit.Assert.*;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;

import app.log.MapUtils;
import app.mock.PathWay;
import fakegps.fakelocation.gpsfaker.model.MockMessageModel;
import fakegps.fakelocation.gpsfaker.model.PoiInfoModel;

/** The rules the three mocking services share: point types, mock permission, one loop at a time. */
public class MockingServicesTest extends MockTestBase {
    /**
     * Beijing lies where the gcj02 conversion shifts a point. Paris lies outside that area, which
     * is why the Paris gcj02 case expects the point unchanged.
     */
    static final LatLng BEIJING = new LatLng(39.9087, 116.3975);
    static final LatLng PARIS = new LatLng(48.8584, 2.2945);

    /** The start intent of a fixed point, as the mock location screen sends it. */
    static Intent point(LatLng at, String pointType) {
        // Speed 0 makes a fixed point. The model travels under the "info" extra the service reads.
        MockMessageModel model = new MockMessageModel();
        model.setLocationModel(new PoiInfoModel(at, "point", "1", 0));
        model.setSpeed(0);
        model.setPointType(pointType);
        return new Intent(app(), GpsAndFloatingService.class).putExtra("info", model);
    }

    /**
     * MapUtils returns {longitude, latitude}, so the pair is swapped into LatLng order.
     */
    static LatLng wgs84(double[] lngLat) {
        return new LatLng(lngLat[1], lngLat[0]);
    }

    @Test
    public void eachPointTypeReachesTheProvidersAsWgs84() {
        // A bd09 point goes through two conversions, bd09 to gcj02 and then gcj02 to WGS84, and
        // the expected value is built the same way.
        double[] bdAsGcj = MapUtils.bd09ToGcj02(BEIJING.longitude, BEIJING.latitude);
        Object[][] cases = {
                {BEIJING, "gcj02", wgs84(MapUtils.gcj02ToWGS84(BEIJING.longitude, BEIJING.latitude))},
                {PARIS, "gcj02", PARIS},
                {BEIJING, "bd09", wgs84(MapUtils.gcj02ToWGS84(bdAsGcj[0], bdAsGcj[1]))},
                {BEIJING, "wgs84", BEIJING},
        };
        for (Object[] c : cases) {
            ServiceController<GpsAndFloatingService> service = run(GpsAndFloatingService.class, point((LatLng) c[0], (String) c[1]));
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                assertEquals(c[1] + " at " + c[0], c[2], at(provider));
                Location fix = fix(provider);
                assertTrue(fix.isMock());
                assertEquals(1f, fix.getAccuracy(), 0);
                assertEquals(0f, fix.getSpeed(), 0);
            }
            // Each case ends its service before the next starts, so the next fix read comes only
            // from that case.
            destroy(service);
        }
    }

    @Test
    public void noServiceFakesWithoutMockLocationPermission() {
        // With mock locations disallowed, each service gets a valid request: a fixed point, a
        // route from Paris to a nearby point (naviType 1) and a two-point teleport (naviType 3).
        Providers.mockAllowed = false;
        MockMessageModel route = new MockMessageModel();
        route.setNaviType(1);
        route.setStartNavi(new PoiInfoModel(PARIS, "a", "", 1));
        route.setEndNavi(new PoiInfoModel(new LatLng(48.86, 2.30), "b", "", 2));
        MockMessageModel teleport = new MockMessageModel();
        teleport.setNaviType(3);
        teleport.setLocationModel(new PoiInfoModel(PARIS, "a", "", 0));
        ArrayList<PathWay> path = new ArrayList<>(Arrays.asList(new PathWay(PARIS, "a"), new PathWay(BEIJING, "b")));
        run(GpsAndFloatingService.class, point(PARIS, "gcj02"));
        run(RouteService.class, new Intent(app(), RouteService.class).putExtra("info", route));
        run(TeleportService.class, new Intent(app(), TeleportService.class).putExtra("info", teleport)
                .putParcelableArrayListExtra("list", path).putExtra("mins", 1.0).putExtra("manual", 1));
        // Three seconds leave time for several pushes, yet both providers must still have no last
        // fix.
        idleFor(3000);
        assertNull(fix(LocationManager.GPS_PROVIDER));
        assertNull(fix(LocationManager.NETWORK_PROVIDER));
    }

    @Test
    public void aNewStartReplacesTheRunningLoop() {
        // The first loop runs for half a second, so its next tick would fall half a second after
        // the restart.
        ServiceController<GpsAndFloatingService> service = run(GpsAndFloatingService.class, point(PARIS, "gcj02"));
        idleFor(500);
        LatLng louvre = new LatLng(48.8606, 2.3376);
        // startId 2 delivers a new start to the same service instance, as a second startService
        // would.
        service.withIntent(point(louvre, "gcj02")).startCommand(0, 2);
        idle();
        long restarted = fix(LocationManager.GPS_PROVIDER).getElapsedRealtimeNanos();
        // Worked timeline: the restart fix sets restarted at time t. At t+0.5 s the old loop would
        // have ticked with Paris, so the position must still be the Louvre. At t+1 s the fix must
        // carry restarted + 1 000 000 000 ns, and at t+3 s restarted + 3 000 000 000 ns: one push
        // per second and none extra.
        for (int second = 1; second <= 3; second++) {
            idleFor(500); // when the first loop would have ticked
            assertEquals(louvre, at(LocationManager.GPS_PROVIDER));
            idleFor(500);
            assertEquals("one push a second", restarted + second * 1_000_000_000L,
                    fix(LocationManager.GPS_PROVIDER).getElapsedRealtimeNanos());
        }
    }
}
