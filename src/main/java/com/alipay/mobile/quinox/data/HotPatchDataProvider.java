/*
 * Keeps process-wide hot-patch state in static fields: a key/value map and three string sets
 * (fixed patch names, patch ids, bundle names), each locked on its own monitor. Every getter of a
 * set returns a copy made under that lock. The two coverage writers add one entry to a set, then
 * serialize the whole set and store it as a log-context extern param, so each call replaces the
 * last value with the full list so far. writeInstantRunRestartEffectLog compares the pending patch
 * list in default SharedPreferences with the in-memory fixed-patch set. It emits one behavior
 * event, then clears the stored keys.
 */
package com.alipay.mobile.quinox.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.quinox.utils.TraceLogger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotPatchDataProvider {
    private static final String TAG = "HotPatchDataProvider";
    /**
     * Guarded by synchronizing on the map itself; only getData and putData touch it.
     */
    private static final Map<String, Object> sHotPatchDataMap = new HashMap();
    /**
     * Each of these sets is guarded by its own monitor, so writes to one set never wait on another
     * set.
     */
    private static final Set<String> fixedPatchSet = new HashSet();
    private static final Set<String> fixedPatchIdSet = new HashSet();
    private static final Set<String> fixedBundleNameSet = new HashSet();
    public static final int RES_STATE_INDEX = 2;

    public static final String TIME_TRIG_TO_RPC_REQUEST = "timeTrigToRPCRequest";
    public static final String TIME_RPC_REQUEST = "timeRPCRequest";
    public static final String TIME_APP_START_TO_TRIG = "timeAPPStartToTrig";
    public static final String TIME_BEFORE_RPC_REQUEST = "timeBeforeRPCRequest";
    public static final String TIME_FINISH_RPC_REQUEST = "timeFinishRPCRequest";
    public static final String TIME_RPC_REQUEST_TO_INSTANTRUN = "timeRPCRequestToInstantRun";
    public static final String TIME_INSTANTRUN = "timeInstantRun";
    public static final String TIME_START_INSTANTRUN = "timeStartInstantRun";
    public static final String TIME_FINISH_INSTANTRUN = "timeFinishInstantRun";
    public static final String TIME_LOAD_NEW_PATCH = "timeFinishInstantRun";
    public static final String TIME_TRIGGERED_BY_COLDSTART = "timeTriggeredByColdStart";
    public static final String TIME_TRIGGERED_BY_RECOVERY= "timeTriggeredByRecovery";
    public static final String TIME_TRIGGERED_BY_GOBACKGROUND = "timeTriggeredByGoBackground";
    public static final String COLD_STARTUP_TRIG = "ColdStartUp";
    public static final String RECOVERY_TRIG = "Recovery";
    public static final String GO_BACKGROUND_TRIG = "GoBackground";
    public static final String RECOVERY_OUTTIME = "RecoveryOutTime";
    public static final String FIXED_TIME_EXCEPT_APPSTART = "FixedTimeExceptAppStart";
    public static final String ALL_FIXED_TIME = "AllFixedTime";
    public static final String DYNAMIC_RELEASE = "DynamicRelease";
    public static final String NEW_IR_PATCH_VERSION = "NewInstantRunPatchVersion";
    public static final String IR_FIXED_PATCHID = "InstantRunFixedPatchId";
    public static final String INSTANT_RUN_PATCHS_LIST = "InstantRunPatchsList";
    public static final String IR_FIXED_BUNDLENAME = "InstantRunFixedBundleName";
    public static final String IR_PATCH_ISSUE_DESC = "InstantRunPatchIssueDesc";
    public static final String APP_VERSION_OF_PATCH = "appVersionNameOfPatch";
    /**
     * Returns null both for an absent key and for a key explicitly stored with a null value.
     */
    public static Object getData(String key){
        Object object;
        synchronized (sHotPatchDataMap){
            object = sHotPatchDataMap.get(key);
        }
        return object == null? null : object;
    }
    public static void putData(String key, Object data){
        synchronized (sHotPatchDataMap){
            sHotPatchDataMap.put(key, data);
        }
    }

    /**
     * The copy is taken under the lock, so callers can iterate without it while other threads add
     * entries; later additions are not reflected in the returned set.
     */
    public static Set<String> getFixedPatch(){
        Set<String> patchSet;
        synchronized (fixedPatchSet){
            //protect patchSet
            patchSet = new HashSet<>(fixedPatchSet);
        }
        return patchSet;
    }
    public static void putFixedPatch(String jarName){
        synchronized (fixedPatchSet){
            fixedPatchSet.add(jarName);
        }
    }


    public static Set<String> getFixedPatchId(){
        Set<String> patchIdSet;
        synchronized (fixedPatchIdSet){
            //protect patchIdSet
            patchIdSet = new HashSet<>(fixedPatchIdSet);
        }
        return patchIdSet;
    }
    public static void putFixedPatchId(String patchId){
        synchronized (fixedPatchIdSet){
            fixedPatchIdSet.add(patchId);
        }
    }


    public static Set<String> getFixedBundleName(){
        Set<String> bundleNameSet;
        synchronized (fixedBundleNameSet){
            //protect bundleNameSet
            bundleNameSet = new HashSet<>(fixedBundleNameSet);
        }
        return bundleNameSet;
    }
    public static void putFixedBundleName(String bundleName){
        synchronized (fixedBundleNameSet){
            fixedBundleNameSet.add(bundleName);
        }
    }
    /**
     * Null or empty names are ignored and nothing is logged. Otherwise the param holds every
     * bundle name recorded so far, e.g. after "a" then "b" it becomes
     * [{"BundleName":"a"},{"BundleName":"b"}] in HashSet order.
     */
    public static void writeCoverageLogOfBundleName(String bundleName){
        if(bundleName == null || bundleName.isEmpty()){
            return;
        }
        HotPatchDataProvider.putFixedBundleName(bundleName);
        JSONArray bundleNameInfoItems = new JSONArray();
        try {
            for(String name:HotPatchDataProvider.getFixedBundleName()) {
                JSONObject bundleNameInfoItem = new JSONObject();
                bundleNameInfoItem.put("BundleName", name);
                bundleNameInfoItems.put(bundleNameInfoItem);
            }
        } catch (JSONException je) {
            TraceLogger.w(TAG, "write InstatntRun coverage log have jsonException!", je);
        }
        LoggerFactory.getLogContext().putBizExternParams(IR_FIXED_BUNDLENAME, bundleNameInfoItems.toString());
    }
    /**
     * Same cumulative scheme as writeCoverageLogOfBundleName, with each id under the key
     * "PatchId".
     */
    public static void writeCoverageLogOfPatchId(String patchId){
        if(patchId == null || patchId.isEmpty()){
            return;
        }
        HotPatchDataProvider.putFixedPatchId(patchId);
        JSONArray patchIdInfoItems = new JSONArray();
        try {
            for(String id:HotPatchDataProvider.getFixedPatchId()) {
                JSONObject bundleNameInfoItem = new JSONObject();
                bundleNameInfoItem.put("PatchId", id);
                patchIdInfoItems.put(bundleNameInfoItem);
            }
        } catch (JSONException je) {
            TraceLogger.w(TAG, "write InstatntRun coverage log have jsonException!", je);
        }
        LoggerFactory.getLogContext().putBizExternParams(IR_FIXED_PATCHID, patchIdInfoItems.toString());
    }
    /**
     * Reports which patches pending from the previous run were applied in this process. It does
     * nothing when no pending list is stored, and it discards the stored list when it belongs to a
     * different app version.
     */
    public static void writeInstantRunRestartEffectLog(Context context){
        Set<String> currentVersionPatchs = HotPatchDataProvider.getFixedPatch();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing preferences read as empty strings, which the checks below treat as absent.
        String newInstantRunPatchVersion = sharedPreferences.getString(NEW_IR_PATCH_VERSION, "");
        String allNeedFixedPatch = sharedPreferences.getString(INSTANT_RUN_PATCHS_LIST, "");
        String appVersionOfPatch = sharedPreferences.getString(APP_VERSION_OF_PATCH, "");
        LoggerFactory.getTraceLogger().info(TAG, "all need fixed patch"+allNeedFixedPatch);
        LoggerFactory.getTraceLogger().info(TAG, "fixed patchs" + currentVersionPatchs.toString());
        // With no pending list, no log is written and preferences are left untouched.
        if(!TextUtils.isEmpty(allNeedFixedPatch)) {
            String appVersion = "";
            try {
                // If this lookup throws, appVersion stays empty and the branch below clears the
                // stored keys.
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Throwable ex) {
                LoggerFactory.getTraceLogger().warn(TAG, "version not find when write restart effective log");
            }
            // A list recorded for another app version, or with an unknown version on either side,
            // is dropped with all four related keys and never reported.
            if(TextUtils.isEmpty(appVersion) || TextUtils.isEmpty(appVersionOfPatch) || !appVersion.equals(appVersionOfPatch)){
                sharedPreferences.edit().remove(INSTANT_RUN_PATCHS_LIST).remove(NEW_IR_PATCH_VERSION).remove(IR_PATCH_ISSUE_DESC).remove(APP_VERSION_OF_PATCH).apply();//删除补丁敏捷修复列表
                return;
            }
            // The list is stored as names joined by '>', so "a>b>a" becomes the set {a, b}.
            HashSet<String> allNeedFixedPatchSet = new HashSet<>(Arrays.asList(allNeedFixedPatch.split(">")));
            JSONObject bundleNameInfo = new JSONObject();
            JSONArray bundleNameInfoItems = new JSONArray();
            try {
                for (String name : allNeedFixedPatchSet) {
                    JSONObject bundleNameInfoItem = new JSONObject();
                    bundleNameInfoItem.put("BundleName", name);
                    // Effective is the string "true" only when this process recorded the name via
                    // putFixedPatch; e.g. fixed {a} and pending "a>b" gives a=true, b=false.
                    bundleNameInfoItem.put("Effective", currentVersionPatchs.contains(name) ? "true" : "false");
                    bundleNameInfoItems.put(bundleNameInfoItem);
                }
                bundleNameInfo.put("InstantRunRestartEffective", bundleNameInfoItems);
            } catch (JSONException je) {
                TraceLogger.w(TAG, "write InstatntRun restart effect log have jsonException!", je);
            }

            Map<String, String> behaviorKey2Value = new HashMap<>();
            // This literal is the same key as IR_PATCH_ISSUE_DESC, read before the keys are
            // removed at the end.
            behaviorKey2Value.put("InstantRunPatchIssueDesc", sharedPreferences.getString("InstantRunPatchIssueDesc", ""));
            behaviorKey2Value.put("InstantRunRestartEffective", bundleNameInfo.toString());

            Behavor behavor = new Behavor();
            behavor.setBehaviourPro("dynamicrelease");//behaviour from
            behavor.setSeedID("HOTPATCH");
            behavor.setUserCaseID("ReportEffectiveRestart");//事件标识
            // The patch version is sent as both param1 and param2, with param3 fixed to "2"; msg
            // mirrors these values for the trace log only.
            behavor.setParam1(newInstantRunPatchVersion);
            behavor.setParam2(newInstantRunPatchVersion);
            behavor.setParam3("2");
            behavor.setLoggerLevel(2);
            String msg = "HOTPATCH," + newInstantRunPatchVersion + "," + newInstantRunPatchVersion + "," + "2" + "," + "ReportEffectiveRestart" + "，" + behaviorKey2Value.toString();
            for (String key : behaviorKey2Value.keySet()) {
                behavor.addExtParam(key, behaviorKey2Value.get(key));
            }
            msg = "writeLogInstantRunRestartEffctiveLog(" + msg + ")";
            LoggerFactory.getTraceLogger().info(DYNAMIC_RELEASE, msg);
            // The event carries every entry of behaviorKey2Value as an ext param, copied in the
            // loop above.
            LoggerFactory.getBehavorLogger().event(null, behavor);

            // Removing the keys after logging means a later call finds no pending list and does
            // not report the same patches again.
            sharedPreferences.edit().remove(INSTANT_RUN_PATCHS_LIST).remove(NEW_IR_PATCH_VERSION).remove(IR_PATCH_ISSUE_DESC).remove(APP_VERSION_OF_PATCH).apply();//写完日志删除补丁敏捷修复列表
        }

    }

}
