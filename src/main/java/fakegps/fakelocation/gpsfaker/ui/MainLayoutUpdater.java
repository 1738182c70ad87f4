/*
 * Runnable that sets the visibility of views in the main layout through the activity's data
 * binding. It applies one fixed set of changes, chosen by the type given at construction, each
 * time it runs.
 */
package fakegps.fakelocation.gpsfaker.ui;

import android.view.View;

import app.databinding.DrawerMainBinding;

/**
 * Runnable for MainActivity layout visibility updates.
 *
 * Types:
 *   0 = show routing indicator, 1 = hide routing indicator, 2 = show jumping indicator,
 *   3 = hide jumping indicator and location flag, 4 = hide ad, item4 and timer layouts,
 *   any other = hide jumping indicator, keep location flag
 */
public final class MainLayoutUpdater implements Runnable {

    /**
     * Selects the set of changes run applies. Values other than 0 to 4, including negatives, take
     * the default branch.
     */
    private final int type;
    private final MainActivity activity;

    public MainLayoutUpdater(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            // Showing the routing indicator also returns the jump controls to idle (jumping
            // hidden, jumpIcon shown). INVISIBLE hides a view but keeps its space in the layout.
            case 0: { int noneValue = MainActivity.noneValue;((DrawerMainBinding)activity.getDataBinding()).mainLayout.routing.setVisibility(View.VISIBLE);
                ((DrawerMainBinding)activity.getDataBinding()).mainLayout.routeIcon.setVisibility(View.INVISIBLE);
                ((DrawerMainBinding)activity.getDataBinding()).mainLayout.jumping.setVisibility(View.INVISIBLE);
                ((DrawerMainBinding)activity.getDataBinding()).mainLayout.jumpIcon.setVisibility(View.VISIBLE);
                ((DrawerMainBinding)activity.getDataBinding()).mainLayout.mylocationFlag.setVisibility(View.VISIBLE); break; }
            // Routing off brings routeIcon back and makes the location flag GONE, which removes
            // its space rather than just hiding it.
            case 1: { int noneValue = MainActivity.noneValue;((DrawerMainBinding)activity.getDataBinding()).mainLayout.routing.setVisibility(View.INVISIBLE);
                ((DrawerMainBinding)activity.getDataBinding()).mainLayout.routeIcon.setVisibility(View.VISIBLE);
                ((DrawerMainBinding)activity.getDataBinding()).mainLayout.mylocationFlag.setVisibility(View.GONE); break; }
            // Unlike case 0, this leaves the routing views as they are.
            case 2: { int noneValue = MainActivity.noneValue;((DrawerMainBinding)activity.getDataBinding()).mainLayout.jumping.setVisibility(View.VISIBLE);
                ((DrawerMainBinding)activity.getDataBinding()).mainLayout.jumpIcon.setVisibility(View.INVISIBLE);
                ((DrawerMainBinding)activity.getDataBinding()).mainLayout.mylocationFlag.setVisibility(View.VISIBLE); break; }
            // Case 3 and the default branch make the same jump-icon change and differ only in
            // whether the location flag ends GONE or VISIBLE.
            case 3: { int noneValue = MainActivity.noneValue;((DrawerMainBinding)activity.getDataBinding()).mainLayout.jumping.setVisibility(View.INVISIBLE);
                ((DrawerMainBinding)activity.getDataBinding()).mainLayout.jumpIcon.setVisibility(View.VISIBLE);
                ((DrawerMainBinding)activity.getDataBinding()).mainLayout.mylocationFlag.setVisibility(View.GONE); break; }
            case 4: { int noneValue = MainActivity.noneValue;((DrawerMainBinding)activity.getDataBinding()).mainLayout.adLayout.setVisibility(View.GONE);
                ((DrawerMainBinding)activity.getDataBinding()).mainLayout.item4.setVisibility(View.GONE);
                ((DrawerMainBinding)activity.getDataBinding()).mainLayout.timerLayout.setVisibility(View.GONE); break; }
            default: { int noneValue = MainActivity.noneValue;((DrawerMainBinding)activity.getDataBinding()).mainLayout.jumping.setVisibility(View.INVISIBLE);
                ((DrawerMainBinding)activity.getDataBinding()).mainLayout.jumpIcon.setVisibility(View.VISIBLE);
                ((DrawerMainBinding)activity.getDataBinding()).mainLayout.mylocationFlag.setVisibility(View.VISIBLE); break; }
        }
    }
}
