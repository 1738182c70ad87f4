/*
 * Robolectric tests cover the teleport feature. TeleportActivity is opened from the home screen's
 * teleport card, and points are added from the map info window or from the search screen. Start
 * hands the path to TeleportService, which then runs while the clock moves in one-second steps.
 * Each second the GPS fix is turned into a point letter, so timing rules such as 30 s legs,
 * pauses, manual jumps and there-and-back cycles are checked as sequences of arrivals. The path
 * editor card, the point limits, the ad-unlocked options and the consent prompts are checked
 * through the screen's views and its locations list.
 */
package fakegps.fakelocation.gpsfaker.ui.teleport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.databinding.MapScreenBinding;
import app.log.MapUtils;
import app.mock.PathWay;
import fakegps.fakelocation.gpsfaker.model.MockMessageModel;
import fakegps.fakelocation.gpsfaker.model.PoiInfoModel;
import fakegps.fakelocation.gpsfaker.server.GpsAndFloatingService;
import fakegps.fakelocation.gpsfaker.server.MockTestBase;
import fakegps.fakelocation.gpsfaker.server.TeleportService;
import fakegps.fakelocation.gpsfaker.ui.MainActivity;
import fakegps.fakelocation.gpsfaker.ui.SearchCityActivity;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

/** Teleport along a path of up to five points (TeleportActivity, TeleportService). */
public class TeleportTest extends MockTestBase {
    // 500 m apart along a meridian: a leg lasts 30 s at 1 min/km
    static final LatLng A = new LatLng(48.8500, 2.3500);
    /**
     * Each point is 0.0045° of latitude from the one before, about 500 m.
     */
    static final LatLng B = new LatLng(48.8545, 2.3500);
    static final LatLng C = new LatLng(48.8590, 2.3500);

    /** The teleport screen as the home page's teleport card opens it. */
    static TeleportActivity openFromHome() {
        MainActivity main = home();
        TeleportActivity screen = open(TeleportActivity.class, clickOpens(main, main.getDataBinding().mainLayout.jumpLay));
        // The activity's map must be ready before points can be added to it.
        assertNotNull("map ready", screen.mMap);
        return screen;
    }

    static MapScreenBinding views(TeleportActivity screen) {
        return (MapScreenBinding) screen.getDataBinding();
    }

    /** Picks a named place on the map and adds it through the info window. */
    static void add(TeleportActivity screen, LatLng at, String name) {
        // poi fills the info window for a named place, and add_point appends that place to the
        // path. idle lets the UI update before the next step.
        poi(screen.mMap, at, name);
        screen.infoWindow.findViewById(R.id.add_point).performClick();
        idle();
    }

    static ServiceController<TeleportService> start(TeleportActivity screen) {
        // Clicks start, lets the UI settle, then creates and runs the service with the intent the
        // screen sent. The returned controller lets a test destroy the service later.
        views(screen).start.performClick();
        idle();
        return run(TeleportService.class, nextStarted(TeleportService.class));
    }

    static String name(LatLng p) {
        for (Object[] known : new Object[][]{{A, "A"}, {B, "B"}, {C, "C"}}) {
            // A position within 1 cm of A, B or C becomes that point's letter. Any other position,
            // including a null fix, comes back as its string form, so it never equals a letter.
            if (p != null && metres(p, (LatLng) known[0]) < 0.01) {
                return (String) known[1];
            }
        }
        return String.valueOf(p);
    }

    /** Runs the teleport second by second; returns where it stood each second ("A", "B" ...). */
    static List<String> seconds(int count) {
        List<String> at = new ArrayList<>();
        // Each step moves the clock 1 s before reading the fix, so entry 0 is the position after
        // the first second.
        for (int s = 0; s < count; s++) {
            idleFor(1000);
            at.add(name(at(LocationManager.GPS_PROVIDER)));
        }
        return at;
    }

    /** The second (1-based) at which the teleport first stood at this point, or -1. */
    static int arrival(List<String> log, String point) {
        // indexOf is 0-based, so adding 1 gives the second. A point that is never reached gives -1
        // + 1 = 0, which the tests use for "not reached".
        return log.indexOf(point) + 1;
    }

