/*
 * Dispatches a click to one of three static SearchCityActivity handlers, chosen by the type fixed
 * at construction.
 */
package fakegps.fakelocation.gpsfaker.ui;

import android.view.View;

/**
 * Click listener for SearchCityActivity actions.
 * Types:
 *   0 = exit, 1 = searchCity button, any other = clearSearchHistory
 */
public final class SearchCityClickListener implements View.OnClickListener {

    /**
     * Only 0 and 1 are matched exactly. Every other value, including negatives, clears the search
     * history.
     */
    private final int type;
    private final SearchCityActivity activity;

    public SearchCityClickListener(SearchCityActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: SearchCityActivity.exitWithReport(activity); break;
            case 1: SearchCityActivity.searchCity(activity); break;
            default: SearchCityActivity.clearSearchHistory(activity); break;
        }
    }
}
