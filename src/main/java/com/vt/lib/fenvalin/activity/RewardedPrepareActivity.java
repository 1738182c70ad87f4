package com.vt.lib.fenvalin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import base.BaseAdActivity;

import com.facebook.u_2;
import com.vt.lib.fenvalin.FenvaLinManager;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

import app.log.MapUtils;

import ui.PrepareCountDownTimer;

import ads.DefaultRewardedManager;
import ads.RewardedTypeOneManager;
import ads.RewardedTypeTwoManager;
import ads.RewardedTypeThreeManager;
import ads.RewardedTypeFourManager;
import ads.RewardedTypeFiveManager;
import ads.RewardedTypeSixManager;
import ads.RewardedTypeSevenManager;
import ads.RewardedTypeEightManager;
import ads.RewardedTypeNineManager;
import ads.RewardedTypeTenManager;

/**
 * Interim screen shown for the rewarded-interstitial loading duration. Its type extra decides
 * which manager receives the close report.
 */
public class RewardedPrepareActivity extends BaseAdActivity
{
    public TextView mCancelTV;
    private PrepareCountDownTimer mCountDownTimer;

    public int type = 0;

    // Stops the countdown, closes the screen and reports the closed ad to the manager of the current type
    public static void onCancel(RewardedPrepareActivity activity)
    {
        // The timer is cancelled and cleared before finishing so it cannot fire after the page is
        // gone. A repeated call skips this step.
        if (activity.mCountDownTimer != null)
        {
            activity.mCountDownTimer.cancel();
            activity.mCountDownTimer = null;
        }
        activity.finish();
        // Manager calls are wrapped so that a failure there is only printed and never escapes the
        // click.
        try {
            MapUtils.log("RewardedPrepareActivity  cancel click");
            int type = activity.type;
            // Types 1 to 10 go to their own managers. Type 0, which is also the value when the
            // extra is missing, and any other value go to DefaultRewardedManager.
            if (type == 1)
            {
                RewardedTypeOneManager.instance().onAdClosed();
            }
            else if (type == 2)
            {
                RewardedTypeTwoManager.instance().onAdClosed();
            }
            else if (type == 3)
            {
                RewardedTypeThreeManager.instance().onAdClosed();
            }
            else if (type == 4)
            {
                RewardedTypeFourManager.instance().onAdClosed();
            }
            else if (type == 5)
            {
                RewardedTypeFiveManager.instance().onAdClosed();
            }
            else if (type == 6)
            {
                RewardedTypeSixManager.instance().onAdClosed();
            }
            else if (type == 7)
            {
                RewardedTypeSevenManager.instance().onAdClosed();
            }
            else if (type == 8)
            {
                RewardedTypeEightManager.instance().onAdClosed();
            }
            else if (type == 9)
            {
                RewardedTypeNineManager.instance().onAdClosed();
            }
            else if (type == 10)
            {
                RewardedTypeTenManager.instance().onAdClosed();
            }
            else
            {
                DefaultRewardedManager.instance().onAdClosed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The type travels as the "type" Intent extra and is read back in onCreate.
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
        mCancelTV.setOnClickListener(new u_2(this, 4));

        // The duration is in seconds and is widened to long before multiplying. For example, 5
        // gives 5000 ms.
        mCountDownTimer = new PrepareCountDownTimer(this, FenvaLinManager.getInstance().getRewardedInterstitialLoadingDuration()  * 1000L);
        mCountDownTimer.start();

    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Back is ignored, so leaving goes through the cancel control.
     */
    @Override
    public final void onBackPressed()
    {

    }
}
