/*
 * Launches the app under Robolectric from its launcher entry and captures the screen it settles
 * on. Four local HTTP servers start first. Their base URLs go into gpsfaker.* system properties
 * before any activity is built, so the app's network calls reach this machine. Each activity the
 * current screen starts is then built in turn, up to five. The last one is drawn into a PNG. The
 * servers are stopped in the finally block whether or not the launch succeeds.
 */
package fakegps.fakelocation.gpsfaker;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;

import directions.DirectionsServer;
import geocodingserver.GeocodingServer;
import ipinfo.IpInfoServer;
import photon.PhotonServer;

/**
 * Starts the app under Robolectric the way a launcher does: MyApp, then the launcher activity of
 * the manifest, following each screen the app opens until it stays. Before that it creates the
 * manifest's providers and starts every stand-in server the app talks to, each on this machine with
 * its system property pointing the app at it. Prints the screen reached
 * and saves a screenshot of it to target/start-screen.png. Run with:
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        IpInfoServer ipInfo = new IpInfoServer();
        ipInfo.start();
        System.setProperty("gpsfaker.ipinfo.url", ipInfo.baseUrl());
        // Port 0 lets the system pick a free port, so the URL is built from getPort() after the
        // start, on the same loopback address.
        GeocodingServer geocoding = GeocodingServer.start(InetAddress.getLoopbackAddress().getHostAddress(), 0);
        System.setProperty("gpsfaker.geocoding.url", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + geocoding.getPort() + "/");
        DirectionsServer directions = new DirectionsServer();
        directions.start();
        System.setProperty("gpsfaker.directions.url", directions.baseUrl());
        PhotonServer photon = new PhotonServer();
        photon.start();
        System.setProperty("gpsfaker.photon.url", photon.baseUrl());
        try {
            AppTestBase.startProviders();
            // The query is limited to the app's own package, so launchers.get(0) is this app's
            // launcher activity. A manifest without one leaves the list empty, and get(0) throws.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launch, 0);
            Intent intent = launch.setClassName(RuntimeEnvironment.getApplication(),
                    launchers.get(0).activityInfo.name);
            Activity screen = null;
            // Each pass builds the activity named by the last recorded start, runs it to resumed
            // and takes the next start it recorded. A null intent ends the walk. Example: the
            // launcher starts main and main starts nothing, so two passes run and screen is main.
            for (int step = 0; step < 5 && intent != null; step++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, intent).setup().get();
                System.out.println("Opened " + type.getName());
                // Three seconds pass on the main looper's clock, so delayed posts, such as a timed
                // hand-off to the next screen, fire before the next start is read.
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                intent = shadowOf(screen).getNextStartedActivity();
            }
            assertNotNull(screen);
            // Runs anything still queued so the view tree is current before it is drawn.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen reached: " + screen.getClass().getName());
            View root = screen.getWindow().getDecorView();
            // Native graphics mode makes the draw produce real pixels. The decor view must already
            // have a non-zero size, because createBitmap rejects a zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            ipInfo.stop();
            geocoding.stop();
            directions.stop();
            photon.stop();
        }
    }
}
