/*
 * Watches the lifecycle of every activity in the app to keep two pieces of shared state current.
 * It stores the most recently created activity whose class name looks like a main, home or splash
 * screen into the manager's mainActivity field. On each resume of any activity it pings the
 * ahead-load callback. Both references come from the constructor and are held for the tracker's
 * whole life.
 */
package com.vt.lib.fenvalin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.MapUtils;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    final FenvaLinManager manager;
    final FenvaLinManager.NativeAheadLoadCallBack nativeAheadLoadCallBack;

    public ActivityLifecycleTracker(FenvaLinManager manager, FenvaLinManager.NativeAheadLoadCallBack callBack) {
        this.manager = manager;
        this.nativeAheadLoadCallBack = callBack;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        MapUtils.log("centermanager registerActivityLifecycleCallbacks onActivityCreated");
        // The match is a substring test on the fully qualified class name, so a name such as
        // com.x.SplashActivityV2 also qualifies, and each later matching creation replaces the
        // activity stored before it.
        if (activity.getClass().getName().contains("MainActivity") || activity.getClass().getName().contains("HomeActivity") || activity.getClass().getName().contains("SplashActivity")) {
            manager.mainActivity = activity;
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (nativeAheadLoadCallBack != null) {
            nativeAheadLoadCallBack.onResume();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
