package com.vt.lib.fenvalin.entity;

/**
 * Branding shown around the app-open native ad: drawable resource ids for the logo, the bottom
 * logo and the bottom background (0 = none) and the app name.
 */
public class AppOpenNativeData {
    private int logo;
    private String appName;
    private int bottomLogo;
    private int bottomBg;

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getBottomLogo() {
        return bottomLogo;
    }

    public int getBottomBg() {
        return bottomBg;
    }
}
