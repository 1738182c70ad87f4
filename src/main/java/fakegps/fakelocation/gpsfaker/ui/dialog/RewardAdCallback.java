/*
 * Relays rewarded-ad events for the VIP-unlock ad type from FenvaLinManager to a
 * RewardAdUnlockVIPPopup and to the listener it holds. Loading events flip the popup's loading
 * flag through its static setter. A load either shows the ad or falls through to the failure path.
 * Close, reward and failure are forwarded to the popup's IPopupRewardAdListener when one is set.
 * The flag set in the constructor and in onRewardedAdLoaded stops one instance from showing an ad
 * twice.
 */
package fakegps.fakelocation.gpsfaker.ui.dialog;

import com.blankj.utilcode.util.ToastUtils;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdEntity;

import fakegps.fakelocation.gpsfaker.ad.AdRewardedType;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class RewardAdCallback implements FenvaLinManager.FenvaLinRewardedSpecificAdListener
{
    // Ensures the loaded ad is handed to the UI thread only once
    private boolean onRewardedAdLoadedCallback;

    final RewardAdUnlockVIPPopup owner;
    public RewardAdCallback(RewardAdUnlockVIPPopup owner)
    {
        this.owner = owner;
        // When this starts true, onRewardedAdLoaded for this instance returns before showing
        // anything, whatever later load events arrive.
        this.onRewardedAdLoadedCallback = FenvaLinManager.getInstance().isRewardedSpecificAvaliable(AdRewardedType.UNLOCK_VIP_FEATURE.getType()); // a loaded ad is shown by the popup itself
    }

    @Override
    public void onRewardedAdLoaded(AdEntity ad)
    {
        System.out.println("onRewardedAdLoaded: " + ad.getType());
        // The loading flag is cleared before the activity check, so the popup accepts a new
        // watch-ad tap even when this load event is dropped.
        RewardAdUnlockVIPPopup.setLoadingAd(this.owner, false);
        if (this.owner.getActivity() == null || this.owner.getActivity().isFinishing())
            return;
        // Availability is checked again here: a load event with no ad ready for this type is
        // handled as a failure, with its toast and a getRewardedFailed call.
        if (FenvaLinManager.getInstance().isRewardedSpecificAvaliable(AdRewardedType.UNLOCK_VIP_FEATURE.getType()))
        {
            if (this.onRewardedAdLoadedCallback)
                return;
            this.onRewardedAdLoadedCallback = true;
            // runOnUiThread runs the show call at once when already on the UI thread; otherwise it
            // queues the call there.
            this.owner.getActivity().runOnUiThread(() -> FenvaLinManager.getInstance().showRewardedSpecificAdWithType(AdRewardedType.UNLOCK_VIP_FEATURE.getType()));
        } else
        {
            onRewardedAdFailedToLoad();
        }
    }

    @Override
    public void onRewardedAdFailedToLoad()
    {
        System.out.println("onRewardedAdFailedToLoad");
        RewardAdUnlockVIPPopup.setLoadingAd(this.owner, false);
        ToastUtils.showLong("No AD available, please try again later");
        if (RewardAdUnlockVIPPopup.getRewardedAdListener(this.owner) != null) {
            RewardAdUnlockVIPPopup.getRewardedAdListener(this.owner).getRewardedFailed();
        }
    }

    @Override
    public void onRewardedAdLoading()
    {
        System.out.println("onRewardedAdLoading");
        RewardAdUnlockVIPPopup.setLoadingAd(this.owner, true);
        ToastUtils.showShort(R.string.loading_ad);
    }

    @Override
    public void onRewardedAdClosed()
    {
        System.out.println("onRewardedAdClosed");
        if (RewardAdUnlockVIPPopup.getRewardedAdListener(this.owner) != null) {
            RewardAdUnlockVIPPopup.getRewardedAdListener(this.owner).onRewardedAdClosed();
        }
    }

    @Override
    public void onUserEarnedReward()
    {
        System.out.println("onRewarded onUserEarnedReward");
        // The toast comes before the activity check, so it still appears when getRewarded is
        // skipped for a missing or finishing activity.
        ToastUtils.showLong("Unlocked VIP feature");
        int defaultCode = RewardAdUnlockVIPPopup.DEFAULT_CODE;
        if (this.owner.getActivity() == null || this.owner.getActivity().isFinishing())
            return;
        if (RewardAdUnlockVIPPopup.getRewardedAdListener(this.owner) != null) {
            RewardAdUnlockVIPPopup.getRewardedAdListener(this.owner).getRewarded();
        }
    }

    @Override
    public void onAdShow()
    {
        System.out.println("onRewardedAd onAdShow");
    }
}
