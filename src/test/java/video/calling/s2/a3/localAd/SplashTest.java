/*
 * Drives NRPT_Splash_Screen through every way it can move on: offline, settings served by a local
 * AdsConfigServer, other server answers, no server, and permission results. Every path must end
 * with NRPT_OtherScreen started and the splash finishing. nextScreen alternates real sleeps with
 * looper idling, so work that finishes on other threads and posts back to the main thread gets
 * run.
 */
package video.calling.s2.a3.localAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import adsconfig.AdsConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void resetSettings() {
        // Resets the fields the served settings overwrite, so matching values afterwards prove
        // that this run stored them.
        NRPT_Ziontech_Const.check_ad = "admob";
        NRPT_Ziontech_Const.inter1 = "";
        NRPT_Ziontech_Const.ADMOB_INTER_AD = "";
    }

    /** Runs the main looper, as the app would, until the app starts another activity. */
    public static Intent nextScreen(Activity activity, long seconds) throws InterruptedException {
        // Advancing the clock by one second passes the offline delay. In the offline test, 900 ms
        // have already gone by without a move, so this reaches 1900 ms and the move happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With seconds 0, end is now, so the loop body is skipped and only the first poll counts.
        long end = System.currentTimeMillis() + seconds * 1000;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns null on timeout; assertMovedOn reads its component directly, so a timeout fails
        // that test.
        return next;
    }

    private static NRPT_Splash_Screen launch() {
        return Robolectric.buildActivity(NRPT_Splash_Screen.class).setup().get();
    }

    private static void assertMovedOn(NRPT_Splash_Screen splash, long seconds) throws InterruptedException {
        Intent next = nextScreen(splash, seconds);
        assertEquals(NRPT_OtherScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static void setOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void offlineMovesOnAfterOneSecond() throws Exception {
        setOffline();
        NRPT_Splash_Screen splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // peek leaves the intent queued, so assertMovedOn can still take it.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertMovedOn(splash, 0);
    }

    @Test
    public void servedSettingsAreStoredAndTheSplashAdsFailureMovesOn() throws Exception {
        AdsConfigServer server = new AdsConfigServer(AdsConfigServer.DATA);
        try {
            // The expected values come from the default data file that the server answers with.
            assertMovedOn(launch(), 10);
            assertEquals("admob", NRPT_Ziontech_Const.check_ad);
            assertEquals("fb-inter-1", NRPT_Ziontech_Const.inter1);
            assertEquals("admob-inter", NRPT_Ziontech_Const.ADMOB_INTER_AD);
        } finally {
            server.stop();
        }
    }

    @Test
    public void everyOtherAnswerMovesOn() throws Exception {
        String served = Files.readString(AdsConfigServer.DATA);
        String[] answers = {
                served.replace("\"admob\"", "\"fb\""),            // fb mode: its ad fails to load
                served.replace("\"admob\"", "\"none\""),          // no ad network named
                served.replace("\"admob_native\"", "\"other\""),  // a key missing
                "{}",                                             // unknown package: success 0
        };
        for (String answer : answers) {
            // Each answer gets its own data file and server, and stop() in finally frees port 80
            // for the next server.
            Path data = Files.createTempFile("apps", ".json");
            Files.writeString(data, answer);
            AdsConfigServer server = new AdsConfigServer(data);
            try {
                assertMovedOn(launch(), 10);
            } finally {
                server.stop();
            }
        }
    }

    @Test
    public void unreachableServerMovesOn() throws Exception {
        // No server is started, so the request to port 80 fails, and the 30-second window covers
        // that failure.
        assertMovedOn(launch(), 30);
    }

    @Test
    public void permissionAnswerStartsOnlyWhenBothAreGranted() {
        // Offline, and launch here does not idle the looper, so the one-second timer never fires;
        // any started activity must come from the permission callback.
        setOffline();
        NRPT_Splash_Screen splash = launch();
        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        // These strings are not real permission names; the outcome here follows the request code
        // and the grant results.
        String[] permissions = {"w", "c"};
        splash.onRequestPermissionsResult(1, permissions, new int[]{granted, denied});
        splash.onRequestPermissionsResult(2, permissions, new int[]{granted, granted});
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Only request code 1 with both results granted starts the next screen; a denial, or code
        // 2, starts nothing.
        splash.onRequestPermissionsResult(1, permissions, new int[]{granted, granted});
        assertEquals(NRPT_OtherScreen.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
