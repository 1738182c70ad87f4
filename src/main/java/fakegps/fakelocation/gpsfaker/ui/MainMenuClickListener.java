/*
 * Routes each click on the main screen's menu, drawer and shortcut views to one action, picked by
 * the int type fixed at construction. Most branches either send a named event through
 * ReportManager and then start an activity, or hand off to a static MainActivity helper. Two paths
 * have their own logic here: opening the store listing, which prefers the Play Store app and falls
 * back to a web page, and rethrowing a JSON error without wrapping it. The listener keeps no state
 * besides the activity and the type, so one instance can serve repeated clicks.
 */
package fakegps.fakelocation.gpsfaker.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.core.DataMigrationUtils;
import app.databinding.DrawerMainBinding;
import app.report.ReportManager;

import fakegps.fakelocation.gpsfaker.ui.route.RouteActivity;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listener for MainActivity menu, drawer and shortcut actions, chosen by type.
 */
public final class MainMenuClickListener implements View.OnClickListener {

    /**
     * Chosen action. Values 0 to 20 each have a branch, and any other value opens UpgradeActivity
     * with no extras.
     */
    private final int type;
    private final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                int noneValue = MainActivity.noneValue;ReportManager.getInstance().reportAllPlatform("ClickMenu", new JSONObject());
                DrawerMainBinding dataBinding = (DrawerMainBinding) activity.getDataBinding();
                // The open state is checked on the menu view and opening targets that view, but
                // closing targets GravityCompat.START. Both act on the same drawer only while the
                // menu sits at the start edge.
                View menuRoot = ((DrawerMainBinding) activity.getDataBinding()).menuLayout.getRoot();
                // Toggles the start drawer: closes it without animation when open, opens it otherwise
                if (dataBinding.drawerLayout.isDrawerOpen(menuRoot)) {
                    DrawerLayout drawerLayout = ((DrawerMainBinding) activity.getDataBinding()).drawerLayout;
                    drawerLayout.closeDrawer(GravityCompat.START, false);
                } else {
                    DrawerMainBinding openBinding = (DrawerMainBinding) activity.getDataBinding();
                    View openRoot = ((DrawerMainBinding) activity.getDataBinding()).menuLayout.getRoot();
                    openBinding.drawerLayout.openDrawer(openRoot);
                }
                break;
            }
            case 1: {
                int noneValue = MainActivity.noneValue;
                // JSONObject.put declares JSONException. Mocking records whether the route service
                // is running at the moment of the click.
                try {
                    ReportManager.getInstance().reportAllPlatform("ClickRoute", new JSONObject()
                            .put("Source","SettingRoute")
                            .put("Mocking", DataMigrationUtils.isRouteServiceRunning(activity)));
                } catch (JSONException e) {
                    // sneakyThrow always throws, so this throw only ends the branch. The original
                    // JSONException reaches the caller unwrapped, even though onClick declares no
                    // checked exceptions.
                    throw sneakyThrow(e);
                }
                activity.startActivity(new Intent(activity, RouteActivity.class));
                break;
            }
            case 2: MainActivity.openTeleport(activity); break;
            case 3: MainActivity.openDiscountIfActive(activity); break;
            case 4: MainActivity.handleLayoutClick(activity); break;
            // Cases 5 and 6 open the same subscription page and differ only in the source extra,
            // "VipIcon" versus "homepagebanner".
            case 5: { int noneValue = MainActivity.noneValue;activity.startActivity(new Intent(activity, UpgradeActivity.class)
                        .putExtra("source", "VipIcon")
                        .putExtra("type", "normalsubscriptionpage"));
                break; }
            case 6: { int noneValue = MainActivity.noneValue;activity.startActivity(new Intent(activity, UpgradeActivity.class)
                        .putExtra("source", "homepagebanner")
                        .putExtra("type", "normalsubscriptionpage"));
                break; }
            case 7: MainActivity.openFavorites(activity); break;
            case 8: MainActivity.openHistoryChecked(activity); break;
            case 9: MainActivity.openChangeGpsLocation(activity); break;
            case 10: { int noneValue = MainActivity.noneValue;ReportManager.getInstance().reportAllPlatform("ClickSettings", new JSONObject());
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break; }
            case 11: { int noneValue = MainActivity.noneValue;ReportManager.getInstance().reportAllPlatform("ClickRateus", new JSONObject());
                openMarket(); break; }
            case 12: { int noneValue = MainActivity.noneValue;ReportManager.getInstance().reportAllPlatform("ClickShareus", new JSONObject());
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the localized share string followed directly by the store
                // URL, with no space between them. For package a.b the URL ends in details?id=a.b.
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        activity.getString(R.string.setting_share)
                        + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                sendIntent.setType("text/plain");
                // createChooser shows the app picker every time, titled with the app name, instead
                // of reusing a remembered share target.
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.app_name)));
                break; }
            // Cases 13 and 17 open the same guide with how set to "how" and differ only in the
            // source extra.
            case 13: { int noneValue = MainActivity.noneValue;ReportManager.getInstance().reportAllPlatform("ClickHowtoUse", new JSONObject());
                activity.startActivity(new Intent(activity, AlmostThereActivity.class)
                        .putExtra("how", "how")
                        .putExtra("source", "SettingsHowToUse"));
                break; }
            case 14: MainActivity.openMockLocation(activity); break;
            case 15: MainActivity.handleMenuClick(activity); break;
            case 16: { int noneValue = MainActivity.noneValue;activity.startActivity(new Intent(activity, SearchCityActivity.class)
                        .putExtra("from", 1));
                break; }
            case 17: { int noneValue = MainActivity.noneValue;ReportManager.getInstance().reportAllPlatform("ClickHomepageGuide", new JSONObject());
                activity.startActivity(new Intent(activity, AlmostThereActivity.class)
                        .putExtra("how", "how")
                        .putExtra("source", "HomePageGuide"));
                break; }
            case 18: MainActivity.openHistory(activity); break;
            case 19: MainActivity.openFavoriteHistory(activity); break;
            case 20: { int noneValue = MainActivity.noneValue;activity.startActivity(new Intent(activity, MapModeActivity.class));
                break; }
            default: { int noneValue = MainActivity.noneValue;activity.startActivity(new Intent(activity, UpgradeActivity.class));
                break; }
        }
    }

    private void openMarket() {
        final String packageName = activity.getPackageName();
        boolean isActivityFound = false;
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName));
        // Flags 0 adds no filter. An empty list skips the loop and goes straight to the web
        // fallback.
        List<ResolveInfo> resolveInfoList = activity.getPackageManager().queryIntentActivities(rateIntent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // NEW_TASK opens the store in its own task, and RESET_TASK_IF_NEEDED brings that
                // task to this page rather than to an older screen left in it.
                rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // Pinning the component sends the intent only to the Play Store activity, so no
                // chooser appears even if other store apps handle market links.
                rateIntent.setComponent(name);
                activity.startActivity(rateIntent);
                isActivityFound = true;
                break;
            }
        }
        if (!isActivityFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            // The web fallback names no component, so the system picks a handler for https links.
            // If there is none, startActivity throws, and this method does not catch it.
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(webIntent);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so no check
        // runs and the same exception object is thrown.
        throw (T) thrown;
    }
}
