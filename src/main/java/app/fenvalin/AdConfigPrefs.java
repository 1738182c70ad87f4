/*
 * Keeps ad timing and state settings in a private SharedPreferences file, and also acts as the
 * EventBus Logger that forwards java.util.logging levels to Android Log. instance() lazily builds
 * the one instance whose constructor opens the file into a static field that all instances share,
 * so defaultInstance can read and write settings only after that has happened. Long and boolean
 * values are read with fixed defaults, and every write commits synchronously. Float thresholds
 * fall back to their default and drop a key whose stored type does not match. log() maps each
 * Level through mapLevel() before printing under the EventBus tag.
 */
package app.fenvalin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.util.AppContextProvider;


import fakegps.fakelocation.gpsfaker.MyApp;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

/**
 * Serves two roles: a SharedPreferences store for ad settings (read through instance()) and an
 * EventBus Logger.
 */
public final class AdConfigPrefs implements Logger {
    //instance 为非严格意义上的单例, 也因此其它实例可以被构造出来
    private static volatile AdConfigPrefs instance;

    //code 为 1 的实例不会初始化 sharedPreferences
    public static final AdConfigPrefs defaultInstance = new AdConfigPrefs(1);

    /**
     * This is static and set only by a constructor called with a code other than 1. Every
     * getter and setter needs that to have run first, for example through instance(), or the
     * reference is null.
     */
    private static SharedPreferences sharedPreferences;


    /**
     * instance() passes 0 here; any code but 1 opens the file again and replaces the static
     * reference that every instance reads and writes through.
     */
    public AdConfigPrefs(int code) {
        //code 不为 1 时才初始化 sharedPreferences
        if (code != 1) {
            int flag = MyApp.DEFAULT_FLAG;
            sharedPreferences = AppContextProvider.getContext().getSharedPreferences("AdPreferences", Context.MODE_PRIVATE);
        }
    }

    /**
     * 使用双重检查创建单例.
     */
    public static AdConfigPrefs instance() {
        // The first unsynchronized check skips the lock once instance is set. The second check,
        // under the class lock, stops two threads that both saw null from each building an
        // instance. The volatile field lets threads that skip the lock see the fully built object.
        if (instance == null) {
            synchronized (AdConfigPrefs.class) {
                if (instance == null) {
                    instance = new AdConfigPrefs(0);
                }
            }
        }
        return instance;
    }


    public long getConfigBoom() {
        // -1 marks a key that was never written.
        return sharedPreferences.getLong("AdManager_ConfigFile_Boom", -1);
    }

    public void setConfigBoom(long newTimeMillis) {
        // commit() writes to disk on the calling thread before returning; its success flag is
        // ignored here and in every setter below.
        sharedPreferences.edit().putLong("AdManager_ConfigFile_Boom", newTimeMillis).commit();
    }

    public long getFirstStartTime() {
        return sharedPreferences.getLong("FirstOpenTime", -1);
    }

    public void setFirstStartTime(long timeMillis) {
        sharedPreferences.edit().putLong("FirstOpenTime", timeMillis).commit();
    }

    public boolean getAdManagerStopLocation() {
        return sharedPreferences.getBoolean("AdManagerStopLocation", false);
    }

    public void setAdManagerStopLocation(boolean newValue) {
        sharedPreferences.edit().putBoolean("AdManagerStopLocation", newValue).commit();
    }

    //splash页要保留的最少时间
    private static final String SP_RC_SPLASH_ACT_DURATION = "SP_RC_SPLASH_ACT_DURATION";

    public long getSplashActDuration() {
        // When unset this returns 8, while getSplashHotInDuration() returns 5.
        return sharedPreferences.getLong(SP_RC_SPLASH_ACT_DURATION, 8);
    }

    public void setSplashActDuration(long timeLong) {
        sharedPreferences.edit().putLong(SP_RC_SPLASH_ACT_DURATION, timeLong).commit();
    }

    public long getSplashHotInDuration() {
        return sharedPreferences.getLong("AdManager_SplashHotInDuration", 5);
    }

    public void setSplashHotInDuration(long newTimeLong) {
        sharedPreferences.edit().putLong("AdManager_SplashHotInDuration", newTimeLong).commit();
    }

    public float getStartShowFullScreenAdInMainFuncStart() {
        // SharedPreferences.getFloat throws ClassCastException when the key holds another type,
        // for example a long stored under the same name. The catch removes that key, so the next
        // read returns the default 3.0 without throwing again. The six float getters below follow
        // the same pattern with their own defaults.
        try {
            return sharedPreferences.getFloat("AdManager_MainFuncStart_FullScreenAd_Mins", 3.0F);
        } catch (Exception e) {
            sharedPreferences.edit().remove("AdManager_MainFuncStart_FullScreenAd_Mins").commit();
            return 3.0F;
        }
    }