    /** The drag callback of the ItemTouchHelper the screen attached to its path list. */
    static ItemTouchHelper.Callback dragCallback(RecyclerView list) throws Exception {
        // ItemTouchHelper attaches itself to a RecyclerView as an item decoration, so the
        // decorations are searched for it. Its private mCallback is then read through reflection.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                return (ItemTouchHelper.Callback) field(ItemTouchHelper.class, "mCallback").get(list.getItemDecorationAt(i));
            }
        }
        throw new AssertionError("no drag support on the path list");
    }

    static List<String> names(List<PathWay> path) {
        List<String> names = new ArrayList<>();
        // Reduces a path to its point names so that order can be compared.
        for (PathWay p : path) {
            names.add(p.getName());
        }
        return names;
    }

    // ---- one test a job ----

    @Test
    public void buildPathOfFivePointsFromMapAndSearchThenReorderAndDelete() throws Exception {
        TeleportActivity screen = openFromHome();
        // A and B fill begin and end. C comes from the search screen as an OK result carrying a
        // PoiInfoModel. D and E bring the path to five, and F is refused with a toast.
        add(screen, A, "A");
        add(screen, B, "B");
        assertEquals("A", views(screen).beginText.getText().toString());
        assertEquals("B", views(screen).endText.getText().toString());
        views(screen).add.performClick();
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SearchCityActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("poiInfo", new PoiInfoModel(C, "C", "1", 0)));
        idle();
        add(screen, new LatLng(48.86, 2.36), "D");
        add(screen, new LatLng(48.87, 2.37), "E");
        add(screen, new LatLng(48.88, 2.38), "F");
        assertEquals(screen.getString(R.string.maximum_location_selection_is_reached), lastToast());
        assertEquals(Arrays.asList("A", "B", "C", "D", "E"), names(screen.locations));
        assertEquals("5", views(screen).pathwayCounter.getText().toString());

        views(screen).pathwayText.performClick();
        assertEquals(View.VISIBLE, views(screen).pathwayCard.getVisibility());
        RecyclerView list = views(screen).pathwayRecycler;
        layout(list);
        // Moving item 0 onto position 2 turns A B C D E into B C A D E.
        dragCallback(list).onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        layout(list);
        // Position 4 is E. A second tap on the same view before relayout must not remove another
        // point, so only E goes.
        View remove = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.remove);
        remove.performClick();
        remove.performClick(); // a quick second tap, before the list is laid out again
        layout(list);
        // After relayout the second row shows 2, so the row numbers follow the new order.
        assertEquals("2", ((android.widget.TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.counter)).getText().toString());
        views(screen).confirm.performClick();
        // Confirming keeps B C A D, with B as begin and D as end. The map markers are titled by
        // each point's number in the path.
        assertEquals(Arrays.asList("B", "C", "A", "D"), names(screen.locations));
        assertEquals("B", views(screen).beginText.getText().toString());
        assertEquals("D", views(screen).endText.getText().toString());
        List<String> titles = new ArrayList<>();
        for (com.google.android.gms.maps.model.Marker m : markers(screen.mMap)) {
            titles.add(m.getTitle());
        }
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("1. B", "2. C", "3. A", "4. D")));
    }

    @Test
    public void autoAdvanceAtPaceWithCountdownPauseResumeAndStop() {
        TeleportActivity screen = openFromHome();
        add(screen, A, "A");
        add(screen, B, "B");
        add(screen, C, "C");
        ServiceController<TeleportService> service = start(screen);
        // Start places the fix on the first point at once.
        assertEquals("A", name(at(LocationManager.GPS_PROVIDER)));
        // After 10 s, B is not reached yet and the countdown shows 30 − 10 = 20 s left.
        assertEquals(0, arrival(seconds(10), "B"));
        assertEquals("Next jump in 00:20", views(screen).remaining.getText().toString());
        // The countdown card must sit below the bottom edge of the title bar.
        assertTrue("the countdown below the title bar", views(screen).calculatedCard.getTop() >= screen.findViewById(R.id.ll_top).getBottom());

        // Pausing swaps the button icon to resume, and 60 paused seconds leave the teleport on A.
        views(screen).pause.performClick();
        idle();
        assertEquals(R.mipmap.ic_mock_resume, shadowOf(views(screen).pauseIcon.getDrawable()).getCreatedFromResId());
        assertEquals("held while paused", 0, arrival(seconds(60), "B"));
        views(screen).pause.performClick();
        idle();
        // After resuming, B arrives after about the 20 s that were left when paused, allowing for
        // rounding. C follows a full 30 s after B.
        List<String> log = seconds(60);
        int b = arrival(log, "B");
        assertTrue("the leg resumes for its remaining ~20 s, not from the start: " + b, b >= 18 && b <= 21);
        assertEquals(30, arrival(log, "C") - b, 1);
        // At the last point there is nothing left to advance, so pause is hidden.
        assertEquals("no pause at the last point", View.GONE, views(screen).pause.getVisibility());

        // Pressing start again stops the service, shows a toast and hides the countdown.
        views(screen).start.performClick();
        assertEquals(TeleportService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        assertEquals(screen.getString(R.string.stop_teleport_successful), lastToast());
        assertEquals(View.GONE, views(screen).calculatedCard.getVisibility());
        MockMessageModel saved = MapUtils.loadList(app(), "LOCATION_LIST_KEY").get(0);
        assertEquals(3, saved.getNaviType());
        // The stopped path is saved first in the history with naviType 3, and its points are
        // stored as a JSON string.
        assertEquals(Arrays.asList("A", "B", "C"), names(new Gson().fromJson(saved.getMarkers(), new TeleportActivityOnMapReady4Type1().getType())));
        destroy(service);
        // Once the service is destroyed, no new fix appears: the last fix's elapsed time stays the
        // same over 3 s.
        long last = fix(LocationManager.GPS_PROVIDER).getElapsedRealtimeNanos();
        idleFor(3000);
        assertEquals(last, fix(LocationManager.GPS_PROVIDER).getElapsedRealtimeNanos());
    }

    // ---- rules and branches ----

    @Test
    public void editorBackDropsEditsAndTheCardsCrossesRemoveFirstAndLast() {
        TeleportActivity screen = openFromHome();
        add(screen, A, "A");
        add(screen, B, "B");
        add(screen, C, "C");
        views(screen).pathwayText.performClick();
        RecyclerView list = views(screen).pathwayRecycler;
        layout(list);
        // Removing a point in the editor and then pressing back leaves the path unchanged.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove).performClick();
        views(screen).pathwayBack.performClick();
        assertEquals(Arrays.asList("A", "B", "C"), names(screen.locations));
        // The begin cross drops the first point and the end cross drops the last point.
        views(screen).beginClose.performClick();
        assertEquals(Arrays.asList("B", "C"), names(screen.locations));
        views(screen).endClose.performClick();
        assertEquals(Arrays.asList("B"), names(screen.locations));
        // The end cross does not remove the only remaining point, and the end label falls back to
        // its prompt.
        views(screen).endClose.performClick();
        assertEquals("the only point stays", Arrays.asList("B"), names(screen.locations));
        assertEquals(screen.getString(R.string.choose_end_point), views(screen).endText.getText().toString());
    }

    @Test
    public void untitledAndRepeatedPointsAreNotAddedAndStartNeedsTwo() {
        TeleportActivity screen = openFromHome();
        // A tap on open sea has no address, so the point is refused with a toast.
        tapAndAwaitAddress(screen.mMap, OPEN_SEA);
        screen.infoWindow.findViewById(R.id.add_point).performClick();
        assertEquals(screen.getString(R.string.cannot_resolve_address), lastToast());
        add(screen, B, "B");
        // The same place added twice is kept once. One point is not enough to start, so no service
        // is started.
        add(screen, B, "B");
        assertEquals(Arrays.asList("B"), names(screen.locations));
        views(screen).start.performClick();
        assertEquals(screen.getString(R.string.choose_two_points), lastToast());
        assertNull(shadowOf(screen).getNextStartedService());
    }

    @Test
    public void pathIsLockedWhileTheTeleportRuns() {
        TeleportActivity screen = openFromHome();
        add(screen, A, "A");
        add(screen, B, "B");
        start(screen);
        // While the service runs the path cannot change: adding C has no effect, the editor card
        // stays closed, and the begin cross shows stop_teleport_first.
        add(screen, C, "C");
        views(screen).pathwayText.performClick();
        views(screen).beginClose.performClick();
        assertEquals(screen.getString(R.string.stop_teleport_first), lastToast());
        assertEquals(Arrays.asList("A", "B"), names(screen.locations));
        assertEquals(View.GONE, views(screen).pathwayCard.getVisibility());
    }

    @Test
    public void manualModeJumpsOnlyOnNext() {
        TeleportActivity screen = openFromHome();
        add(screen, A, "A");
        add(screen, B, "B");
        add(screen, C, "C");
        // Manual mode hides the auto-jump counter and turns the pause button into a next button.
        views(screen).manual.performClick();
        assertEquals(View.GONE, views(screen).jumpCounterLayout.getVisibility());
        start(screen);
        assertEquals(R.mipmap.ic_teleport_next, shadowOf(views(screen).pauseIcon.getDrawable()).getCreatedFromResId());
        // No jump happens in 90 s. Each tap jumps one point within the next second, and the button
        // hides at the last point.
        assertEquals(0, arrival(seconds(90), "B"));
        views(screen).pause.performClick();
        assertEquals("B", seconds(1).get(0));
        views(screen).pause.performClick();
        assertEquals("C", seconds(1).get(0));
        assertEquals(View.GONE, views(screen).pause.getVisibility());
    }

    @Test
    public void cycleModeGoesThereAndBackForEachRepeat() {
        TeleportActivity screen = openFromHome();
        add(screen, A, "A");
        add(screen, B, "B");
        add(screen, C, "C");
        views(screen).wayMode.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals(screen.getString(R.string.cycle_mode), views(screen).wayMode.getText().toString());
        views(screen).plus.performClick();
        assertEquals("2", views(screen).counter.getText().toString());
        start(screen);
        // Consecutive equal positions collapse into one letter, starting from A, where the
        // teleport begins. Two there-and-back repeats over three points make 8 legs of 30 s, 240 s
        // in all, which fit in 250 s.
        StringBuilder path = new StringBuilder("A");
        for (String at : seconds(250)) {
            if (!at.equals(path.substring(path.length() - 1))) {
                path.append(at);
            }
        }
        assertEquals("ABCBABCBA", path.toString());
    }

    @Test
    public void cycleAndRepeatsAreUnlockedByRewardedAdsWithoutVip() {
        // Unpaid, the VIP flag shows and choosing cycle mode keeps one-way mode until an ad is
        // watched.
        paid(false);
        TeleportActivity screen = openFromHome();
        assertEquals(View.VISIBLE, views(screen).vipFlag.getVisibility());
        views(screen).wayMode.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals(screen.getString(R.string.one_way_mode), views(screen).wayMode.getText().toString());
        watchAd(screen);
        assertEquals(screen.getString(R.string.cycle_mode), views(screen).wayMode.getText().toString());
        // Plus alone leaves the counter at 1, and each further ad watched adds one repeat.
        views(screen).plus.performClick();
        assertEquals("1", views(screen).counter.getText().toString());
        // the ad the first unlock left loaded: one ad watched is one repeat more
        watchAd(screen);
        assertEquals("2", views(screen).counter.getText().toString());
    }

    @Test
    public void runningFakeLocationIsStoppedFirstWithConsent() {
        // As with routes, a running fake location service must be stopped with consent first. The
        // teleport then starts with naviType 3.
        app().startService(new Intent(app(), GpsAndFloatingService.class));
        TeleportActivity screen = openFromHome();
        add(screen, A, "A");
        add(screen, B, "B");
        shadowOf(app()).clearStartedServices();
        views(screen).start.performClick();
        assertEquals(screen.getString(R.string.stop_mock_location_to_teleport), prompt(screen));
        answer(screen, true);
        assertEquals(GpsAndFloatingService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        MockMessageModel model = nextStarted(TeleportService.class).getParcelableExtra("info");
        assertEquals(3, model.getNaviType());
    }

    @Test
    public void backOnTheScreenTheRunningTeleportKeepsItsProviders() {
        TeleportActivity screen = openFromHome();
        add(screen, A, "A");
        add(screen, B, "B");
        start(screen);
        // Leaving and returning while the teleport runs must keep the GPS test provider enabled,
        // the banner hidden and the countdown card shown.
        leaveAndReturn(screen);
        LocationManager locations = app().getSystemService(LocationManager.class);
        assertTrue("the gps test provider stays", locations.isProviderEnabled(LocationManager.GPS_PROVIDER));
        assertEquals(View.GONE, views(screen).banner.getVisibility());
        assertEquals(View.VISIBLE, views(screen).calculatedCard.getVisibility());
    }
}
