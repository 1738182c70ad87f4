/*
 * Receives the AppLovin SDK's initialization completion and only logs the returned configuration;
 * no other state is changed.
 */
package com.vt.lib.fenvalin;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import app.log.MapUtils;

public final class AppLovinInitCallback implements AppLovinSdk.SdkInitializationListener {
    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
        MapUtils.log("centermanager  initApplovinAd  onSdkInitialized = " + configuration.toString());
    }
}
