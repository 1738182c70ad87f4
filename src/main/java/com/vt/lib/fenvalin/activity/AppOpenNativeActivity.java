/*
 * Shows a full-screen native ad from an app-open ad cache held by FenvaLinManager, framed with a
 * logo, bottom logo, app name and optional bottom background from the manager's app-open native
 * data. onCreate builds the whole screen in one pass. It locks the orientation, fills the header
 * views, then picks one of three ad view classes from the manager's app-open native type and fills
 * it with the cached ad. Back presses do nothing, and onDestroy reports the end of the screen to
 * the manager.
 */
package com.vt.lib.fenvalin.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import base.BaseAdActivity;

import ads.nativeview.AppOpenNativeAdView;
import ads.nativeview.BigNativeAdView;
import ads.nativeview.MvmMainNativeAdView;

import com.vt.lib.fenvalin.FenvaLinManager;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

import ui.CloseClickListener;

public class AppOpenNativeActivity extends BaseAdActivity
{
    private LinearLayout mAdLayout;
    private TextView mTestAdTV;
    private ImageView mBottomBgIV;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Portrait is requested on every API level except 26 (Android 8.0), where the requested
        // orientation is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_appopen_native);

        mAdLayout = findViewById(R.id.ad_layout);
        mTestAdTV = findViewById(R.id.tv_testad);
        // The test-ad label follows the manager's log flag. INVISIBLE rather than GONE keeps its
        // space in the layout, so the other views do not shift between the two cases.
        if (FenvaLinManager.getInstance().isLogOpen())
        {
            mTestAdTV.setVisibility(View.VISIBLE);
        }
        else
        {
            mTestAdTV.setVisibility(View.INVISIBLE);
        }

        RelativeLayout closeLayout = findViewById(R.id.rl_close);
        closeLayout.setOnClickListener(new CloseClickListener(this));

        ImageView logoIV = findViewById(R.id.iv_logo);
        logoIV.setBackgroundResource(FenvaLinManager.getInstance().getAppOpenNativeData().getLogo());

        ImageView bottomLogoIV = findViewById(R.id.iv_bottom_logo);
        bottomLogoIV.setImageResource(FenvaLinManager.getInstance().getAppOpenNativeData().getBottomLogo());

        TextView textView = findViewById(R.id.tv_name);
        textView.setText(FenvaLinManager.getInstance().getAppOpenNativeData().getAppName());

        mBottomBgIV = findViewById(R.id.iv_bottom_bg);
        // A bottom background id of 0 is treated as "none", and the layout's own background for
        // this view is kept.
        if (FenvaLinManager.getInstance().getAppOpenNativeData().getBottomBg() != 0)
        {
            mBottomBgIV.setBackgroundResource(FenvaLinManager.getInstance().getAppOpenNativeData().getBottomBg());
        }

        // Type 3 gives MvmMainNativeAdView, 7 gives AppOpenNativeAdView, and any other value, 0
        // included, gives BigNativeAdView. Each view is built with the application context, not
        // this activity, and is filled from the same app-open cache before it is added to the ad
        // layout.
        if (FenvaLinManager.getInstance().getAppOpenNativeType() == 3)
        {
            MvmMainNativeAdView nativeAdView = new MvmMainNativeAdView(FenvaLinManager.getInstance().getApplication().getApplicationContext());
            nativeAdView.populateNativeAd(FenvaLinManager.getInstance().getAppOpenNativeAdCache());
            mAdLayout.addView(nativeAdView);
        }
        else if (FenvaLinManager.getInstance().getAppOpenNativeType() == 7)
        {
            AppOpenNativeAdView nativeAdView = new AppOpenNativeAdView(FenvaLinManager.getInstance().getApplication().getApplicationContext());
            nativeAdView.populateNativeAd(FenvaLinManager.getInstance().getAppOpenNativeAdCache());
            mAdLayout.addView(nativeAdView);
        }
        else
        {
            BigNativeAdView nativeAdView = new BigNativeAdView(FenvaLinManager.getInstance().getApplication().getApplicationContext());
            nativeAdView.populateNativeAd(FenvaLinManager.getInstance().getAppOpenNativeAdCache());
            mAdLayout.addView(nativeAdView);
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Runs after the base teardown on every destroy, so the manager learns the screen has
        // ended however it was closed.
        FenvaLinManager.getInstance().setAppOpenNativeActivityShowing();
    }

    /**
     * The empty body makes the back button do nothing. The close layout's listener or other code
     * calling finish must end the screen.
     */
    @Override
    public final void onBackPressed()
    {

    }
}
