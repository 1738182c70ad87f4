/*
 * Drives the paywall, the discount offer and the rewarded-ad unlock popup under Robolectric, and
 * checks what each tap shows or starts and whether the user ends up VIP. Most tests reach a screen
 * the way a user would: they build the home screen, tap a view, take the intent that tap started
 * and open it as the next activity. Each test then waits for asynchronous price loading or a
 * purchase result before it asserts. A purchase exists only when hold() has been called with a
 * product type, a product id and 0 before the tap that should find it, and vip() is read
 * afterwards to see whether the app granted access. Dialogs are taken from the latest shown
 * dialog, popups are looked up by class, and the jitter feature's state is read from its shared
 * preference.
 */
package fakegps.fakelocation.gpsfaker.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.core.AppPrefs;
import app.databinding.MapControlBinding;
import com.android.billingclient.api.BillingClient;
import com.vt.lib.fenvalin.FenvaLinManager;
import fakegps.fakelocation.gpsfaker.AppTestBase;
import fakegps.fakelocation.gpsfaker.ui.dialog.RewardAdUnlockVIPPopup;
import fakegps.fakelocation.gpsfaker.ui.discount.DiscountActivity;
import fakegps.fakelocation.gpsfaker.ui.discount.VipCountdownTimer;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 8.1-8.3: the paywall, the discount offer and unlocking a VIP feature by a rewarded ad. */
public class PaywallTest extends AppTestBase {

    /**
     * The cast makes the test fail with a ClassCastException if the id belongs to a view that is
     * not a TextView, instead of reading the wrong thing.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the raw visibility constant, so callers compare it with View.VISIBLE or View.GONE
     * and INVISIBLE is never mistaken for GONE.
     */
    private static int shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /** The paywall as the home screen's VIP icon opens it, with its prices loaded. */
    private static UpgradeActivity paywallFrom(MainActivity main) {
        // The tap must carry "VipIcon" as the source extra; the paywall is then opened from
        // exactly that intent, so it sees the same extras a real launch would.
        Intent intent = clickOpens(main, main.getDataBinding().mainLayout.imageView2);
        assertEquals("VipIcon", intent.getStringExtra("source"));
        UpgradeActivity screen = open(UpgradeActivity.class, intent);
        // A VIP user gets the VIP part and no plan sheet, so the spinners are not awaited for
        // them; otherwise both the monthly and lifetime spinners must be GONE before the caller
        // reads any price.
        if (!vip()) {
            await(() -> shown(screen, R.id.loading_monthly) == View.GONE && shown(screen, R.id.loading_lifetime) == View.GONE);
        }
        return screen;
    }

