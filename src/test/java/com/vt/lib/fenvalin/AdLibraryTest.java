/*
 * Drives the FenvaLinManager singleton against a main screen from AppTestBase, recording each
 * callback's name in events so tests can assert what arrived and in what order. Native tests seed
 * a config, attach a fresh slot to the main screen and check the view placed in it and the single
 * success or failure callback. Rewarded tests load a group and show it. For groups that go through
 * RewardedPrepareActivity, they let its countdown run, then check show, reward and close and the
 * reload. App-open tests run the splash path with a timeout and check which way SplashCallbacks
 * was told to close.
 */
package com.vt.lib.fenvalin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.vt.lib.fenvalin.activity.RewardedPrepareActivity;
import com.vt.lib.fenvalin.admob.AppOpenAdsManager;
import com.vt.lib.fenvalin.entity.AdEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.fenvalin.AdManager;
import ads.nativeview.BannerNativeAdView;
import ads.nativeview.BigNativeAdView;
import ads.nativeview.MarqueeNativeAdView;
import ads.nativeview.MvmBigNativeAdView;
import ads.nativeview.MvmMainNativeAdView;
import ads.nativeview.SmallNativeAdView;
import ads.nativeview.TempNativeAdView;
import fakegps.fakelocation.gpsfaker.AppTestBase;
import fakegps.fakelocation.gpsfaker.ad.AdPlaceType;
import fakegps.fakelocation.gpsfaker.ad.AdRewardedType;
import fakegps.fakelocation.gpsfaker.ui.MainActivity;
import fakegps.fakelocation.gpsfaker.ui.SplashActivity;
import fakegps.fakelocation.gpsfaker.ui.SplashCallbacks;

/** Native/banner/MREC slots, rewarded groups, app-open, through FenvaLinManager as the app starts it. */
public class AdLibraryTest extends AppTestBase {

    /**
     * Every callback the tests install appends here. It is cleared before each step whose events
     * are compared as an exact list.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Listeners registered on this instance are removed in finally blocks, so a failing assertion
     * does not leave them installed.
     */
    private FenvaLinManager ads;
    private MainActivity main;

    @Before
    public void appOnMainScreen() {
        main = home(); // the ad library shows on the app's main screen (FenvaLinManager.mainActivity)
        ads = FenvaLinManager.getInstance();
    }

    /**
     * Records only which of the two outcomes the slot reported, so a test can check that exactly
     * one fired.
     */
    private FenvaLinManager.NativeAdCallback slotCallback() {
        return new FenvaLinManager.NativeAdCallback() {
            @Override
            public void loadSuccess(LinearLayout layout) {
                events.add("loadSuccess");
            }

            @Override
            public void loadFail(LinearLayout layout) {
                events.add("loadFail");
            }
        };
    }

    /** An ad slot on the main screen, attached like the app's own slots. */
    private LinearLayout slot() {
        // Each call makes a new empty slot, so a child count of one means this load alone filled
        // it.
        LinearLayout slot = new LinearLayout(main);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(slot);
        return slot;
    }

    /** A native config as the app's init would read it (initFenvaLinData, then initNativeListData). */
    private void nativeConfig(String key, String entries) {
        // This writes one nativead entry for key with styleType 1 and height 100. entries is the
        // raw JSON of its list, and the fallback test relies on that list being tried in the given
        // order.
        ads.initFenvaLinData("{\"nativead\":[{\"type\":\"" + key + "\",\"styleType\":1,\"height\":100,\"list\":[" + entries + "]}]}");
        ads.initNativeListData();
    }

    // ---- native / banner / MREC ----

    @Test
    public void nativeAdFillsEachScreenSlotWithTheViewOfItsStyle() {
        // Each row pairs a screen's place type with the view class its configured style must
        // produce.
        Object[][] table = {
                {AdPlaceType.HOME, MvmMainNativeAdView.class},
                {AdPlaceType.EXIT_APP_DLG, BigNativeAdView.class},
                {AdPlaceType.CHANGE_GPS, BannerNativeAdView.class},
                {AdPlaceType.SEARCH_MAIN, SmallNativeAdView.class},
                {AdPlaceType.MY_LOCATION, MvmBigNativeAdView.class},
                {AdPlaceType.HISTORY_MAIN, TempNativeAdView.class},
                {AdPlaceType.SPLASH, MarqueeNativeAdView.class},
        };
        for (Object[] row : table) {
            String key = ((AdPlaceType) row[0]).getType();
            LinearLayout slot = slot();
            // Cleared for each row so the exact-list check below sees only this load's callback.
            events.clear();
            ads.loadNativeAdWithCallback(key, slot, slotCallback());
            idle();
            assertEquals(key, 1, slot.getChildCount());
            assertEquals(key, row[1], slot.getChildAt(0).getClass());
            assertEquals(key, List.of("loadSuccess"), events);
            // The shown ad view must carry a "Sponsored" label among its texts.
            assertTrue(key, texts(slot).contains("Sponsored"));
        }
    }

