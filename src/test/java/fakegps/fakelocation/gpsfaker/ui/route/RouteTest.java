/*
 * Robolectric tests drive the route feature from start to finish. Each test opens RouteActivity
 * from the home screen's route card, picks places on the map through the info window's buttons and
 * presses start. It then reads the Intent handed to RouteService, or runs the service and checks
 * the mock GPS and network fixes as the clock advances. A local DirectionsServer is started before
 * every test, and its URL is published through the gpsfaker.directions.url system property, so the
 * road that is drawn and sent comes from it. Stopping that server makes the directions request
 * fail. The static helpers build on MockTestBase and are package-visible to other tests.
 */
package fakegps.fakelocation.gpsfaker.ui.route;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.PowerManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.PolyUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.databinding.RoutePlanningBinding;
import app.log.MapUtils;
import app.mock.PathWay;
import app.permission.MockLocationReceiver;
import directions.DirectionsServer;
import fakegps.fakelocation.gpsfaker.model.MockMessageModel;
import fakegps.fakelocation.gpsfaker.server.GpsAndFloatingService;
import fakegps.fakelocation.gpsfaker.server.MockTestBase;
import fakegps.fakelocation.gpsfaker.server.RouteService;
import fakegps.fakelocation.gpsfaker.ui.MainActivity;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

/** Plan a route (RouteActivity), simulate it (RouteService), start it from another app. */
public class RouteTest extends MockTestBase {
    /**
     * A is the begin, W a waypoint and B the end in most tests. The broadcast tests also compare
     * against A, because "2.35,48.85" is A written as lng,lat.
     */
    static final LatLng A = new LatLng(48.8500, 2.3500);
    static final LatLng W = new LatLng(48.8530, 2.3540);
    static final LatLng B = new LatLng(48.8560, 2.3500);
    /** 300 m north of A. */
    static final LatLng N = new LatLng(48.8527, 2.3500);

    /**
     * Answers direction requests on a local port and is started and stopped around each test.
     */
    private DirectionsServer directions;

    @Before
    public void pointAppAtDirections() throws IOException {
        directions = new DirectionsServer();
        directions.start();
        // The property is set before any screen opens, so the app's direction requests reach this
        // server.
        System.setProperty("gpsfaker.directions.url", directions.baseUrl());
    }

    @After
    public void stopDirections() {
        // Stopped after every test so the next test starts with a fresh server.
        directions.stop();
    }

    /** The route screen as the home page's route card opens it. */
    static RouteActivity openFromHome() {
        // Clicks the route card on the home screen and opens the activity that the click started.
        // The map must be ready before places can be picked on it.
        MainActivity main = home();
        RouteActivity screen = open(RouteActivity.class, clickOpens(main, main.getDataBinding().mainLayout.routeLay));
        assertNotNull("map ready", screen.getMMap());
        return screen;
    }

    /** Picks a named place on the map and uses it through the info window's button. */
    static void pick(RouteActivity screen, LatLng at, String name, int button) {
        // poi simulates choosing a named place at the point, which fills the info window. The
        // button id picks the role (begin, end or waypoint), and idle lets the resulting UI work
        // finish before the next step.
        poi(screen.getMMap(), at, name);
        screen.getInfoWindow().findViewById(button).performClick();
        idle();
    }

    static RoutePlanningBinding views(RouteActivity screen) {
        return screen.getDataBinding();
    }

    @SuppressWarnings("unchecked")
    static ArrayList<LatLng> points(Intent start) {
        // The route's points travel as a Serializable ArrayList under "list". The cast is
        // unchecked, so a wrong element type only fails where a LatLng is read.
        return (ArrayList<LatLng>) start.getSerializableExtra("list");
    }

    // ---- one test a job ----