    private static Dialog dialog() {
        // Idling first lets a dialog posted by the preceding click actually show. The two asserts
        // fail the test if no dialog was created or the latest one is already dismissed.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    // ---- upgrade ----

    @Test
    public void paywallShowsStorePricesAndPurchaseEndsUnpaid() {
        UpgradeActivity screen = paywallFrom(home());
        assertEquals(View.VISIBLE, shown(screen, R.id.bottom_sheet));
        // All three plans show the same "$4.99", so these checks prove each price field was filled
        // in, not which product the price came from.
        assertEquals("$4.99", text(screen, R.id.monthly_price));
        assertEquals("$4.99", text(screen, R.id.yearly_price));
        assertEquals("$4.99", text(screen, R.id.lifetime_price));

        // Selecting yearly clears monthly, so the plan views act as a single choice that
        // continue_button then buys.
        screen.findViewById(R.id.yearly).performClick();
        assertTrue(screen.findViewById(R.id.yearly).isSelected());
        assertFalse(screen.findViewById(R.id.monthly).isSelected());
        screen.findViewById(R.id.continue_button).performClick();
        // With nothing held the purchase cannot succeed, so the declined sheet appears, the user
        // stays non-VIP, and its OK finishes the paywall.
        await(() -> shown(screen, R.id.bottom_sheet_declined) == View.VISIBLE);
        assertFalse(vip());
        screen.findViewById(R.id.ok).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void continueWithATestHeldPurchaseAcknowledgesItAndCongratulates() {
        UpgradeActivity screen = paywallFrom(home());
        screen.findViewById(R.id.yearly).performClick();
        // The held purchase is the monthly plan while yearly is selected, so continuing still ends
        // in the declined sheet: the app matches the chosen product id, not just any purchase.
        hold(BillingClient.ProductType.SUBS, UpgradeActivity.MONTHLY_ID, 0);
        screen.findViewById(R.id.continue_button).performClick();
        await(() -> shown(screen, R.id.bottom_sheet_declined) == View.VISIBLE);
        assertFalse("a purchase of another plan buys nothing", vip());

        // Once the yearly plan itself is held, the same button leads to the congratulation dialog
        // and VIP, and that dialog's OK finishes the paywall.
        hold(BillingClient.ProductType.SUBS, UpgradeActivity.YEARLY_ID, 0);
        screen.findViewById(R.id.continue_button).performClick();
        Dialog congrats = dialog();
        assertTrue(vip());
        congrats.findViewById(R.id.ok).performClick();
        assertTrue(screen.isFinishing());
    }

    /** activity_upgrade_z has a layout and binding class per screen height (default height: layout-h200dp). */
    private static void choosesAPlanOnThisScreen() {
        // Shared body of the two @Config tests below. They differ only in screen height, so each
        // run inflates a different height-specific layout and binding and must still load the
        // lifetime price and reach the declined sheet.
        UpgradeActivity screen = paywallFrom(home());
        assertEquals("$4.99", text(screen, R.id.lifetime_price));
        screen.findViewById(R.id.lifetime).performClick();
        screen.findViewById(R.id.continue_button).performClick();
        await(() -> shown(screen, R.id.bottom_sheet_declined) == View.VISIBLE);
    }

    @Test
    @Config(qualifiers = "h720dp")
    public void paywallWorksOnATallScreenLayout() {
        choosesAPlanOnThisScreen();
    }

    @Test
    @Config(qualifiers = "h180dp")
    public void paywallWorksOnTheDefaultLayoutOfATinyScreen() {
        choosesAPlanOnThisScreen();
    }

    @Test
    public void restoreFindsNothingOrMakesVipWithCongratulations() {
        UpgradeActivity screen = paywallFrom(home());
        // Restoring with nothing held only shows the toast; the paywall stays open so the user can
        // still buy.
        screen.findViewById(R.id.restore).performClick();
        assertEquals(app().getString(R.string.nothing_to_restore), lastToast());
        assertFalse(vip());
        assertFalse(screen.isFinishing());

        // After the yearly plan is held, the same restore finds it, makes the user VIP and shows
        // the congratulation dialog; OK dismisses it and finishes the screen.
        hold(BillingClient.ProductType.SUBS, UpgradeActivity.YEARLY_ID, 0);
        screen.findViewById(R.id.restore).performClick();
        Dialog congrats = dialog();
        assertTrue(vip());
        congrats.findViewById(R.id.ok).performClick();
        assertFalse(congrats.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void manageSubscriptionsOpensThePlayStorePage() {
        UpgradeActivity screen = paywallFrom(home());
        // The cancel view opens the store's subscriptions page, and the app's own package name is
        // appended so that page points at this app.
        Intent store = clickOpens(screen, screen.findViewById(R.id.cancel));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions?package=" + app().getPackageName(),
                store.getDataString());
    }

    @Test
    public void closeOffersPremiumOnceThenLeaves() {
        UpgradeActivity screen = paywallFrom(home());
        // The first close does not leave; it raises a stay dialog. Its get premium button
        // dismisses it and, since no plan was picked, starts the yearly purchase, which ends
        // declined here.
        screen.findViewById(R.id.close).performClick();
        Dialog stay = dialog();
        stay.findViewById(R.id.get_premium).performClick();
        assertFalse(stay.isShowing());
        // no plan was picked: get premium buys the yearly one
        assertTrue(screen.findViewById(R.id.yearly).isSelected());
        await(() -> shown(screen, R.id.bottom_sheet_declined) == View.VISIBLE);
        assertFalse(screen.isFinishing());

        // The second close finishes at once, so the stay dialog is offered only once per paywall.
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backThenCancelInTheStayDialogLeaves() {
        UpgradeActivity screen = paywallFrom(home());
        // Back is sent as a down and up pair, the way a real press arrives; it raises the same
        // stay dialog, whose cancel finishes the screen.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        dialog().findViewById(R.id.cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void retryAfterALostStoreConnectionReconnectsAndReloads() {
        UpgradeActivity screen = paywallFrom(home());
        // Ending the billing connection makes the next purchase attempt fail, so continuing shows
        // the try-again sheet instead of the declined one.
        screen.billingClient.endConnection();
        screen.findViewById(R.id.monthly).performClick();
        screen.findViewById(R.id.continue_button).performClick();
        await(() -> shown(screen, R.id.bottom_sheet_try_again) == View.VISIBLE);

        screen.findViewById(R.id.try_again).performClick();
        // These two checks run before any wait: tapping try again hides the sheet and shows the
        // monthly spinner at once, then the reconnect reloads the prices and leaves the client
        // ready.
        assertEquals(View.GONE, shown(screen, R.id.bottom_sheet_try_again));
        assertEquals(View.VISIBLE, shown(screen, R.id.loading_monthly));
        await(() -> shown(screen, R.id.loading_monthly) == View.GONE && shown(screen, R.id.loading_lifetime) == View.GONE);
        assertTrue(screen.billingClient.isReady());
    }

    @Test
    public void continueWithoutAPlanAsksForOne() {
        UpgradeActivity screen = paywallFrom(home());
        // Without a selected plan, continue only asks for one by toast and starts no purchase, so
        // the declined sheet stays GONE.
        screen.findViewById(R.id.continue_button).performClick();
        assertEquals(app().getString(R.string.choose_a_plan), lastToast());
        assertEquals(View.GONE, shown(screen, R.id.bottom_sheet_declined));
    }

    @Test
    public void vipUserSeesVipPartAndLeavesAtOnce() {
        // The yearly plan is held before the home screen starts, so vip() is already true when the
        // paywall opens; close then finishes it with no stay dialog.
        hold(BillingClient.ProductType.SUBS, UpgradeActivity.YEARLY_ID, 0);
        UpgradeActivity screen = paywallFrom(home());
        assertTrue(vip());
        assertEquals(View.VISIBLE, shown(screen, R.id.vip));
        assertEquals(View.GONE, shown(screen, R.id.bottom_sheet));
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void paywallCountdownShowsTimeLeftUntilItRunsOut() {
        UpgradeActivity screen = paywallFrom(home());
        // 3_725_000 ms is 3,600,000 + 120,000 + 5,000, that is 1 h 2 min 5 s, shown as "01:02:05".
        VipCountdownTimer.Companion.get().start(screen, 3_725_000L);
        idle();
        assertEquals(View.VISIBLE, shown(screen, R.id.timer));
        assertEquals("01:02:05", text(screen, R.id.timer));
        // Starting the same shared timer again with 400 ms and idling 600 ms lets it run out,
        // after which the paywall hides the timer view.
        VipCountdownTimer.Companion.get().start(screen, 400L);
        idleFor(600);
        assertEquals(View.GONE, shown(screen, R.id.timer));
    }

    // ---- discount ----

    /** The offer as the home screen's countdown opens it, one day after the first start. */
    private static DiscountActivity discountFromHome() {
        // The first start time is set to now, so the home screen shows its offer countdown; the
        // caller later expects 23 or 24 hours left on it.
        AppPrefs.instance().putFirstStartTime(System.currentTimeMillis());
        MainActivity main = home();
        assertEquals(View.VISIBLE, main.getDataBinding().mainLayout.timerLayout.getVisibility());
        DiscountActivity screen = open(DiscountActivity.class, clickOpens(main, main.getDataBinding().mainLayout.timerLayout));
        // The discount screen loads its price asynchronously, so callers get it only once "$4.99"
        // is shown.
        await(() -> "$4.99".equals(text(screen, R.id.discount_price)));
        return screen;
    }

    @Test
    public void discountShowsPriceAndCountdownAndPurchaseEndsUnpaid() {
        DiscountActivity screen = discountFromHome();
        String left = text(screen, R.id.timer);
        // The pattern accepts both 23:xx:xx and 24:xx:xx, so the test does not depend on how many
        // seconds pass. The first argument prints the actual text if the match fails.
        assertTrue(left, left.matches("2[34]:[0-5]\\d:[0-5]\\d"));
        screen.findViewById(R.id.continue_button).performClick();
        idle();
        // With no held lifetime product the discount purchase ends as cancelled, shown by toast,
        // and the user stays non-VIP.
        assertEquals(app().getString(R.string.purchase_cancelled), lastToast());
        assertFalse(vip());
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void discountContinueWithATestHeldLifetimeMakesVip() {
        DiscountActivity screen = discountFromHome();
        // The discount product is held as an INAPP one-time product, not as SUBS, matching how the
        // discount screen asks for it.
        hold(BillingClient.ProductType.INAPP, DiscountActivity.DISCOUNT_PRODUCT_ID, 0);
        screen.findViewById(R.id.continue_button).performClick();
        Dialog enjoy = dialog();
        assertTrue(vip());
        enjoy.findViewById(R.id.enjoy).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void discountCheckFindsNothingOrAHeldLifetimeThatMakesVip() {
        DiscountActivity screen = discountFromHome();
        // Restore with nothing held only toasts; after the INAPP product is held, the same tap
        // makes VIP and shows the enjoy dialog, whose button dismisses it and finishes the screen.
        screen.findViewById(R.id.restore).performClick();
        assertEquals(app().getString(R.string.nothing_to_restore), lastToast());
        assertFalse(vip());

        hold(BillingClient.ProductType.INAPP, DiscountActivity.DISCOUNT_PRODUCT_ID, 0);
        screen.findViewById(R.id.restore).performClick();
        Dialog enjoy = dialog();
        assertTrue(vip());
        enjoy.findViewById(R.id.enjoy).performClick();
        assertFalse(enjoy.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void discountIsNotOfferedToVip() {
        AppPrefs.instance().putFirstStartTime(System.currentTimeMillis());
        hold(BillingClient.ProductType.SUBS, UpgradeActivity.YEARLY_ID, 0);
        MainActivity main = home();
        assertTrue(vip());
        // Starts recorded while the home screen was built are cleared, so a null afterwards proves
        // the timer tap itself started nothing for a VIP user.
        shadowOf(main).clearNextStartedActivities();
        main.getDataBinding().mainLayout.timerLayout.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- unlock a VIP feature by a rewarded ad (the mock screen's jitter) ----

    private static MockLocationActivity mockScreen(MainActivity main) {
        // The home screen's mocking view opens the mock screen, where the jitter button lives.
        return open(MockLocationActivity.class, clickOpens(main, main.getDataBinding().mainLayout.mocking));
    }

    /** Taps jitter and confirms its dialog, which asks VIPFeatureController for the feature. */
    private static void askForJitter(MockLocationActivity mock) {
        ((MapControlBinding) mock.getDataBinding()).imageView10.performClick();
        // Confirming the jitter dialog sends the request; idling lets the unlock popup or the
        // feature change appear before the caller looks.
        dialog().findViewById(R.id.confirm).performClick();
        idle();
    }

    private static boolean jitterOn() {
        // Jitter counts as on only when the "fluctuation" preference holds true; a never-written
        // key reads false.
        return app().getSharedPreferences("fluctuation", Context.MODE_PRIVATE).getBoolean("fluctuation", false);
    }

    @Test
    public void watchingTheAdUnlocksTheFeatureOnceWithoutMakingVip() {
        MockLocationActivity mock = mockScreen(home());
        askForJitter(mock);
        RewardAdUnlockVIPPopup popup = popup(mock, RewardAdUnlockVIPPopup.class);
        assertNotNull(popup);
        assertFalse(jitterOn());

        // Watching the ad detaches the popup, turns jitter on and leaves the user non-VIP, so the
        // reward unlocks only this feature.
        popup.findViewById(R.id.watch_ad_button).performClick();
        await(() -> popup.getParent() == null);
        assertTrue(jitterOn());
        assertFalse(vip());
        assertEquals("the reload after the ad tells the closed popup nothing", "Unlocked VIP feature", lastToast());

        // nothing is kept: turning jitter off and on again asks again
        ((MapControlBinding) mock.getDataBinding()).imageView10.performClick();
        // The same button now turns jitter off without a dialog. Asking again shows the popup
        // again with jitter still off, so the earlier unlock is not remembered.
        assertFalse(jitterOn());
        askForJitter(mock);
        assertNotNull(popup(mock, RewardAdUnlockVIPPopup.class));
        assertFalse(jitterOn());
    }

    @Test
    public void anInterstitialShownAsTheRewardUnlocksTheFeatureOnce() throws ReflectiveOperationException {
        MockLocationActivity mock = mockScreen(home());
        // The rewarded cache named here is emptied by reflection, hence the throws clause, so no
        // rewarded ad is ready for this feature.
        noAdLoaded("mRewardedSpecificCacheMap");
        // The reward config lists one admob_inter entry for "vip_feature", so the popup's ad
        // request is served by that interstitial instead.
        FenvaLinManager.getInstance().initFenvaLinData("{\"rewardSpecific\":[{\"type\":\"vip_feature\",\"list\":[{\"type\":\"admob_inter\",\"adId\":\"test-inter-vip_feature\"}]}]}");
        askForJitter(mock);
        RewardAdUnlockVIPPopup popup = popup(mock, RewardAdUnlockVIPPopup.class);
        popup.findViewById(R.id.watch_ad_button).performClick();
        idleFor(1000);
        assertNull(popup.getParent());
        assertTrue(jitterOn());
        assertEquals("Unlocked VIP feature", lastToast());
        // Exactly one toast carries the unlock text, so serving the interstitial as the reward
        // reports the unlock once, not twice.
        assertEquals(1, shadowOf(app()).getShownToasts().stream().filter(t -> texts(t.getView()).contains("Unlocked VIP feature")).count());
    }

    @Test
    public void popupUpgradeOpensThePaywallForThatFeatureAndCloseUnlocksNothing() {
        MockLocationActivity mock = mockScreen(home());
        askForJitter(mock);
        RewardAdUnlockVIPPopup popup = popup(mock, RewardAdUnlockVIPPopup.class);
        // The upgrade button opens the paywall with the feature's key "fluctuation" as its source
        // and removes the popup.
        Intent paywall = clickOpens(mock, popup.findViewById(R.id.upgrade_vip_button));
        assertEquals(UpgradeActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("fluctuation", paywall.getStringExtra("source"));
        assertNull(popup.getParent());

        askForJitter(mock);
        RewardAdUnlockVIPPopup again = popup(mock, RewardAdUnlockVIPPopup.class);
        again.findViewById(R.id.close).performClick();
        // Idling a second after close gives any pending ad callback time to run; jitter must still
        // be off.
        idleFor(1000);
        assertNull(again.getParent());
        assertFalse(jitterOn());
    }

    @Test
    public void closingThePopupWhileItsAdLoadsGrantsNothing() throws ReflectiveOperationException {
        MockLocationActivity mock = mockScreen(home());
        noAdLoaded("mRewardedSpecificCacheMap");
        askForJitter(mock);
        RewardAdUnlockVIPPopup popup = popup(mock, RewardAdUnlockVIPPopup.class);
        // Close is tapped while the ad is still loading, since none is cached; the second of
        // idling lets a late ad result arrive, and it must not grant the feature.
        popup.findViewById(R.id.watch_ad_button).performClick();
        popup.findViewById(R.id.close).performClick();
        idleFor(1000);
        assertNull(popup.getParent());
        assertFalse(jitterOn());
    }
}
