package fakegps.fakelocation.gpsfaker.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.vt.lib.fenvalin.FenvaLinManager;

import fakegps.fakelocation.gpsfaker.ad.AdRewardedType;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Small shared steps of the search, history, settings and paywall tests. */
final class SearchPayKit {
    private SearchPayKit() {
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until the condition holds; work on other threads (OkHttp, IO) gets 10 s. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** The home screen as the launcher chain leaves it (MyApp has run). */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The ad managers are process singletons that outlive a test: an ad cached by an earlier
        // test still points at that test's activity. Ask for the rewarded groups the screens here
        // use through the app's own calls, which rebinds them to this home screen.
        FenvaLinManager ads = FenvaLinManager.getInstance();
        ads.startLoadRewardedAdList(AdRewardedType.GROUP_A.getType());
        ads.loadRewardedAdPosition(AdRewardedType.GROUP_A.getType());
        ads.startLoadRewardedSpecificAdList(AdRewardedType.UNLOCK_VIP_FEATURE.getType());
        ads.loadRewardedSpecificAdPosition(AdRewardedType.UNLOCK_VIP_FEATURE.getType());
        idle();
        return main;
    }

    /** The home screen after its purchase restore found a subscription the stand-in store holds. */
    static MainActivity homeAsVip() {
        holdPurchase(com.android.billingclient.api.BillingClient.ProductType.SUBS, "vip_yearly");
        MainActivity main = home();
        org.junit.Assert.assertTrue("restore made VIP", isVip());
        return main;
    }

    /** Makes the stand-in Play Store hold one bought, acknowledged product (tests' only way to pay). */
    static void holdPurchase(String type, String productId) {
        try {
            com.android.billingclient.api.BillingClient.setPurchasesForTest(type, java.util.Collections.singletonList(
                    new com.android.billingclient.api.Purchase("{\"productId\":\"" + productId
                            + "\",\"purchaseToken\":\"token-" + productId + "\",\"purchaseState\":0,\"acknowledged\":true}", "")));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    static boolean isVip() {
        return app().getSharedPreferences("VIP", Context.MODE_PRIVATE).getBoolean("vip", false);
    }

    /** Clicks the view and returns the Intent of the screen its activity started. */
    static Intent clickOpens(Activity activity, View view) {
        shadowOf(activity).clearNextStartedActivities();
        view.performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    /** Builds, creates, starts and resumes the screen the Intent names. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Lays the list out on a tall screen so every row has a view. */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    /** The popup of this type currently over the activity's content, or null. */
    static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    /** Text of the latest toast, whether set as text or through a custom view (ToastUtils). */
    static String lastToast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        return findText(toast.getView());
    }

    private static String findText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
