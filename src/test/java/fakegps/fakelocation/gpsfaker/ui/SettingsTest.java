/*
 * Covers the settings screen's permission rows, the map type choice, the mock-location guide and
 * the auto-start tutorial, reached from the home screen's drawer or opened by intent. Each
 * permission row shows an open or closed icon, checked through the resource id its drawable was
 * created from. An ungranted row first shows FloatingPermissionPop, and tapping its rate_stars
 * view goes on to the system request. System results are fed back through
 * onRequestPermissionsResult or receiveResult, after the shadows are set to the granted state
 * where the screen checks it again. The auto-start row and the tutorial depend on whether the
 * package manager knows the maker page in AUTO_START, which installAutoStartPage registers.
 */
package fakegps.fakelocation.gpsfaker.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AppPrefs;
import fakegps.fakelocation.gpsfaker.AppTestBase;
import com.google.android.gms.maps.GoogleMap;
import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 7.1-7.4: settings rows, map type, the mock-location guide and the auto-start tutorial. */
public class SettingsTest extends AppTestBase {
    /** One maker's auto-start page, as AppContextProvider lists them. */
    private static final ComponentName AUTO_START =
            new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");

    private static void installAutoStartPage() {
        // addActivityIfNotPresent leaves one entry even when the tutorial helper runs twice in a
        // test.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(AUTO_START);
    }

