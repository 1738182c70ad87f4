/*
 * Turns an inflated layout into its generated ViewDataBinding. A static SparseIntArray maps each
 * R.layout id to a private constant from 1 to 19, and getDataBinder switches on that constant,
 * checks the root view's tag string, and builds the matching binding class. getLayoutId goes the
 * other way, from a tag string to an R.layout id, through a nested holder map. Layout ids or tags
 * that are not in the tables give null or 0, so bindings for them must come from the mapper that
 * collectDependencies returns.
 */
package fakegps.fakelocation.gpsfaker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import fakegps.fakelocation.mocklocation.gpsfaker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.DialogInputSpeedBinding;
import app.databinding.ActivityAlmostThereBinding;
import app.databinding.DialogPointTypeBinding;
import app.databinding.ActivityGuideBinding;
import app.databinding.ItemHistorySearchCityBinding;
import app.databinding.RecyclerPageBindingImpl;
import app.databinding.MessageDialogBindingImpl;
import app.databinding.DrawerMainBindingImpl;
import app.databinding.TitleItemBindingImpl;
import app.databinding.MapPageBindingImpl;
import app.databinding.MenuPageBindingImpl;
import app.databinding.MapScreenBindingImpl;
import app.databinding.NavigationPanelBindingImpl;
import app.databinding.CitySearchBindingImpl;
import app.databinding.MapScreenBindingImpl2;
import app.databinding.StartupScreenBindingImpl;
import app.databinding.PermissionTutorialBindingImpl;
import app.databinding.MainScreenBinding;
import app.databinding.PaywallBinding;
import app.databinding.PaywallSecondaryBinding;
import app.databinding.PaywallTertiaryBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local switch keys start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats 0 as "not one of this app's layouts"; a new layout needs a fresh
     * positive value here, an entry in the lookup below, and a case in the switch.
     */
    private static final int LAYOUT_ACTIVITYALMOSTTHERE = 1;

    private static final int LAYOUT_ACTIVITYGUIDE = 2;

    private static final int LAYOUT_ACTIVITYHISTORY = 3;

    private static final int LAYOUT_ACTIVITYMAIN = 4;

    private static final int LAYOUT_ACTIVITYMAPMODE = 5;

    private static final int LAYOUT_ACTIVITYNAVI = 6;

    private static final int LAYOUT_ACTIVITYSEARCHCITY = 7;

    private static final int LAYOUT_ACTIVITYSELECTLOCATION = 8;

    private static final int LAYOUT_ACTIVITYSETTING = 9;

    private static final int LAYOUT_ACTIVITYSTARTUP = 10;

    private static final int LAYOUT_ACTIVITYTELEPORT = 11;

    private static final int LAYOUT_ACTIVITYUPGRADE = 12;

    private static final int LAYOUT_DIALOGINPUTSPEED = 13;

    private static final int LAYOUT_DIALOGPOINTTYPE = 14;

    private static final int LAYOUT_ITEMHISOTRYSEARCHCITY = 15;

    private static final int LAYOUT_ITEMTITLE = 16;

    private static final int LAYOUT_ITEMWEATHERSEARCHCITY = 17;

    private static final int LAYOUT_LAYOUTMAINDRAWER = 18;

    private static final int LAYOUT_LAYOUTMAINZ = 19;

    /**
     * The capacity of 19 is one slot per layout constant above; it is an initial size only, so
     * adding a layout does not overflow it.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP
            = new SparseIntArray(19);
    static {
        // Keys are resource ids and values are the local constants, so each put must pair a layout
        // with the constant its switch case expects, or the wrong binding class is built.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_almost_there_z, LAYOUT_ACTIVITYALMOSTTHERE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_z, LAYOUT_ACTIVITYGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_z, LAYOUT_ACTIVITYHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_z, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_mode_z, LAYOUT_ACTIVITYMAPMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_navi_z, LAYOUT_ACTIVITYNAVI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_city_z, LAYOUT_ACTIVITYSEARCHCITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_location, LAYOUT_ACTIVITYSELECTLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_z, LAYOUT_ACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_startup, LAYOUT_ACTIVITYSTARTUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teleport, LAYOUT_ACTIVITYTELEPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade_z, LAYOUT_ACTIVITYUPGRADE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_speed_z, LAYOUT_DIALOGINPUTSPEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_point_type_z, LAYOUT_DIALOGPOINTTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hisotry_search_city, LAYOUT_ITEMHISOTRYSEARCHCITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_z, LAYOUT_ITEMTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_search_city_z, LAYOUT_ITEMWEATHERSEARCHCITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_drawer, LAYOUT_LAYOUTMAINDRAWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_z, LAYOUT_LAYOUTMAINZ);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.activity_guide_z yields 2 and reaches the LAYOUT_ACTIVITYGUIDE
        // case, while a layout id from another module yields 0 and falls through to the null
        // return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view's tag, written at inflation, records which layout file (including any
            // resource qualifier folder) was used; without it the variant cannot be told apart, so
            // an untagged root is an error rather than a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYALMOSTTHERE: {
                    // Each case compares the tag against the exact "folder/name_0" string, and any
                    // other tag throws IllegalArgumentException with the received value, so a tag
                    // and its case must stay in step.
                    if("layout/activity_almost_there_z_0".equals(tag)) {
                        return new ActivityAlmostThereBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_almost_there_z is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGUIDE: {
                    if("layout/activity_guide_z_0".equals(tag)) {
                        return new ActivityGuideBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_guide_z is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHISTORY: {
                    if("layout/activity_history_z_0".equals(tag)) {
                        return new RecyclerPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_history_z is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if("layout/activity_main_z_0".equals(tag)) {
                        return new DrawerMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_z is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAPMODE: {
                    if("layout/activity_map_mode_z_0".equals(tag)) {
                        return new MapPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_map_mode_z is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNAVI: {
                    if("layout/activity_navi_z_0".equals(tag)) {
                        return new MapScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_navi_z is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSEARCHCITY: {
                    if("layout/activity_search_city_z_0".equals(tag)) {
                        return new CitySearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search_city_z is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSELECTLOCATION: {
                    if("layout/activity_select_location_0".equals(tag)) {
                        return new MapScreenBindingImpl2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_location is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTING: {
                    if("layout/activity_setting_z_0".equals(tag)) {
                        return new StartupScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting_z is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSTARTUP: {
                    if("layout/activity_startup_0".equals(tag)) {
                        return new PermissionTutorialBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_startup is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTELEPORT: {
                    if("layout/activity_teleport_0".equals(tag)) {
                        return new MainScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_teleport is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUPGRADE: {
                    // activity_upgrade_z has three layout files, in layout-h640dp, layout and
                    // layout-h200dp, and the resource system picks one by screen height; each
                    // gives a different tag and a different binding class. The tags are distinct
                    // strings, so the order of these checks does not change the result.
                    if("layout-h640dp/activity_upgrade_z_0".equals(tag)) {
                        return new PaywallSecondaryBinding(component, view);
                    }
                    if("layout/activity_upgrade_z_0".equals(tag)) {
                        return new PaywallTertiaryBinding(component, view);
                    }
                    if("layout-h200dp/activity_upgrade_z_0".equals(tag)) {
                        return new PaywallBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_upgrade_z is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGINPUTSPEED: {
                    if("layout/dialog_input_speed_z_0".equals(tag)) {
                        return new DialogInputSpeedBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_input_speed_z is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPOINTTYPE: {
                    if("layout/dialog_point_type_z_0".equals(tag)) {
                        return new DialogPointTypeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_point_type_z is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHISOTRYSEARCHCITY: {
                    if("layout/item_hisotry_search_city_0".equals(tag)) {
                        return new ItemHistorySearchCityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_hisotry_search_city is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTITLE: {
                    if("layout/item_title_z_0".equals(tag)) {
                        return new MessageDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_title_z is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMWEATHERSEARCHCITY: {
                    if("layout/item_weather_search_city_z_0".equals(tag)) {
                        return new TitleItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_weather_search_city_z is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMAINDRAWER: {
                    if("layout/layout_main_drawer_0".equals(tag)) {
                        return new MenuPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_main_drawer is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMAINZ: {
                    if("layout/layout_main_z_0".equals(tag)) {
                        return new NavigationPanelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_main_z is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in the lookup; null tells the caller that this
        // mapper has no binding for it.
        return null;
    }

    /**
     * The array form takes the root views of a layout that inflates to several top-level views;
     * here every path returns null, and a known layout id only adds a tag check on views[0] that
     * throws if that view has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array has no first view to read a tag from, so it returns null before indexing.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The layout id for a root tag such as "layout/activity_main_z_0", or 0 for a tag of another
     * module.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag cannot be a map key worth looking up, so it maps straight to 0, the same
        // answer as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // The three activity_upgrade_z tags all map to R.layout.activity_upgrade_z, so this lookup
        // loses which variant the tag named; a missing key gives null, which is turned into 0.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * The app's layouts declare no variables, so the only BR id is 0, "_all".
     */
    @Override
    public String convertBrIdToString(int localId) {
        // For example, 0 returns "_all" and 1 returns null; no other ids are handled.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The adapters library is the only dependency with a mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Only one mapper is added, matching the list's initial capacity of 1.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Kept in a nested class so its static map is built on the first getLayoutId call rather than
     * when the outer mapper class loads.
     */
    private static class InnerLayoutIdLookup {
        /**
         * The initial capacity of 21 matches the 21 entries below; HashMap rounds it up to 32
         * buckets with a resize threshold of 24, so filling it causes no rehash.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

        static {
            sKeys.put("layout/activity_almost_there_z_0", R.layout.activity_almost_there_z);
            sKeys.put("layout/activity_guide_z_0", R.layout.activity_guide_z);
            sKeys.put("layout/activity_history_z_0", R.layout.activity_history_z);
            sKeys.put("layout/activity_main_z_0", R.layout.activity_main_z);
            sKeys.put("layout/activity_map_mode_z_0", R.layout.activity_map_mode_z);
            sKeys.put("layout/activity_navi_z_0", R.layout.activity_navi_z);
            sKeys.put("layout/activity_search_city_z_0", R.layout.activity_search_city_z);
            sKeys.put("layout/activity_select_location_0", R.layout.activity_select_location);
            sKeys.put("layout/activity_setting_z_0", R.layout.activity_setting_z);
            sKeys.put("layout/activity_startup_0", R.layout.activity_startup);
            sKeys.put("layout/activity_teleport_0", R.layout.activity_teleport);
            sKeys.put("layout-h640dp/activity_upgrade_z_0", R.layout.activity_upgrade_z);
            sKeys.put("layout/activity_upgrade_z_0", R.layout.activity_upgrade_z);
            sKeys.put("layout-h200dp/activity_upgrade_z_0", R.layout.activity_upgrade_z);
            sKeys.put("layout/dialog_input_speed_z_0", R.layout.dialog_input_speed_z);
            sKeys.put("layout/dialog_point_type_z_0", R.layout.dialog_point_type_z);
            sKeys.put("layout/item_hisotry_search_city_0", R.layout.item_hisotry_search_city);
            sKeys.put("layout/item_title_z_0", R.layout.item_title_z);
            sKeys.put("layout/item_weather_search_city_z_0", R.layout.item_weather_search_city_z);
            sKeys.put("layout/layout_main_drawer_0", R.layout.layout_main_drawer);
            sKeys.put("layout/layout_main_z_0", R.layout.layout_main_z);
        }
    }
}