    public float getStartShowNativeAdInMainPage() {
        try {
            return sharedPreferences.getFloat("AdManager_MainPage_NativeAd_Mins", 10.0F);
        } catch (Exception e) {
            sharedPreferences.edit().remove("AdManager_MainPage_NativeAd_Mins").commit();
            return 10.0F;
        }
    }

    public float getStartShowNativeAdInHistoryPage() {
        try {
            return sharedPreferences.getFloat("AdManager_HistoryPage_NativeAd_Mins", 4.0F);
        } catch (Exception e) {
            sharedPreferences.edit().remove("AdManager_HistoryPage_NativeAd_Mins").commit();
            return 4.0F;
        }
    }

    public float getStartShowNativeAdInExitDlg() {
        try {
            return sharedPreferences.getFloat("AdManager_ExitDlg_NativeAd_Mins", 5.0F);
        } catch (Exception e) {
            sharedPreferences.edit().remove("AdManager_ExitDlg_NativeAd_Mins").commit();
            return 5.0F;
        }
    }

    public float getStartShowNativeAdInSplashPage() {
        try {
            // The default here, 300, is far above the other float defaults, which lie between 1
            // and 10.
            return sharedPreferences.getFloat("AdManager_SplashPage_NativeAd_Mins", 300.0F);
        } catch (Exception e) {
            sharedPreferences.edit().remove("AdManager_SplashPage_NativeAd_Mins").commit();
            return 300.0F;
        }
    }

    public float getStartShowRewardedAdInMainFuncStart() {
        try {
            return sharedPreferences.getFloat("AdManager_MainFuncStart_RewardedAd_Mins", 3.0F);
        } catch (Exception e) {
            sharedPreferences.edit().remove("AdManager_MainFuncStart_RewardedAd_Mins").commit();
            return 3.0F;
        }
    }


    public float getStartShowMainFuncEntranceAd() {
        try {
            return sharedPreferences.getFloat("AdManager_MainFuncEntrance_StartShowAd_Mins", 1.0F);
        } catch (Exception e) {
            sharedPreferences.edit().remove("AdManager_MainFuncEntrance_StartShowAd_Mins").commit();
            return 1.0F;
        }
    }


    public void setStartShowFullScreenAdInMainFuncStart(double value) {
        try {
            // The double is narrowed to float, so precision beyond float is lost: 0.1 is stored as
            // about 0.100000001. Any exception from the write is printed and swallowed, and the
            // same holds for the setters below.
            sharedPreferences.edit().putFloat("AdManager_MainFuncStart_FullScreenAd_Mins", (float) value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStartShowNativeAdInMainPage(double value) {
        try {
            sharedPreferences.edit().putFloat("AdManager_MainPage_NativeAd_Mins", (float) value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStartShowNativeAdInHistoryPage(double value) {
        try {
            sharedPreferences.edit().putFloat("AdManager_HistoryPage_NativeAd_Mins", (float) value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStartShowNativeAdInExitDlg(double value) {
        try {
            sharedPreferences.edit().putFloat("AdManager_ExitDlg_NativeAd_Mins", (float) value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStartShowNativeAdInSplashPage(double value) {
        try {
            sharedPreferences.edit().putFloat("AdManager_SplashPage_NativeAd_Mins", (float) value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStartShowRewardedAdInMainFuncStart(double value) {
        try {
            sharedPreferences.edit().putFloat("AdManager_MainFuncStart_RewardedAd_Mins", (float) value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStartShowMainFuncEntranceAd(double value) {
        try {
            sharedPreferences.edit().putFloat("AdManager_MainFuncEntrance_StartShowAd_Mins", (float) value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int mapLevel(Level level) {
        int parseInt = level.intValue();
        // The thresholds follow the standard Level values. FINEST 300 and FINER 400 give VERBOSE,
        // and FINE 500 and CONFIG 700 give DEBUG. INFO 800 gives INFO, WARNING 900 gives WARN, and
        // SEVERE 1000 or higher gives ERROR.
        if (parseInt < 800) {
            if (parseInt < 500) {
                return Log.VERBOSE;
            }
            return Log.DEBUG;
        }
        if (parseInt < 900) {
            return Log.INFO;
        }
        if (parseInt < 1000) {
            return Log.WARN;
        }
        return Log.ERROR;
    }

    @Override
    public void log(Level level, String message) {
        // Level.OFF has the largest int value and would otherwise map to ERROR, so it is filtered
        // out before printing.
        if (level != Level.OFF) {
            Log.println(mapLevel(level), "EventBus", message);
        }
    }

    @Override
    public void log(Level level, String message, Throwable throwable) {
        if (level != Level.OFF) {
            // The stack trace follows a newline inside the same message, so it prints under one
            // priority and tag together with the text.
            Log.println(mapLevel(level), "EventBus", message + "\n" + Log.getStackTraceString(throwable));
        }
    }

}
