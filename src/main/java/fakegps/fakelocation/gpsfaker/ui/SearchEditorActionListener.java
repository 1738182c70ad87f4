/*
 * Forwards every editor action id from the search field to SearchCityActivity. Returning false
 * marks the action as unhandled, so the default behaviour for that action still runs.
 */
package fakegps.fakelocation.gpsfaker.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener{

    private final SearchCityActivity activity;

    public SearchEditorActionListener(SearchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        SearchCityActivity.onEditorAction(activity, actionId);
        return false;
    }
}
