/*
 * Receives geocoding results for the city search page and updates its views. As a search callback
 * it fills the result list or shows the failure view; as a click callback it gets a single
 * LocationResult or a failure. The kind given at construction separates a fresh search result (0)
 * from a history entry (any other value). A fresh result is reported, pushed to the front of the
 * saved history capped at ten, and persisted as JSON; a history entry is only reported. Both kinds
 * then pass through the activity's VIP check. Every path starts by dismissing the activity's
 * progress dialog if there is one.
 */
package fakegps.fakelocation.gpsfaker.ui;

import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;

import app.databinding.CitySearchBinding;
import app.report.ReportManager;

import fakegps.fakelocation.gpsfaker.geocoding.GeocodingClickCallback;
import fakegps.fakelocation.gpsfaker.geocoding.GeocodingSearchCallback;
import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SearchCityCallback implements GeocodingClickCallback, GeocodingSearchCallback {
    /**
     * 0 for a result picked from a fresh search, any other value for a history entry; only
     * onFailed and onSuccess read it.
     */
    public final int kind;
    final SearchCityActivity activity;

    public SearchCityCallback(SearchCityActivity searchCityActivity, int i) {
        this.kind = i;
        this.activity = searchCityActivity;
    }

    @Override // fakegps.fakelocation.gpsfaker.geocoding.GeocodingClickCallback
    public final void onFailed() {
        int i = this.kind;
        SearchCityActivity searchCityActivity = this.activity;
        // Both kinds fail the same way: hide the result list and show the failure view.
        switch (i) {
            case 0:
                try {
                    if (SearchCityActivity.getDialog(searchCityActivity) != null) {
                        SearchCityActivity.getDialog(searchCityActivity).dismiss();
                    }
                    ((CitySearchBinding) searchCityActivity.binding).mRecyclerView.setVisibility(View.GONE);
                    ((CitySearchBinding) searchCityActivity.binding).citySearchFailureView.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    if (SearchCityActivity.getDialog(searchCityActivity) != null) {
                        SearchCityActivity.getDialog(searchCityActivity).dismiss();
                    }
                    ((CitySearchBinding) searchCityActivity.binding).mRecyclerView.setVisibility(View.GONE);
                    ((CitySearchBinding) searchCityActivity.binding).citySearchFailureView.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    @Override // fakegps.fakelocation.gpsfaker.geocoding.GeocodingSearchCallback
    public final void onSearchFail() {
        SearchCityActivity searchCityActivity = this.activity;
        if (SearchCityActivity.getDialog(searchCityActivity) != null) {
            SearchCityActivity.getDialog(searchCityActivity).dismiss();
        }
        ViewDataBinding viewDataBinding = searchCityActivity.binding;
        // With a null binding only the dialog is dismissed.
        if (viewDataBinding != null) {
            ((CitySearchBinding) viewDataBinding).mRecyclerView.setVisibility(View.GONE);
            ((CitySearchBinding) searchCityActivity.binding).citySearchFailureView.setVisibility(View.VISIBLE);
        }
    }

    @Override // fakegps.fakelocation.gpsfaker.geocoding.GeocodingSearchCallback
    public final void onSearchSuccess(List list) {
        SearchCityActivity searchCityActivity = this.activity;
        if (SearchCityActivity.getDialog(searchCityActivity) != null) {
            SearchCityActivity.getDialog(searchCityActivity).dismiss();
        }
        // A null or empty list counts as failure and falls through to onSearchFail at the end.
        // That method dismisses the same dialog again, and a second dismiss has no further effect.
        if (list != null && !list.isEmpty()) {
            // With a null binding, a non-empty result is dropped without touching any view.
            if (searchCityActivity.binding != null) {
                Iterator it = list.iterator();
                // Each result's toString is logged at error level under the Location tag.
                while (it.hasNext()) {
                    LocationResult locationResult = (LocationResult) it.next();
                    StringBuilder sb = new StringBuilder("");
                    sb.append(locationResult);
                    Log.e("Location", sb.toString());
                }
                ((CitySearchBinding) searchCityActivity.binding).mRecyclerView.setAdapter(SearchCityActivity.getLocationResultAdapter(searchCityActivity));
                SearchCityActivity.getLocationResultAdapter(searchCityActivity).setData(list);
                ((CitySearchBinding) searchCityActivity.binding).history.setVisibility(View.GONE);
                ((CitySearchBinding) searchCityActivity.binding).mRecyclerView.setVisibility(View.VISIBLE);
                ((CitySearchBinding) searchCityActivity.binding).citySearchFailureView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        onSearchFail();
    }

    @Override // fakegps.fakelocation.gpsfaker.geocoding.GeocodingClickCallback
    public final void onSuccess(LocationResult locationResult) {
        int i = this.kind;
        SearchCityActivity searchCityActivity = this.activity;
        switch (i) {
            case 0:
                if (SearchCityActivity.getDialog(searchCityActivity) != null) {
                    SearchCityActivity.getDialog(searchCityActivity).dismiss();
                }
                try {
                    // Source values 2 to 5 map to named pages, and any other value reports
                    // Homepage. For example, a source of 4 reports RouteBeginLocation.
                    ReportManager.getInstance().reportAllPlatform("ClickLocationSearchResult", new JSONObject().put("searchpage", SearchCityActivity.getFrom(searchCityActivity) == 2 ? "ChangeGPSLocation" : SearchCityActivity.getFrom(searchCityActivity) == 3 ? "MyLocation" : SearchCityActivity.getFrom(searchCityActivity) == 4 ? "RouteBeginLocation" : SearchCityActivity.getFrom(searchCityActivity) == 5 ? "RouteEndLocation" : "Homepage"));
                } catch (JSONException e) {
                    // A failure to build the report payload is printed, and the selection still
                    // goes on.
                    e.printStackTrace();
                }
                // The newest pick goes to index 0. Duplicates are not removed, so choosing the
                // same place twice stores it twice.
                SearchCityActivity.getLocationList(searchCityActivity).add(0, locationResult);
                // Trims to the ten newest. For example, ten saved entries plus one new pick make
                // eleven, and subList keeps indexes 0 to 9, dropping the oldest.
                if (SearchCityActivity.getLocationList(searchCityActivity).size() > 10) {
                    SearchCityActivity.setLocationList(searchCityActivity, SearchCityActivity.getLocationList(searchCityActivity).subList(0, 10));
                }
                try {
                    // The whole list is saved as JSON under the list key. A serialization error is
                    // swallowed, so the list in memory can then differ from the stored one.
                    SearchCityActivity.getLocationPreferences(searchCityActivity).edit().putString("list", new Gson().toJson(SearchCityActivity.getLocationList(searchCityActivity))).apply();
                } catch (Exception ignored) {
                }
                // History is updated before selectAfterVipCheck runs, whatever that check then
                // decides.
                SearchCityActivity.selectAfterVipCheck(searchCityActivity, locationResult);
                return;
            // A history pick leaves the history list untouched and only reports the click.
            default:
                if (SearchCityActivity.getDialog(searchCityActivity) != null) {
                    SearchCityActivity.getDialog(searchCityActivity).dismiss();
                }
                try {
                    // This branch takes the page name from getSourceName rather than the inline
                    // mapping used for fresh results.
                    ReportManager.getInstance().reportAllPlatform("ClickSearchHistoryItem", new JSONObject().put("searchpage", SearchCityActivity.getSourceName(searchCityActivity)));
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                SearchCityActivity.selectAfterVipCheck(searchCityActivity, locationResult);
                return;
        }
    }
}
