/*
 * Shows a centered popup offering to unlock a VIP feature either by watching a rewarded ad or by
 * upgrading. The static onWatchAdClick shows a cached ad for the VIP-unlock type at once, or else
 * starts a load. Either way it registers a RewardAdCallback, which reports back through the static
 * setLoadingAd and getRewardedAdListener accessors. The loadingAd flag is shared between the popup
 * and that callback and blocks a second load while one is running. onCreate hands the three
 * buttons to PopupClickListener with codes 0 to 2.
 */
package fakegps.fakelocation.gpsfaker.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.vt.lib.fenvalin.FenvaLinManager;

import fakegps.fakelocation.gpsfaker.ad.AdRewardedType;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

import callbacks.VipRewardAdListener;
import handlers.PopupClickListener;

public class RewardAdUnlockVIPPopup extends CenterPopupView
{
    public interface IPopupRewardAdListener
    {
        void close();
        void onRewardedAdClosed();
        void getRewarded();
        void getRewardedFailed();
        void upgradeVIP();
    }

    public static final int DEFAULT_CODE;
    private boolean loadingAd = false;
    /**
     * Holds the VipRewardAdListener passed to the constructor. onCloseClick and onUpgradeVipClick
     * call it without a null check, so it must be non-null on those paths.
     */
    private final IPopupRewardAdListener rewardedAdListener;

    static
    {
        DEFAULT_CODE = 0;
    }

    public RewardAdUnlockVIPPopup(@NonNull Context context, VipRewardAdListener rewardedAdListener)
    {
        super(context);
        this.rewardedAdListener = rewardedAdListener;
    }

    public static void onCloseClick(RewardAdUnlockVIPPopup popup)
    {
        popup.rewardedAdListener.close();
    }

    public static void onWatchAdClick(RewardAdUnlockVIPPopup popup)
    {
        // A tap during a load only repeats the loading toast and registers no new callback.
        if (popup.loadingAd)
        {
            ToastUtils.showShort(R.string.loading_ad);
        } else
        {
            // The button turns grey and its label changes to the loading text before any ad call
            // is made.
            popup.findViewById(R.id.watch_ad_button).setBackground(popup.getResources().getDrawable(R.color.grey));
            ((TextView) popup.findViewById(R.id.rewarded_ad_watch_ad_button_content)).setText(R.string.loading_ad);
            popup.loadingAd = true;
            // A new RewardAdCallback is registered on every tap that gets past the loading check.
            FenvaLinManager.getInstance().registerFenvaLinRewardedSpecificAdListener(new RewardAdCallback(popup));
            FenvaLinManager instance = FenvaLinManager.getInstance();
            AdRewardedType type = AdRewardedType.UNLOCK_VIP_FEATURE;
            // Show a cached ad right away, otherwise start loading one
            if (!instance.isRewardedSpecificAvaliable(type.getType()))
            {
                FenvaLinManager.getInstance().startLoadRewardedSpecificAdList(type.getType());
                FenvaLinManager.getInstance().loadRewardedSpecificAdPosition(type.getType());
            } else
            {
                // The flag is cleared at once because this branch starts no load of its own.
                popup.loadingAd = false;
                FenvaLinManager.getInstance().showRewardedSpecificAdWithType(type.getType());
            }
        }
    }

    public static void onUpgradeVipClick(RewardAdUnlockVIPPopup popup)
    {
        popup.rewardedAdListener.upgradeVIP();
    }

    public static IPopupRewardAdListener getRewardedAdListener(RewardAdUnlockVIPPopup popup)
    {
        return popup.rewardedAdListener;
    }

    public static void setLoadingAd(RewardAdUnlockVIPPopup popup, boolean loadingAd)
    {
        popup.loadingAd = loadingAd;
    }

    @Override
    public final void onCreate()
    {
        // Each button gets a PopupClickListener for this popup with its own code: 0 for close, 1
        // for upgrade and 2 for watch ad.
        this.findViewById(R.id.close).setOnClickListener(new PopupClickListener(this, 0));
        this.findViewById(R.id.upgrade_vip_button).setOnClickListener(new PopupClickListener(this, 1));
        this.findViewById(R.id.watch_ad_button).setOnClickListener(new PopupClickListener(this, 2));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.reward_ad_popup_layout;
    }
}
