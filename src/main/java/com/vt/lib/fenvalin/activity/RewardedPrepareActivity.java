/*
 * Shows a waiting screen before a rewarded interstitial ad. start() launches it with an int type
 * stored under the "type" extra. onCreate reads that type, wires the cancel text and starts a
 * PrepareCountDownTimer whose length comes from the manager's loading duration. onCancel stops and
 * drops the timer, finishes the screen and tells the ad manager chosen by the type that its ad was
 * closed, so the type field links creation to cancellation. Back presses are ignored.
 */
package com.vt.lib.fenvalin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import base.BaseAdActivity;

import com.vt.lib.fenvalin.FenvaLinManager;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

import app.log.MapUtils;

import ui.PrepareCountDownTimer;

import app.ads.RewardedInterstitialAdManager3;
import app.ads.RewardedInterstitialIndependAdManager;
import app.ads.RewardedInterstitialManager;
import app.ads.RewardedSolidInterstitialManager;
import app.ads.RewardedSpecificInterstitialManager;
import app.ads.RewardedInterstitialAdManager;
import app.ads.RewardedInterstitialAdManagerSecondary;
import app.ads.RewardedInterstitialAdManagerPrimary;
import app.ads.RewardedInterstitialManagerB;
import app.ads.RewardedInterstitialManagerA;
import app.ads.RewardedInterstitialAdManager2;

public class RewardedPrepareActivity extends BaseAdActivity
{
    public TextView mCancelTV;
    /**
     * Kept so onCancel can stop it. Because it is nulled after cancelling, a second onCancel call
     * skips the timer.
     */
    private PrepareCountDownTimer mCountDownTimer;

    /**
     * Filled from the intent in onCreate. It stays 0 until then, and 0 sends a cancel to
     * RewardedInterstitialAdManager3.
     */
    public int type = 0;

    // Stops the countdown, closes the screen and reports the closed ad to the manager of the current type
    public static void onCancel(RewardedPrepareActivity activity)
    {
        if (activity.mCountDownTimer != null)
        {
            activity.mCountDownTimer.cancel();
            activity.mCountDownTimer = null;
        }
        // The screen is finished before the manager is told. Any exception from the manager call
        // is only printed, so cancelling always closes the screen.
        activity.finish();
        try {
            MapUtils.log("RewardedPrepareActivity  cancel click");
            int type = activity.type;
            // Types 1 to 10 go to their own managers. Type 0, which is also the value when the
            // extra is missing, and any other value go to RewardedInterstitialAdManager3.
            if (type == 1)
            {
                RewardedInterstitialIndependAdManager.instance().onAdClosed();
            }
            else if (type == 2)
            {
                RewardedInterstitialManager.instance().onAdClosed();
            }
            else if (type == 3)
            {
                RewardedSolidInterstitialManager.instance().onAdClosed();
            }
            else if (type == 4)
            {
                RewardedSpecificInterstitialManager.instance().onAdClosed();
            }
            else if (type == 5)
            {
                RewardedInterstitialAdManager.instance().onAdClosed();
            }
            else if (type == 6)
            {
                RewardedInterstitialAdManagerSecondary.instance().onAdClosed();
            }
            else if (type == 7)
            {
                RewardedInterstitialAdManagerPrimary.instance().onAdClosed();
            }
            else if (type == 8)
            {
                RewardedInterstitialManagerB.instance().onAdClosed();
            }
            else if (type == 9)
            {
                RewardedInterstitialManagerA.instance().onAdClosed();
            }
            else if (type == 10)
            {
                RewardedInterstitialAdManager2.instance().onAdClosed();
            }
            else
            {
                RewardedInterstitialAdManager3.instance().onAdClosed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The type given here is stored under the same "type" key that onCreate reads. It should match
     * the mapping in onCancel, or the cancel goes to RewardedInterstitialAdManager3.
     */
    public static void start(Activity activity, int type)
    {
        Intent intent = new Intent(activity, RewardedPrepareActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reward_prepare);

        type = getIntent().getIntExtra("type", 0);

        mCancelTV = findViewById(R.id.tv_cancel);
        // The lambda passes this instance to the static onCancel, which works only on the fields
        // of the activity it is given.
        mCancelTV.setOnClickListener(v -> onCancel(this));

        // The manager's duration is multiplied by 1000L, treating it as seconds and turning it
        // into milliseconds in long arithmetic. For example, 5 becomes 5000 ms, and a large value
        // cannot overflow int.
        mCountDownTimer = new PrepareCountDownTimer(this, FenvaLinManager.getInstance().getRewardedInterstitialLoadingDuration()  * 1000L);
        mCountDownTimer.start();

    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * The empty body ignores the back button; the cancel text is the screen's own way out.
     */
    @Override
    public final void onBackPressed()
    {

    }
}