    @Test
    public void failedNativeEntryFallsBackToTheNextKindOfAd() {
        // Each row is a second entry placed after a failing first one with an empty adId. The
        // class name or text in the row proves that the second entry's kind was the one shown.
        Object[][] table = {
                {"{\"type\":\"admob\",\"adId\":\"native-2\"}", "Native ad for unit native-2"},
                {"{\"type\":\"admobbanner\",\"adId\":\"banner-2\"}", "AdView"},
                {"{\"type\":\"applovinbanner\",\"adId\":\"max-banner-2\",\"placement\":\"home\"}", "MaxAdView"},
                {"{\"type\":\"applovinmrec\",\"adId\":\"max-mrec-2\",\"placement\":\"home\"}", "MaxAdView"},
                {"{\"type\":\"applovin\",\"adId\":\"max-native-2\",\"placement\":\"home\"}", "MaxNativeAdView"},
        };
        for (Object[] row : table) {
            nativeConfig("home", "{\"type\":\"admob\",\"adId\":\"\"}," + row[0]);
            LinearLayout slot = slot();
            events.clear();
            ads.loadNativeAdWithCallback("home", slot, slotCallback());
            idle();
            // A single loadSuccess: the failed first entry is not reported, because a later entry
            // still fills the slot.
            assertEquals((String) row[0], List.of("loadSuccess"), events);
            // Class names and texts are joined, so the check matches either an ad view's class or
            // the test ad's text.
            String shown = describe(slot) + texts(slot);
            assertTrue(row[0] + " shows " + shown, shown.contains((String) row[1]));
        }
    }