    @Test
    public void planRouteWithWaypointsTravelModeCycleRepeatsAndRoadFromDirections() {
        // A second waypoint between W and B, so the road has three legs: A→W, W→v and v→B.
        LatLng v = new LatLng(48.8545, 2.3525);
        RouteActivity screen = openFromHome();
        pick(screen, A, "Home", R.id.set_begin);
        pick(screen, B, "Office", R.id.set_end);
        pick(screen, W, "Cafe", R.id.set_waypoint);
        pick(screen, v, "Bakery", R.id.set_waypoint);
        assertEquals("Home", views(screen).beginText.getText().toString());
        assertEquals("Office", views(screen).endText.getText().toString());
        // Waypoints are listed in the order they were picked, joined with an arrow, and their
        // count is shown separately.
        assertEquals("Cafe → Bakery", views(screen).pathwayText.getText().toString());
        assertEquals("2", views(screen).pathwayCounter.getText().toString());

        // Each travel mode sets the slider to its preset in steps of 25: walk 1, bike 26, scooter
        // 51 and car 76 km/h. The car is clicked last, so 76 is the speed the service receives.
        View[] modes = {views(screen).walk, views(screen).bike, views(screen).scooter, views(screen).car};
        int[] speeds = {1, 26, 51, 76};
        for (int i = 0; i < modes.length; i++) {
            modes[i].performClick();
            idle();
            assertEquals(speeds[i], views(screen).seekBar.getProgress());
            assertEquals(speeds[i] + " km/h", views(screen).speed.getText().toString());
        }
        // Position 1 of the way-mode dropdown is cycle mode. The listener is called directly
        // rather than through the popup.
        views(screen).wayMode.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals(screen.getString(R.string.cycle_mode), views(screen).wayMode.getText().toString());
        // One tap on plus raises the repeat counter to 2.
        views(screen).plus.performClick();
        assertEquals("2", views(screen).counter.getText().toString());

        views(screen).start.performClick();
        Intent start = awaitStarted(RouteService.class);
        // the road through begin, both waypoints and end, a point every 100 m at most on each straight leg
        List<LatLng> road = polyline(screen).getPoints();
        List<LatLng> chosen = Arrays.asList(A, W, v, B);
        // k walks the road once. For each leg it advances until it reaches that leg's end point.
        // Every point on the way must lie within 1 m of the leg's segment and be less than 101 m
        // from the point before it.
        int k = 0;
        for (int leg = 1; leg < chosen.size(); leg++) {
            do {
                k++;
                assertTrue(road.get(k).toString(), PolyUtil.isLocationOnPath(road.get(k), chosen.subList(leg - 1, leg + 1), true, 1));
                assertTrue(metres(road.get(k - 1), road.get(k)) < 101);
            } while (!road.get(k).equals(chosen.get(leg)));
        }
        // The road must start exactly at A. The walk must end on the last point, so no stray
        // points trail after B. More than 10 points shows that the legs were split.
        assertEquals(A, road.get(0));
        assertEquals(road.size() - 1, k);
        assertTrue(road.size() > 10);
        // naviType 1 marks a route and mode 1 is cycle mode. The speed of 76 comes from the car
        // preset, and the frequency of 2 comes from the repeat counter.
        MockMessageModel model = start.getParcelableExtra("info");
        assertEquals(1, model.getNaviType());
        assertEquals(76, model.getSpeed());
        assertEquals(1, model.getMode());
        assertEquals(2, model.getFrequency());
        // there and back, twice
        List<LatLng> expected = new ArrayList<>();
        // For a road p0 p1 p2, each round adds p0 p1 p2 p1 p0. Two rounds therefore give p0 p1 p2
        // p1 p0 p0 p1 p2 p1 p0, with the begin appearing twice where the rounds meet.
        for (int round = 0; round < 2; round++) {
            expected.addAll(road);
            for (int i = road.size() - 2; i >= 0; i--) {
                expected.add(road.get(i));
            }
        }
        assertEquals(expected, points(start));
        // The chosen speed is kept in preferences, and the route is saved first in the location
        // history with naviType 1.
        assertEquals(76, app().getSharedPreferences("user_data", Context.MODE_PRIVATE).getInt("NAVI_SPEED_KEY", 0));
        assertEquals(1, MapUtils.loadList(app(), "LOCATION_LIST_KEY").get(0).getNaviType());
    }

    static Polyline polyline(RouteActivity screen) {
        // Reads the polylines the map listener recorded. Exactly one must exist, so a route drawn
        // twice or not at all fails here.
        List<Polyline> lines = listener(screen.getMMap(), "polylines");
        assertEquals(1, lines.size());
        return lines.get(0);
    }