    private static int icon(View view) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so icons can be
        // compared with R.mipmap constants.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static FloatingPermissionPop prompt(android.app.Activity screen) {
        // popup returns null when no prompt is shown; the message names what was missing.
        FloatingPermissionPop pop = popup(screen, FloatingPermissionPop.class);
        assertNotNull("permission prompt shown", pop);
        return pop;
    }

    private static SettingActivity settingsFromDrawer() {
        MainActivity main = home();
        // settingLayout is the drawer menu's settings entry.
        return open(SettingActivity.class, clickOpens(main, main.getDataBinding().menuLayout.settingLayout));
    }

    // ---- settings ----

    @Test
    public void locationRowAsksForLocationPermission() {
        SettingActivity screen = settingsFromDrawer();
        assertEquals(R.mipmap.icon_setting_permission_close_z, icon(screen.binding.imageView15));
        screen.binding.imageView15.performClick();
        // rate_stars is the prompt's go-ahead view; tapping it requests fine and coarse location
        // together, and granting both turns the icon to open.
        prompt(screen).findViewById(R.id.rate_stars).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                asked.requestedPermissions);

        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(R.mipmap.icon_setting_permission_open_z, icon(screen.binding.imageView15));
    }

    @Test
    public void locationRefusedForGoodSendsToAppSettings() {
        SettingActivity screen = settingsFromDrawer();
        screen.binding.imageView15.performClick();
        prompt(screen).findViewById(R.id.rate_stars).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Denying both makes the app toast, store that the next attempt must go to settings, and
        // keep the closed icon.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(app().getString(R.string.authorization_is_required), lastToast());
        assertTrue(AppPrefs.instance().locationPermissionGoSetting());
        assertEquals(R.mipmap.icon_setting_permission_close_z, icon(screen.binding.imageView15));

        // Earlier starts are cleared so the next one read is this tap's, which now opens the app's
        // details page instead of a second request.
        shadowOf(screen).clearNextStartedActivities();
        screen.binding.imageView15.performClick();
        prompt(screen).findViewById(R.id.rate_stars).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + app().getPackageName(), next.getDataString());
    }

    @Test
    public void developerRowOpensDeveloperOptions() {
        SettingActivity screen = settingsFromDrawer();
        // The developer row starts the development settings for a result.
        screen.binding.imageView16.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS,
                shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void batteryRowAsksForExemptionAndShowsIt() {
        SettingActivity screen = settingsFromDrawer();
        assertEquals(R.mipmap.icon_setting_permission_close_z, icon(screen.binding.imageView17));
        screen.binding.imageView17.performClick();
        prompt(screen).findViewById(R.id.rate_stars).performClick();
        // The battery row asks the system to exempt this package, started for a result so the row
        // can update on return.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.intent.getAction());
        assertEquals("package:" + app().getPackageName(), asked.intent.getDataString());

        // the system screen grants it and returns
        shadowOf((PowerManager) app().getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app().getPackageName(), true);
        shadowOf(screen).receiveResult(asked.intent, android.app.Activity.RESULT_OK, null);
        idle();
        assertEquals(R.mipmap.icon_setting_permission_open_z, icon(screen.binding.imageView17));
    }

    @Test
    public void grantedRowsOpenTheirSystemPagesWithoutAsking() {
        // With both rows already granted, neither tap shows the prompt. The registered ResolveInfo
        // lets the battery optimization list intent resolve, so the battery row opens that list
        // page.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((PowerManager) app().getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app().getPackageName(), true);
        ResolveInfo list = new ResolveInfo();
        list.activityInfo = new ActivityInfo();
        list.activityInfo.packageName = "com.android.settings";
        list.activityInfo.name = "com.android.settings.BatteryList";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS), list);
        SettingActivity screen = settingsFromDrawer();
        assertEquals(R.mipmap.icon_setting_permission_open_z, icon(screen.binding.imageView15));
        screen.binding.imageView15.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        screen.binding.imageView17.performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
                shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        assertNull(popup(screen, FloatingPermissionPop.class));
    }

    @Test
    public void autoStartRowShowsOnlyWithAMakerPageAndOpensIt() {
        SettingActivity plain = settingsFromDrawer();
        // With no maker page installed the row stays GONE; after installing, it shows and its tap
        // starts exactly that component.
        assertEquals(View.GONE, plain.binding.startupLayout.getVisibility());

        installAutoStartPage();
        SettingActivity screen = settingsFromDrawer();
        assertEquals(View.VISIBLE, screen.binding.startupLayout.getVisibility());
        screen.binding.startupLayout.performClick();
        assertEquals(AUTO_START, shadowOf(screen).getNextStartedActivity().getComponent());
    }

    // ---- map type ----

    @Test
    public void satelliteChoiceIsStoredAndUsedByTheMapScreen() {
        MainActivity main = home();
        MapModeActivity mode = open(MapModeActivity.class, clickOpens(main, main.getDataBinding().menuLayout.connectModeLayout));
        assertEquals(R.mipmap.icon_mode_sel_z, icon(mode.binding.imageView15));
        // Tapping satellite stores 1 under MAP_MODE_KEY in "user_data"; the -1 default proves the
        // value was written. The selection mark moves from imageView15 to imageView16.
        mode.binding.SatelliteLayout.performClick();
        assertEquals(1, app().getSharedPreferences("user_data", Context.MODE_PRIVATE).getInt("MAP_MODE_KEY", -1));
        assertEquals(R.mipmap.icon_mode_sel_z, icon(mode.binding.imageView16));
        assertEquals(R.mipmap.icon_mode_unsel_z, icon(mode.binding.imageView15));
        mode.binding.back.performClick();
        assertTrue(mode.isFinishing());

        MockLocationActivity map = open(MockLocationActivity.class, clickOpens(main, main.getDataBinding().mainLayout.mocking));
        // The map screen opened afterwards reads the stored choice and uses the satellite type.
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMMap().getMapType());

        MapModeActivity again = open(MapModeActivity.class, clickOpens(main, main.getDataBinding().menuLayout.connectModeLayout));
        assertEquals(R.mipmap.icon_mode_sel_z, icon(again.binding.imageView16));
        // Choosing the map layout stores 0, and a new map screen uses the normal type.
        again.binding.mapLayout.performClick();
        assertEquals(0, app().getSharedPreferences("user_data", Context.MODE_PRIVATE).getInt("MAP_MODE_KEY", -1));
        MockLocationActivity normal = open(MockLocationActivity.class, clickOpens(main, main.getDataBinding().mainLayout.mocking));
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, normal.getMMap().getMapType());
    }

    // ---- mock-location guide ----

    @Test
    public void howToGuideGoesFromVideoToMockAppStepToDeveloperOptions() {
        MainActivity main = home();
        AlmostThereActivity guide = open(AlmostThereActivity.class, clickOpens(main, main.getDataBinding().menuLayout.helpLayout));
        // The guide opens on the developer step with a Next button; Next switches to the mock-app
        // step and its title.
        assertEquals(View.VISIBLE, guide.findViewById(R.id.developer_layout).getVisibility());
        TextView next = guide.findViewById(R.id.open_settings);
        assertEquals(app().getString(R.string.next), next.getText().toString());

        next.performClick();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.mock_layout).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.developer_layout).getVisibility());
        assertEquals(app().getString(R.string.permission_guide_title_select_mock_location_app),
                ((TextView) guide.findViewById(R.id.permission_guide_title)).getText().toString());

        guide.findViewById(R.id.go_to_developer).performClick();
        // go_to_developer opens the development settings, and back finishes the guide.
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());
        guide.findViewById(R.id.back).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideWithDeveloperOptionsOffOpensSettings() {
        AlmostThereActivity guide = open(AlmostThereActivity.class,
                new Intent(app(), AlmostThereActivity.class).putExtra("source", "MockLocationBanner"));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.developer_layout).getVisibility());
        guide.findViewById(R.id.open_settings).performClick();
        // With developer options off, open_settings opens the general Settings page instead of the
        // development settings.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());
    }

    @Test
    public void guideWithEverythingSetClosesItself() {
        // The development flag is written in both the Global and Secure tables, so the guide sees
        // developer options as on whichever table it reads; it then finishes at once with a toast.
        Settings.Global.putInt(app().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        Settings.Secure.putInt(app().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        AlmostThereActivity guide = open(AlmostThereActivity.class,
                new Intent(app(), AlmostThereActivity.class).putExtra("source", "MockLocationBanner"));
        assertTrue(guide.isFinishing());
        assertEquals("You are all set!", lastToast());
    }

    // ---- auto-start tutorial ----

    /** The tutorial as the battery prompt's "deny" opens it (StartupUtils). */
    private static StartupActivity tutorial() {
        // The maker page must be installed first, since openStartupActivity starts nothing without
        // it, as the last test shows.
        installAutoStartPage();
        MainActivity main = home();
        StartupUtils.openStartupActivity(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), intent.getComponent().getClassName());
        return open(StartupActivity.class, intent);
    }

    @Test
    public void tutorialGrantOpensDeveloperOptionsAlreadyGrantedReturnsHomeBackCloses() {
        StartupActivity screen = tutorial();
        assertEquals(app().getString(R.string.guide),
                ((TextView) screen.binding.include.findViewById(R.id.title)).getText().toString());
        // Grant opens the development settings but keeps the tutorial open.
        screen.binding.grant.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertFalse(screen.isFinishing());

        screen.binding.alreadyGranted.performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Already granted returns home with FLAG_ACTIVITY_CLEAR_TOP and finishes the tutorial; the
        // header's back only finishes it and starts nothing.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());

        StartupActivity again = tutorial();
        again.binding.include.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void tutorialIsNotOfferedWithoutAMakerPage() {
        MainActivity main = home();
        // Starts from building the home screen are cleared, so a null after the call proves the
        // call itself started nothing.
        shadowOf(main).clearNextStartedActivities();
        StartupUtils.openStartupActivity(main);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
