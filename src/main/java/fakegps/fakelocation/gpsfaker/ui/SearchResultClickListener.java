/*
 * One class serves as the item callback for both the search result list and the history list. It
 * passes the clicked LocationResult to a static SearchCityActivity handler chosen by type.
 */
package fakegps.fakelocation.gpsfaker.ui;

import fakegps.fakelocation.gpsfaker.adaper.LocationHistoryAdapter;
import fakegps.fakelocation.gpsfaker.adaper.LocationResultAdapter;
import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult;

/**
 * Click listener for search result/history adapter callbacks.
 * Types:
 *   0 = location adapter item clicked, any other = history adapter item clicked
 */
public final class SearchResultClickListener implements LocationResultAdapter.CallBack, LocationHistoryAdapter.CallBack {

    /**
     * Both callback interfaces share the onRootClick signature, so one method implements them. The
     * type, not which adapter called, decides the handler.
     */
    private final int type;
    private final SearchCityActivity activity;

    public SearchResultClickListener(SearchCityActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onRootClick(LocationResult model) {
        switch (type) {
            case 0: SearchCityActivity.onLocationItemClick(activity, model); break;
            default: SearchCityActivity.onHistoryItemClick(activity, model); break;
        }
    }
}
