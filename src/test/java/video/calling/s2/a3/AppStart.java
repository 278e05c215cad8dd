package video.calling.s2.a3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsconfig.AdsConfigServer;
import video.calling.s2.a3.localAd.SplashTest;

/**
 * The start command (README), not a test: starts the ads-config replacement and the launcher
 * activity, runs the main looper until the app moves on, and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static Activity show(Intent intent) throws ClassNotFoundException {
        // The launch intent names its activity as a component, so that class can be loaded and
        // built directly.
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("screen: " + screen.getSimpleName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        AdsConfigServer server = new AdsConfigServer(AdsConfigServer.DATA);
        try {
            Context context = RuntimeEnvironment.getApplication();
            Activity splash = show(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
            // Waits up to 30 seconds for the splash to start its next screen. Null means it never
            // moved on, and nothing more is shown.
            Intent next = SplashTest.nextScreen(splash, 30);
            if (next != null) {
                show(next);
            }
        } finally {
            // Stops the server even on failure, since it holds port 80 and a later run could not
            // bind that port.
            server.stop();
        }
    }
}
