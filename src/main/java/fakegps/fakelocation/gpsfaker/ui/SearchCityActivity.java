package fakegps.fakelocation.gpsfaker.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.CitySearchBinding;
import app.loading.LoadingDialog;
import app.report.ReportManager;
import app.status.BaseActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vt.lib.fenvalin.FenvaLinManager;

import fakegps.fakelocation.gpsfaker.ad.AdPlaceType;
import fakegps.fakelocation.gpsfaker.ad.AdPlacementType;
import fakegps.fakelocation.gpsfaker.ad.AdRewardedType;
import fakegps.fakelocation.gpsfaker.adaper.LocationHistoryAdapter;
import fakegps.fakelocation.gpsfaker.adaper.LocationResultAdapter;
import fakegps.fakelocation.gpsfaker.geocoding.GeocodingDispatcher;
import fakegps.fakelocation.gpsfaker.geocoding.SearchListener;
import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult;
import fakegps.fakelocation.gpsfaker.model.MockMessageModel;
import fakegps.fakelocation.gpsfaker.model.PoiInfoModel;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches a place by text on the app's geocoding server and lists the hits; below the search box
 * the last ten picked places are kept (preferences "search_city", JSON under "list"). A picked hit
 * is geocoded if it still needs coordinates, saved in the history, and then handed on:
 * <ul>
 * <li>to the caller, when it was opened for a result ({@link #start} or a result launcher): RESULT_OK
 * with the extra "poiInfo" (a PoiInfoModel);</li>
 * <li>otherwise (extra "from" 1, the home page) to MockLocationActivity (extra "place", a
 * MockMessageModel), after a rewarded ad of the main group unless the user is VIP.</li>
 * </ul>
 * The extra "from" names the opener for reports: 1 home page, 2 change GPS location, 3 my location,
 * 4 route begin, 5 route end.
 */
public final class SearchCityActivity extends BaseActivity {
    private static final String HISTORY_KEY = "list";

    /** This screen's binding (a CitySearchBinding); null once the screen is destroyed. */
    public ViewDataBinding binding;

    private int from;
    private Dialog dialog;
    private List<LocationResult> locationList = new ArrayList<>();
    private SharedPreferences locationPreferences;
    private LocationResultAdapter locationResultAdapter;
    private LocationHistoryAdapter locationHistoryAdapter;
    private GeocodingDispatcher geocodingDispatcher;

    /** What GeocodingFromServer.search reports to: the places found, or none. */
    public interface SearchCityListener extends SearchListener {
        void onResults(List<LocationResult> results);

        void onNoResults();
    }

    /**
     * Opens the search for a caller that takes the picked place back (request code = from): it
     * arrives in the caller's onActivityResult as RESULT_OK with the extra "poiInfo".
     */
    public static void start(int from, Activity activity) {
        activity.startActivityForResult(new Intent(activity, SearchCityActivity.class).putExtra("from", from), from);
    }

    public static Dialog getDialog(SearchCityActivity activity) {
        return activity.dialog;
    }

    public static int getFrom(SearchCityActivity activity) {
        return activity.from;
    }

    public static List<LocationResult> getLocationList(SearchCityActivity activity) {
        return activity.locationList;
    }

    public static void setLocationList(SearchCityActivity activity, List<LocationResult> list) {
        activity.locationList = new ArrayList<>(list);
    }

    public static SharedPreferences getLocationPreferences(SearchCityActivity activity) {
        return activity.locationPreferences;
    }

    public static LocationResultAdapter getLocationResultAdapter(SearchCityActivity activity) {
        return activity.locationResultAdapter;
    }

    /** The opener's page name, as the reports spell it. */
    public static String getSourceName(SearchCityActivity activity) {
        switch (activity.from) {
            case 2:
                return "ChangeGPSLocation";
            case 3:
                return "MyLocation";
            case 4:
                return "RouteBeginLocation";
            case 5:
                return "RouteEndLocation";
            default:
                return "Homepage";
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search_city_z;
    }

    @Override
    public void initView() {
        binding = getDataBinding();
        CitySearchBinding citySearchBinding = (CitySearchBinding) binding;
        from = getIntent().getIntExtra("from", 1);
        locationPreferences = getSharedPreferences("search_city", Context.MODE_PRIVATE);
        dialog = new LoadingDialog(this);
        geocodingDispatcher = new GeocodingDispatcher(this);
        locationResultAdapter = new LocationResultAdapter(new SearchResultClickListener(this, 0));
        locationHistoryAdapter = new LocationHistoryAdapter(new SearchResultClickListener(this, 1));
        citySearchBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        citySearchBinding.ivBack.setOnClickListener(new SearchCityClickListener(this, 0));
        citySearchBinding.ivSearch.setOnClickListener(new SearchCityClickListener(this, 1));
        citySearchBinding.delHistory.setOnClickListener(new SearchCityClickListener(this, 2));
        citySearchBinding.editSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    public void initData() {
        String json = locationPreferences.getString(HISTORY_KEY, "");
        List<LocationResult> saved = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                saved = new Gson().fromJson(json, new TypeToken<List<LocationResult>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationList = saved == null ? new ArrayList<>() : new ArrayList<>(saved);
        showHistory();
        if (!isVip()) {
            FenvaLinManager.getInstance().loadNativeAdWithCallback(AdPlaceType.SEARCH_MAIN.getType(), ((CitySearchBinding) binding).adLayout, new ActivityAdCallback(this, 2));
            String rewardType = AdRewardedType.GROUP_A.getType();
            if (!FenvaLinManager.getInstance().isRewardedAvaliable(rewardType)) {
                FenvaLinManager.getInstance().startLoadRewardedAdList(rewardType);
                FenvaLinManager.getInstance().loadRewardedAdPosition(rewardType);
            }
        }
    }

    @Override
    public void initViewModel() {
    }

    @Override
    public void initObserver() {
    }

    @Override
    protected void onDestroy() {
        geocodingDispatcher.cancel2();
        if (dialog != null) {
            dialog.dismiss();
        }
        binding = null;
        super.onDestroy();
    }

    /** The history list under the search box, with its header only when there is something to show. */
    private void showHistory() {
        CitySearchBinding citySearchBinding = (CitySearchBinding) binding;
        locationHistoryAdapter.setData(locationList);
        citySearchBinding.mRecyclerView.setAdapter(locationHistoryAdapter);
        citySearchBinding.mRecyclerView.setVisibility(View.VISIBLE);
        citySearchBinding.citySearchFailureView.setVisibility(View.GONE);
        citySearchBinding.history.setVisibility(locationList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private boolean isVip() {
        return getSharedPreferences("VIP", Context.MODE_PRIVATE).getBoolean("vip", false);
    }

    private void showDialog() {
        if (!isFinishing() && dialog != null) {
            dialog.show();
        }
    }

    public static void exitWithReport(SearchCityActivity activity) {
        try {
            ReportManager.getInstance().reportAllPlatform("ClickSearchBack", new JSONObject().put("searchpage", getSourceName(activity)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.finish();
    }

    /** Searches the text of the search box; an empty text shows the failure view at once. */
    public static void searchCity(SearchCityActivity activity) {
        CitySearchBinding citySearchBinding = (CitySearchBinding) activity.binding;
        String query = citySearchBinding.editSearch.getText() == null ? "" : citySearchBinding.editSearch.getText().toString().trim();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(citySearchBinding.editSearch.getWindowToken(), 0);
        }
        activity.showDialog();
        activity.geocodingDispatcher.search(query, new SearchCityCallback(activity, 0));
    }

    public static void clearSearchHistory(SearchCityActivity activity) {
        activity.locationList = new ArrayList<>();
        activity.locationPreferences.edit().remove(HISTORY_KEY).apply();
        activity.showHistory();
    }

    /** The keyboard's search (or done) key searches like the search button. */
    public static void onEditorAction(SearchCityActivity activity, int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            searchCity(activity);
        }
    }

    /** A search hit: geocoded if needed, then SearchCityCallback kind 0 saves it and selects it. */
    public static void onLocationItemClick(SearchCityActivity activity, LocationResult locationResult) {
        activity.showDialog();
        activity.geocodingDispatcher.onClickLocationItem(locationResult, new SearchCityCallback(activity, 0));
    }

    /** A history entry: already geocoded when saved; SearchCityCallback kind 1 selects it. */
    public static void onHistoryItemClick(SearchCityActivity activity, LocationResult locationResult) {
        activity.showDialog();
        activity.geocodingDispatcher.onClickLocationItem(locationResult, new SearchCityCallback(activity, 1));
    }

    /**
     * A caller waiting for the place, or a VIP user, gets it at once. Otherwise a rewarded ad of the
     * main group is shown first (SearchCityRewardedAdListener opens the place when it closes); with
     * no ad ready the place is opened at once while the next ad loads.
     */
    public static void selectAfterVipCheck(SearchCityActivity activity, LocationResult locationResult) {
        if (activity.getCallingActivity() != null || activity.isVip()) {
            applyLocationResult(activity, locationResult);
            return;
        }
        FenvaLinManager.getInstance().registerFenvaLinRewardedAdListener(new SearchCityRewardedAdListener(activity, locationResult));
        FenvaLinManager.getInstance().showRewardedAdWithPlacementAndTypeCallback(AdRewardedType.GROUP_A.getType(),
                AdPlacementType.GROUP_A_SEARCH.getType(), new androidx.privacysandbox.ads.adservices.java.internal.a_2(18, activity, locationResult));
    }

    /** Opens the mock screen at the place (the rewarded ad, if any, is over). */
    public static void openMockLocationDirect(SearchCityActivity activity, LocationResult locationResult) {
        FenvaLinManager.getInstance().unregisterFenvaLinRewardedAdListener();
        if (activity.isFinishing()) {
            return;
        }
        MockMessageModel place = new MockMessageModel();
        place.setLocationModel(toPoiInfo(locationResult));
        activity.startActivity(new Intent(activity, MockLocationActivity.class)
                .putExtra("place", place)
                .putExtra("source", getSourceName(activity)));
        activity.finish();
    }

    /** Hands the place to the caller waiting for it, or else opens the mock screen there. */
    public static void applyLocationResult(SearchCityActivity activity, LocationResult locationResult) {
        if (activity.getCallingActivity() == null) {
            openMockLocationDirect(activity, locationResult);
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("poiInfo", toPoiInfo(locationResult)));
        activity.finish();
    }

    private static PoiInfoModel toPoiInfo(LocationResult locationResult) {
        String name = TextUtils.isEmpty(locationResult.address) ? locationResult.city : locationResult.address;
        return new PoiInfoModel(new LatLng(locationResult.latitude, locationResult.longitude),
                name == null ? "" : name, String.valueOf(System.currentTimeMillis()), 0);
    }
}