    /**
     * Lists simple class names depth-first, each parent before its children; for example, a
     * FrameLayout holding a TextView gives "FrameLayout TextView ".
     */
    private static String describe(ViewGroup group) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            s.append(v.getClass().getSimpleName()).append(' ');
            if (v instanceof ViewGroup) {
                s.append(describe((ViewGroup) v));
            }
        }
        return s.toString();
    }

    @Test
    public void slotReportsLoadFailWhenEveryEntryFailsAndNothingForAnUnknownKey() {
        // Both entries have an empty adId, so the whole list fails and the slot gets one loadFail.
        nativeConfig("exitapp", "{\"type\":\"admob\",\"adId\":\"\"},{\"type\":\"admobbanner\",\"adId\":\"\"}");
        LinearLayout slot = slot();
        ads.loadNativeAdWithCallback("exitapp", slot, slotCallback());
        idle();
        assertEquals(List.of("loadFail"), events);

        // events is not cleared here, so the unchanged list shows that an unknown key produces no
        // callback at all.
        ads.loadNativeAdWithCallback("no_such_slot", slot(), slotCallback());
        idle();
        assertEquals(List.of("loadFail"), events);
    }

    // ---- rewarded ----

    private FenvaLinManager.FenvaLinRewardedAdListener mainListener() {
        return new FenvaLinManager.FenvaLinRewardedAdListener() {
            public void onAdShow() { events.add("show"); }
            public void onRewardedAdLoaded() { events.add("loaded"); }
            public void onRewardedAdFailedToLoad() { events.add("failed"); }
            public void onUserEarnedReward() { events.add("reward"); }
            public void onRewardedAdClosed() { events.add("closed"); }
            public void onRewardedAdLoading() { events.add("loading"); }
        };
    }

    private FenvaLinManager.FenvaLinRewardedSpecificAdListener specificListener() {
        return new FenvaLinManager.FenvaLinRewardedSpecificAdListener() {
            public void onAdShow() { events.add("show"); }
            public void onRewardedAdLoaded(AdEntity ad) { events.add("loaded"); }
            public void onRewardedAdFailedToLoad() { events.add("failed"); }
            public void onUserEarnedReward() { events.add("reward"); }
            public void onRewardedAdClosed() { events.add("closed"); }
            public void onRewardedAdLoading() { events.add("loading"); }
        };
    }

    /** The events hold these, in this order (others may come between). */
    private void assertInOrder(String... expected) {
        // A greedy subsequence match: at advances on each event equal to the next expected name.
        // Events [loading, show, reward, closed] against show, reward, closed reach 3 and pass;
        // [reward, show, closed] reach only 1 and fail.
        int at = 0;
        for (String e : events) {
            if (at < expected.length && e.equals(expected[at])) {
                at++;
            }
        }
        assertEquals(events.toString(), expected.length, at);
    }

    /** The prepare screen the show opened: runs its countdown, after which the ad itself shows. */
    private int throughPrepareScreen() {
        // Robolectric removes the intent it returns, so each show's prepare screen is taken once.
        Intent prepare = shadowOf(main).getNextStartedActivity();
        assertNotNull("no prepare screen", prepare);
        assertEquals(RewardedPrepareActivity.class.getName(), prepare.getComponent().getClassName());
        RewardedPrepareActivity screen = Robolectric.buildActivity(RewardedPrepareActivity.class, prepare).setup().get();
        // The loading duration is in seconds. 100 ms beyond it lets PrepareCountDownTimer reach
        // onFinish, which finishes the screen and asks the manager for that type to show its ad.
        idleFor(ads.getRewardedInterstitialLoadingDuration() * 1000L + 100);
        assertTrue(screen.isFinishing());
        idle();
        // Returns -1 if the extra is missing. In PrepareCountDownTimer, 0 selects the main manager
        // and 3 the solid one.
        return prepare.getIntExtra("type", -1);
    }

    @Test
    public void mainGroupRewardedInterstitialShowsThroughThePrepareScreen() {
        String group = AdRewardedType.GROUP_A.getType();
        ads.registerFenvaLinRewardedAdListener(mainListener());
        try {
            ads.startLoadRewardedAdList(group);
            ads.loadRewardedAdPosition(group);
            idle();
            assertTrue(ads.isRewardedAvaliable(group));
            // Only "loaded" may be present, so loading alone must not report show, reward or
            // failure.
            assertEquals("the main screen had loaded it", List.of("loaded"), events);
            events.clear();

            ads.showRewardedAdWithPlacementAndTypeCallback(group, "search", () -> events.add("miss"));
            // Availability drops at the show call itself, before the prepare screen runs.
            assertFalse("one show per loaded ad", ads.isRewardedAvaliable(group));
            assertEquals(0, throughPrepareScreen());

            assertInOrder("show", "reward", "closed");
            // A fresh load follows the reward, so the group is available again without another
            // load call.
            assertTrue("reloaded after the reward: " + events, ads.isRewardedAvaliable(group));
        } finally {
            ads.unregisterFenvaLinRewardedAdListener();
        }
    }

    @Test
    public void solidGroupRewardedInterstitialShowsThroughThePrepareScreenAndReloadsOnClose() {
        String group = AdRewardedType.GROUP_C.getType();
        // No listener is registered here, so events can only gain "miss"; the empty list at the
        // end shows the miss callback never ran.
        ads.startLoadRewardedSolidAdList(group);
        ads.loadRewardedSolidAdPosition(group);
        idle();
        assertTrue(ads.isRewardedSolidAvaliable(group));

        ads.showRewardedSolidAdWithPlacementAndType(group, "route", () -> events.add("miss"));
        assertFalse(ads.isRewardedSolidAvaliable(group));
        assertEquals(3, throughPrepareScreen());
        idle();
        assertTrue("reloaded after close", ads.isRewardedSolidAvaliable(group));
        assertEquals(List.of(), events);
    }

    @Test
    public void specificGroupRewardedAdShowsDirectlyAndReportsTheReward() {
        String group = AdRewardedType.UNLOCK_VIP_FEATURE.getType();
        ads.registerFenvaLinRewardedSpecificAdListener(specificListener());
        try {
            ads.startLoadRewardedSpecificAdList(group);
            ads.loadRewardedSpecificAdPosition(group);
            idle();
            assertTrue(ads.isRewardedSpecificAvaliable(group));
            assertTrue(events.toString(), events.contains("loaded"));
            events.clear();

            ads.showRewardedSpecificAdWithType(group);
            idle();
            // Unlike groups A and C, this group opens no prepare screen: the ad shows straight
            // from the call.
            assertEquals("no prepare screen for a rewarded ad", null, shadowOf(main).getNextStartedActivity());
            assertInOrder("show", "reward", "closed");
            assertTrue("reloaded after close", ads.isRewardedSpecificAvaliable(group));
        } finally {
            ads.unregisterFenvaLinRewardedSpecificAdListener();
        }
    }

    @Test
    public void independGroupRewardedAdShowsDirectlyAndReloadsOnClose() {
        String group = AdRewardedType.GROUP_B.getType();
        ads.startLoadRewardedIndependAdList(group);
        ads.loadRewardedIndependAdPosition(group);
        idle();
        assertTrue(ads.isRewardedIndependAvaliable(group));

        ads.showRewardedIndependAdWithPlacementAndType(group, () -> events.add("miss"));
        assertFalse(ads.isRewardedIndependAvaliable(group));
        idle();
        // The independ group, too, is expected to show without a prepare screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertTrue("reloaded after close", ads.isRewardedIndependAvaliable(group));
        assertEquals(List.of(), events);
    }

    @Test
    public void showWithNothingLoadedTellsTheCallerAndLoads() {
        String group = AdRewardedType.GROUP_D.getType();
        // Nothing was loaded for GROUP_D, so the miss callback runs during the call, before any
        // idle. A load also starts, so the group is available afterwards.
        ads.showRewardedIndependAdWithPlacementAndType(group, () -> events.add("miss"));
        assertEquals(List.of("miss"), events);
        idle();
        assertTrue(ads.isRewardedIndependAvaliable(group));
    }

    @Test
    public void rewardedChainEndsWithFailedToLoad() {
        // interstitial-as-reward entries that cannot load (no unit id)
        ads.initFenvaLinData("{\"rewarded\":[{\"type\":\"group_x\",\"list\":[{\"type\":\"admob_inter\",\"adId\":\"\"}]}],"
                + "\"rewardSpecific\":[{\"type\":\"group_x\",\"list\":[{\"type\":\"admob_inter\",\"adId\":\"\"}]}]}");
        // Both listeners are registered so that the failure of each chain is seen, with events
        // cleared between the two.
        ads.registerFenvaLinRewardedAdListener(mainListener());
        ads.registerFenvaLinRewardedSpecificAdListener(specificListener());
        try {
            ads.startLoadRewardedAdList("group_x");
            ads.loadRewardedAdPosition("group_x");
            idleFor(50);
            // The single entry has no unit id, so "failed" must arrive within 50 ms and the group
            // stays unavailable.
            assertTrue(events.toString(), events.contains("failed"));
            assertFalse(ads.isRewardedAvaliable("group_x"));

            events.clear();
            ads.startLoadRewardedSpecificAdList("group_x");
            ads.loadRewardedSpecificAdPosition("group_x");
            idleFor(50);
            assertTrue(events.toString(), events.contains("failed"));
            assertFalse(ads.isRewardedSpecificAvaliable("group_x"));
        } finally {
            ads.unregisterFenvaLinRewardedAdListener();
            ads.unregisterFenvaLinRewardedSpecificAdListener();
        }
    }

    // ---- app-open ----

    /** The splash's own listener (SplashCallbacks), recording what it was told. */
    private AppOpenAdsManager.OpenAdsListener splashListener(SplashActivity splash) {
        // Records the flag first, then hands it to the splash's real callback, so the test sees
        // both the value and its effect.
        return shown -> {
            events.add("closeAds " + shown);
            new SplashCallbacks(splash).closeAds(shown);
        };
    }

    @Test
    public void appOpenAdShowsAndClosesOnTheSplashListener() throws Exception {
        Thread.sleep(250); // AppOpenAdManager drops fetches within 200 ms (wall clock) of the previous one
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Marks the app as not yet on the main screen; the close path sets this back, as checked
        // below.
        ads.setInMain(false);

        // 8000 is the timeout in milliseconds. An ad loads and closes well within it, so the
        // listener hears true exactly once.
        ads.startInterOrOpenAdsForMultiple(splash, 8000, splashListener(splash));
        idle();

        assertEquals(List.of("closeAds true"), events);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ads.isInMain());
        assertFalse(ads.isOpenAdShowing());
        assertNull("the splash released the listener, so the timeout tells no one", ads.mOpenAdsListener);
    }

    @Test
    public void leavingTheAppMarksItBackgroundAndTheNextStartHot() {
        // Cleared first, so a later true can only come from leaving and returning.
        ads.isHotIn = false;
        assertFalse(AdManager.getShared().getAppBackground());
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());

        leaveAndReturn(main);

        assertFalse(AdManager.getShared().getAppBackground());
        assertTrue(ads.isHotIn());
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
    }

    @Test
    public void appOpenTimesOutWhenNoAdLoads() {
        // An openads entry with an empty adId never loads, so only the timeout can close the
        // splash.
        ads.initFenvaLinData("{\"interstitial\":[{\"type\":\"openads\",\"adId\":\"\"}]}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ads.setInMain(false);

        ads.startInterOrOpenAdsForMultiple(splash, 500, splashListener(splash));
        // At 490 of 500 ms nothing has fired and no screen has started. Another 20 ms passes the
        // timeout, and the listener gets false before MainActivity starts.
        idleFor(490);
        assertEquals(List.of(), events);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(20);
        assertEquals(List.of("closeAds false"), events);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
