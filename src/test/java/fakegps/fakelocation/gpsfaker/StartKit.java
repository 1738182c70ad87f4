package fakegps.fakelocation.gpsfaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.vt.lib.fenvalin.FenvaLinManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import fakegps.fakelocation.gpsfaker.ui.MainActivity;
import fakegps.fakelocation.gpsfaker.ui.SplashActivity;

/** Shared steps of the start, main-screen and ad tests: launch the app as the launcher does. */
public final class StartKit {
    private StartKit() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a bounded time (the countdown and services repost forever). */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until the condition holds; work on other threads gets 10 s. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail(what + " not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /**
     * Opens the launcher screen and lets it run its one-second hand-over; returns its controller.
     * The IP lookup goes to a closed loopback port unless the test pointed gpsfaker.ipinfo.url at a server.
     */
    public static ActivityController<SplashActivity> splash() {
        if (System.getProperty("gpsfaker.ipinfo.url") == null) {
            System.setProperty("gpsfaker.ipinfo.url", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closedPort() + "/");
        }
        // a cold start: the ad library's open-ad flags as a new process has them (the splash's own
        // ad path resets the same ones)
        FenvaLinManager.getInstance().setOpenAdShowing(false);
        FenvaLinManager.getInstance().setInMain(false);
        FenvaLinManager.getInstance().setHotInAdShowed(false);
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        idleFor(1100);
        return c;
    }

    /** A loopback port nothing listens on: bound, then closed again. */
    private static int closedPort() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the splash and returns the Intent it opened the main screen with; the splash is paused (its timer stops). */
    public static Intent mainIntent() {
        ActivityController<SplashActivity> s = splash();
        Intent next = shadowOf(s.get()).getNextStartedActivity();
        assertNotNull("the splash opened no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        s.pause().stop();
        return next;
    }

    /** The main screen opened with the Intent the splash sent. */
    public static ActivityController<MainActivity> main(Intent fromSplash) {
        ActivityController<MainActivity> m = Robolectric.buildActivity(MainActivity.class, fromSplash).setup();
        idleFor(100);
        return m;
    }

    public static ActivityController<MainActivity> main() {
        return main(mainIntent());
    }

    /** A purchase as Play Billing reports it; purchaseState 0 purchased, 2 pending. */
    public static Purchase purchase(int purchaseState) {
        try {
            return new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"vip_month\",\"purchaseState\":"
                    + purchaseState + ",\"purchaseToken\":\"tok\",\"acknowledged\":true}", "sig");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    public static boolean vip() {
        return app().getSharedPreferences("VIP", Context.MODE_PRIVATE).getBoolean("vip", false);
    }

    /** The popup (XPopup stand-in view) of this type shown over the activity's content, or null. */
    public static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    /** Forgets the purchases a test set and the ipinfo server it pointed at. */
    public static void reset() {
        BillingClient.clearPurchasesForTest();
        System.clearProperty("gpsfaker.ipinfo.url");
    }
}