    /** Plans begin to end (by car, 76 km/h) and starts; returns the running service. */
    static ServiceController<RouteService> startCarRoute(RouteActivity screen, LatLng from, LatLng to) {
        // Sets begin and end only, with no waypoints, and the car preset gives 76 km/h.
        pick(screen, from, "Home", R.id.set_begin);
        pick(screen, to, "Office", R.id.set_end);
        views(screen).car.performClick();
        views(screen).start.performClick();
        // run creates and starts the service with the intent the screen sent, and the caller then
        // moves the clock with idleFor.
        return run(RouteService.class, awaitStarted(RouteService.class));
    }

    /**
     * 76 km/h is 76000 m in 3600 s, about 21.11 m per second of clock. For example, 5 s cover
     * about 105.6 m.
     */
    static final double CAR = 76 / 3.6; // metres a tick

    @Test
    public void simulateMovesAtSpeedPausesResumesShowsProgressAndEnds() {
        RouteActivity screen = openFromHome();
        startCarRoute(screen, A, N);
        // The first fix is placed on the begin as soon as the service runs.
        assertEquals(A, at(LocationManager.GPS_PROVIDER));
        assertEquals(View.VISIBLE, views(screen).pause.getVisibility());

        idleFor(5000);
        // After 5 s the position is about 105.6 m along, which the screen rounds to 0.11 km. Both
        // providers get the same point, and the fix carries the speed in m/s.
        assertEquals(5 * CAR, metres(A, at(LocationManager.GPS_PROVIDER)), 0.5);
        assertEquals(at(LocationManager.NETWORK_PROVIDER), at(LocationManager.GPS_PROVIDER));
        assertEquals(CAR, fix(LocationManager.GPS_PROVIDER).getSpeed(), 0.01);
        assertEquals("Distance traveled: 0.11 km", views(screen).distance.getText().toString());
        assertEquals("Time: 0:00:05", views(screen).time.getText().toString());
        assertEquals("the position marker is followed", at(LocationManager.GPS_PROVIDER),
                screen.getMMap().getCameraPosition().target);

        // Pausing freezes both the position and the elapsed time, so three paused seconds leave
        // the clock at 0:00:05.
        views(screen).pause.performClick();
        idle();
        LatLng paused = at(LocationManager.GPS_PROVIDER);
        idleFor(3000);
        assertEquals(paused, at(LocationManager.GPS_PROVIDER));
        assertEquals("Time: 0:00:05", views(screen).time.getText().toString());
        views(screen).pause.performClick();
        idleFor(2000);
        // Resuming for 2 s gives 7 moving seconds, about 147.8 m. The paused seconds add nothing.
        assertEquals(7 * CAR, metres(A, at(LocationManager.GPS_PROVIDER)), 0.5);

        // 300 m take about 14.2 s at this speed, so 10 more seconds pass the end. The service then
        // stops on the last point, shows the success toast and hides the pause button.
        idleFor(10_000);
        assertEquals("at the end", 0, metres(N, at(LocationManager.GPS_PROVIDER)), 0.01);
        assertEquals(RouteService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        assertEquals(screen.getString(R.string.stop_mock_route_successful), lastToast());
        assertEquals(View.GONE, views(screen).pause.getVisibility());
    }

    @Test
    public void routeFromAnotherAppsBroadcastWithNothingRunning() {
        // Overlay permission must be granted for a broadcast route to be accepted, as the refusal
        // test below shows.
        ShadowSettings.setCanDrawOverlays(true);
        home();
        // as `am broadcast -p` sends it from another app: targeted at the package, no receiver registered by the app
        app().sendBroadcast(new Intent("fakegps.fakelocation.gpsfaker").setPackage(app().getPackageName())
                .putExtra("type", "gps84").putExtra("start", "2.35,48.85").putExtra("end", "2.35,48.856"));
        idle();
        // start and end arrive as "lng,lat" strings of type gps84 and come out converted to
        // GCJ-02. With no speed saved in preferences, the service gets 60 km/h.
        Intent start = nextStarted(RouteService.class);
        MockMessageModel model = start.getParcelableExtra("info");
        assertEquals(gcj02("gps84", 2.35, 48.85), model.getStartNavi().getLatLng());
        assertEquals(gcj02("gps84", 2.35, 48.856), model.getEndNavi().getLatLng());
        assertEquals(60, model.getSpeed());
        run(RouteService.class, start);
        idleFor(3000);
        // 3 s at 60 km/h is 3 × 16.67 = 50 m. Measuring from A works because this point converts
        // to A unchanged.
        assertEquals(3 * 60 / 3.6, metres(A, at(LocationManager.GPS_PROVIDER)), 0.5);
    }

    // ---- rules and branches ----

    @Test
    public void oneWayRepeatsRestartFromTheBeginWithoutCountingTheJump() {
        RouteActivity screen = openFromHome();
        // Sets the repeat counter to 2 in one-way mode, so after reaching the end a second run
        // starts again at the begin.
        views(screen).plus.performClick();
        startCarRoute(screen, A, N);
        // 15 s cover the 300 m, which take about 14.2 s. One more second puts the position back on
        // A.
        idleFor(15_000);
        assertEquals("at the end", 0, metres(N, at(LocationManager.GPS_PROVIDER)), 0.01);
        idleFor(1000);
        assertEquals("back at the begin for the second run", A, at(LocationManager.GPS_PROVIDER));
        idleFor(5000);
        assertEquals(5 * CAR, metres(A, at(LocationManager.GPS_PROVIDER)), 0.5);
        // The distance is the first run's 300 m plus about 105.6 m from the second run, about
        // 405.6 m in total. The jump from N back to A is not added.
        assertEquals(300 + 5 * CAR, RouteService.distance.getValue(), 1);
    }

    @Test
    public void cycleModeTravelsBackAlongTheRoad() {
        RouteActivity screen = openFromHome();
        views(screen).wayMode.getOnItemClickListener().onItemClick(null, null, 1, 1);
        startCarRoute(screen, A, N);
        idleFor(20_000); // 300 m out in ~14.2 s, then back
        // 20 s at 21.11 m/s is about 422.2 m of travel: 300 m out and about 122.2 m back. That
        // leaves the position about 177.8 m from A.
        assertEquals(600 - 20 * CAR, metres(A, at(LocationManager.GPS_PROVIDER)), 1);
    }

    @Test
    public void failedDirectionsFallBackToStraightLinesThroughThePoints() {
        directions.stop(); // nothing answers at the URL
        RouteActivity screen = openFromHome();
        pick(screen, A, "Home", R.id.set_begin);
        pick(screen, B, "Office", R.id.set_end);
        pick(screen, W, "Cafe", R.id.set_waypoint);
        views(screen).start.performClick();
        Intent start = awaitStarted(RouteService.class);
        // Without a road from directions, the service and the map both get only the picked points
        // in route order (begin, waypoint, end), joined by straight lines.
        assertEquals(Arrays.asList(A, W, B), points(start));
        assertEquals(Arrays.asList(A, W, B), polyline(screen).getPoints());
    }

    @Test
    public void startNeedsBeginAndEnd() {
        RouteActivity screen = openFromHome();
        pick(screen, A, "Home", R.id.set_begin);
        // Only a begin is set, so start shows a toast and no service is started.
        views(screen).start.performClick();
        assertEquals(screen.getString(R.string.choose_begin_and_end), lastToast());
        assertNull(shadowOf(screen).getNextStartedService());
    }

    @Test
    public void pointWithoutAddressCannotBeBeginOrWaypoint() {
        RouteActivity screen = openFromHome();
        // A tap on open sea resolves no address. Neither begin nor waypoint accepts such a point,
        // so the begin keeps latitude 0 and the waypoint list stays empty.
        tapAndAwaitAddress(screen.getMMap(), OPEN_SEA);
        screen.getInfoWindow().findViewById(R.id.set_begin).performClick();
        assertEquals(screen.getString(R.string.cannot_resolve_address), lastToast());
        assertEquals(0.0, screen.getBeginLatLng().latitude, 0);
        screen.getInfoWindow().findViewById(R.id.set_waypoint).performClick();
        assertTrue(screen.getLocations().isEmpty());
    }

    @Test
    public void atMostThreeWaypoints() {
        RouteActivity screen = openFromHome();
        // Four distinct places are offered as waypoints. The fourth is refused with a toast, and
        // the add button then opens no search either.
        for (int i = 0; i < 4; i++) {
            pick(screen, new LatLng(48.851 + i * 0.001, 2.351), "Stop " + i, R.id.set_waypoint);
        }
        assertEquals(3, screen.getLocations().size());
        assertEquals(screen.getString(R.string.maximum_location_selection_is_reached), lastToast());
        shadowOf(screen).clearNextStartedActivities();
        views(screen).add.performClick();
        assertNull("no waypoint search", shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void cycleModeIsUnlockedByRewardedAdWithoutVip() {
        // Without a paid state, choosing cycle mode keeps one-way mode until a rewarded ad is
        // watched. watchAd then applies the choice.
        paid(false);
        RouteActivity screen = openFromHome();
        views(screen).wayMode.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals(screen.getString(R.string.one_way_mode), views(screen).wayMode.getText().toString());
        watchAd(screen);
        assertEquals(screen.getString(R.string.cycle_mode), views(screen).wayMode.getText().toString());
    }

    @Test
    public void pathwayCardBackUndoesAndConfirmKeepsDeletes() {
        RouteActivity screen = openFromHome();
        pick(screen, W, "Cafe", R.id.set_waypoint);
        pick(screen, A, "Bakery", R.id.set_waypoint);
        // The first pass removes the first waypoint and presses back, which must undo the removal.
        // The second pass removes it again and confirms, which keeps the deletion, so only Bakery
        // at A remains.
        for (boolean confirm : new boolean[]{false, true}) {
            views(screen).pathwayText.performClick();
            assertEquals(View.VISIBLE, views(screen).pathwayCard.getVisibility());
            RecyclerView list = views(screen).pathwayRecycler;
            layout(list);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove).performClick();
            assertEquals(1, screen.getLocations().size());
            (confirm ? views(screen).confirm : views(screen).pathwayBack).performClick();
            assertEquals(View.GONE, views(screen).pathwayCard.getVisibility());
        }
        assertEquals(Arrays.asList(new PathWay(A, "Bakery")), screen.getLocations());
        assertEquals("Bakery", views(screen).pathwayText.getText().toString());
    }

    @Test
    public void runningFakeLocationIsStoppedFirstWithConsent() {
        // A fake location service that is already running makes start ask for consent first.
        // Consenting stops that service and then starts the route.
        app().startService(new Intent(app(), GpsAndFloatingService.class));
        RouteActivity screen = openFromHome();
        pick(screen, A, "Home", R.id.set_begin);
        pick(screen, B, "Office", R.id.set_end);
        // Cleared so that the start of GpsAndFloatingService above is not counted by the checks
        // that follow.
        shadowOf(app()).clearStartedServices();
        views(screen).start.performClick();
        assertEquals(screen.getString(R.string.stop_mock_location_to_route), prompt(screen));
        answer(screen, true);
        assertEquals(GpsAndFloatingService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        assertNotNull(awaitStarted(RouteService.class));
    }

    @Test
    public void mockPermissionFromDeveloperOptionsThenStart() {
        // Mock locations are not allowed and developer options are present, so the screen shows
        // its banner. On start, it offers to open developer options.
        Providers.mockAllowed = false;
        developerOptionsInstalled();
        RouteActivity screen = openFromHome();
        assertEquals(View.VISIBLE, views(screen).banner.getVisibility());
        pick(screen, A, "Home", R.id.set_begin);
        pick(screen, B, "Office", R.id.set_end);
        views(screen).start.performClick();
        assertEquals(screen.getString(R.string.allow_mock_location_in_developer_options), prompt(screen));
        answer(screen, true);
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The flag is turned on before a cancelled result comes back, and the route is still
        // expected to start.
        Providers.mockAllowed = true;
        shadowOf(screen).receiveResult(asked, android.app.Activity.RESULT_CANCELED, null);
        assertNotNull(awaitStarted(RouteService.class));
    }

    @Test
    public void refusedBatteryExemptionStillStartsTheRoute() {
        // The app is not exempt from battery optimisation, so start asks for the exemption first.
        // Declining still continues to the notification permission request and then to the route.
        shadowOf(app().getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app().getPackageName(), false);
        RouteActivity screen = openFromHome();
        pick(screen, A, "Home", R.id.set_begin);
        pick(screen, B, "Office", R.id.set_end);
        views(screen).start.performClick();
        assertEquals(screen.getString(R.string.allow_ignore_battery), prompt(screen));
        answer(screen, false);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission(); // notifications (API 33+)
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, asked.requestedPermissions);
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Granting and delivering the permission result completes the last step before the service
        // starts.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertNotNull(awaitStarted(RouteService.class));
    }

    @Test
    public void broadcastPointsAreTakenAsLngLatAndTurnedIntoGcj02() {
        ShadowSettings.setCanDrawOverlays(true);
        // A saved speed of 26 km/h is used for broadcast routes in place of 60.
        app().getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().putInt("NAVI_SPEED_KEY", 26).commit();
        String[][] cases = {{"gcj02", "116.3975,39.9087"}, {"gps84", "116.3975,39.9087"}, {"bd09", "116.3975,39.9087"}};
        for (String[] c : cases) {
            // The receiver is called directly. Each case converts the same lng,lat pair according
            // to its type, and the end is always A's lng,lat.
            new MockLocationReceiver().onReceive(app(), new Intent("fakegps.fakelocation.gpsfaker")
                    .putExtra("type", c[0]).putExtra("start", c[1]).putExtra("end", "2.35,48.85"));
            MockMessageModel model = nextStarted(RouteService.class).getParcelableExtra("info");
            assertEquals(c[0], gcj02(c[0], 116.3975, 39.9087), model.getStartNavi().getLatLng());
            // GCJ-02 and WGS84 differ only inside China; BD-09 is offset everywhere
            assertEquals(c[0], c[0].equals("bd09") ? gcj02("bd09", 2.35, 48.85) : A, model.getEndNavi().getLatLng());
            assertEquals(26, model.getSpeed());
        }
    }

    /**
     * Computes the conversion the receiver is expected to apply: gps84 goes through wgs84ToGcj02,
     * bd09 goes through bd09ToGcj02, and any other type is kept as it is. The arrays hold lng
     * first, so the LatLng is built from p[1] and p[0].
     */
    static LatLng gcj02(String type, double lng, double lat) {
        double[] p = type.equals("gps84") ? MapUtils.wgs84ToGcj02(lng, lat)
                : type.equals("bd09") ? MapUtils.bd09ToGcj02(lng, lat) : new double[]{lng, lat};
        return new LatLng(p[1], p[0]);
    }

    @Test
    public void broadcastRefusedWithoutOverlayPermissionMockLocationOrValidPoints() {
        // The intent has no "type" extra. With overlay permission off, and then with mock location
        // off, each call is refused with its own toast.
        Intent route = new Intent("fakegps.fakelocation.gpsfaker").putExtra("start", "2.35,48.85").putExtra("end", "2.35,48.856");
        ShadowSettings.setCanDrawOverlays(false);
        new MockLocationReceiver().onReceive(app(), route);
        assertEquals("Please grant the floating window permission", lastToast());
        ShadowSettings.setCanDrawOverlays(true);
        Providers.mockAllowed = false;
        new MockLocationReceiver().onReceive(app(), route);
        assertEquals("Please enable mock location in developer options", lastToast());
        Providers.mockAllowed = true;
        // An end without a comma, a missing start and a different action are each ignored. None of
        // the five calls may start a service.
        new MockLocationReceiver().onReceive(app(), new Intent(route).putExtra("end", "48.856"));
        Intent noStart = new Intent(route);
        noStart.removeExtra("start");
        new MockLocationReceiver().onReceive(app(), noStart);
        new MockLocationReceiver().onReceive(app(), new Intent(route).setAction("other"));
        assertNull(shadowOf(app()).getNextStartedService());
    }

}
