/*
 * Runs each screen under Robolectric and drives it through clicks and reflection. Shared state is
 * the static ad mode and list interstitial, which are reset before every test, and the "data"
 * preference, which carries the chosen card number from the menu to the list screen. Ad loads and
 * closes are simulated by setting the ad objects' private "loaded" flag and calling their private
 * listeners, because no ad ever loads by itself.
 */
package video.calling.s2.a3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import video.calling.s2.a3.activity.NRPT_GuideContent;
import video.calling.s2.a3.activity.NRPT_Guidelongcontent;
import video.calling.s2.a3.activity.NRPT_MainActivity;
import video.calling.s2.a3.localAd.NRPT_OtherScreen;
import video.calling.s2.a3.localAd.NRPT_Ziontech_Const;

/**
 * Robolectric supplies the Android framework and the app's resources on the JVM, so the activities
 * can be built and clicked without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Index card - 1 here, so card 1 is card_view1. The menu stores each card's number, and
     * assertOpenedFor relies on that mapping.
     */
    private static final int[] CARDS = {R.id.card_view1, R.id.card_view2, R.id.card_view3,
            R.id.card_view4, R.id.card_view5};

    @Before
    public void resetSettings() {
        NRPT_Ziontech_Const.check_ad = "admob";
        NRPT_Guidelongcontent.interstitialAd = null;
    }

    /**
     * setup() runs the create, start and resume steps; idle() then runs tasks posted to the main
     * looper, such as the ads' posted load-failure callbacks, so every test starts after those
     * have fired.
     */
    private static <T extends Activity> T launch(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns 0 when nothing has been stored yet.
     */
    private static int storedData() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("data", 0);
    }

    /**
     * commit() writes synchronously, so a screen launched right after this reads the new value.
     */
    private static void storeData(int data) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("data", data).commit();
    }

    /** Card n (1-5) stored n and opened the list screen, or the guide screen for card 5. */
    private static void assertOpenedFor(Activity menu, int card) {
        // getNextStartedActivity removes the intent it returns from the queue, so each card's
        // check sees only the intent that card started.
        Intent next = shadowOf(menu).getNextStartedActivity();
        Class<?> screen = card == 5 ? NRPT_GuideContent.class : NRPT_Guidelongcontent.class;
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(card, storedData());
    }

    @Test
    public void startScreenButtonOpensTheMenu() {
        NRPT_OtherScreen start = launch(NRPT_OtherScreen.class);
        start.findViewById(R.id.start).performClick();
        assertEquals(NRPT_MainActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuCardsStoreTheirNumberAndOpenTheirScreen() {
        // The menu branches on check_ad, so the card-to-screen mapping is checked in both modes:
        // cards 1-4 open the list screen and card 5 opens the guide.
        for (String mode : new String[]{"admob", "fb"}) {
            NRPT_Ziontech_Const.check_ad = mode;
            NRPT_MainActivity menu = launch(NRPT_MainActivity.class);
            for (int card = 1; card <= 5; card++) {
                menu.findViewById(CARDS[card - 1]).performClick();
                assertOpenedFor(menu, card);
            }
        }
    }

    /** With the ad loaded, each card shows it instead of opening, and its close opens the card's screen. */
    private static void assertCardsShowTheAdAndItsCloseOpens(Activity menu, Object ad, Runnable close) {
        // "loaded" is set before every click because show() clears it. The click must then start
        // nothing, and only the close callback opens the card's screen, e.g. card 3 stores 3 and
        // opens the list.
        for (int card = 1; card <= 5; card++) {
            ReflectionHelpers.setField(ad, "loaded", true);
            menu.findViewById(CARDS[card - 1]).performClick();
            assertNull(shadowOf(menu).getNextStartedActivity());
            close.run();
            assertOpenedFor(menu, card);
        }
    }

    @Test
    public void menuShowsALoadedInterstitialAndItsCloseOpensTheCardsScreen() {
        NRPT_MainActivity menu = launch(NRPT_MainActivity.class);
        // The two modes keep their interstitials in different private fields: mInterstitialAd for
        // admob and interstitialAd for fb. Each ad's listener is read from its own private
        // "listener" field.
        Object admob = ReflectionHelpers.getField(menu, "mInterstitialAd");
        AdListener admobListener = ReflectionHelpers.getField(admob, "listener");
        assertCardsShowTheAdAndItsCloseOpens(menu, admob, admobListener::onAdClosed);

        NRPT_Ziontech_Const.check_ad = "fb";
        menu = launch(NRPT_MainActivity.class);
        Object fb = ReflectionHelpers.getField(menu, "interstitialAd");
        InterstitialAdListener fbListener = ReflectionHelpers.getField(fb, "listener");
        // The dismissal callback is given null as its Ad argument.
        assertCardsShowTheAdAndItsCloseOpens(menu, fb, () -> fbListener.onInterstitialDismissed(null));
    }

    @Test
    public void menuAddsTheModesBannerAndBackClosesIt() {
        NRPT_MainActivity menu = launch(NRPT_MainActivity.class);
        // In admob mode, one banner view is added to l_adview and nothing to adViewContainer; fb
        // mode reverses this.
        assertEquals(1, ((ViewGroup) menu.findViewById(R.id.l_adview)).getChildCount());
        assertEquals(0, ((ViewGroup) menu.findViewById(R.id.adViewContainer)).getChildCount());
        menu.findViewById(R.id.back).performClick();
        assertTrue(menu.isFinishing());

        NRPT_Ziontech_Const.check_ad = "fb";
        menu = launch(NRPT_MainActivity.class);
        assertEquals(0, ((ViewGroup) menu.findViewById(R.id.l_adview)).getChildCount());
        assertEquals(1, ((ViewGroup) menu.findViewById(R.id.adViewContainer)).getChildCount());
    }

    @Test
    public void listScreenShowsTheArrayChosenByData() {
        // The stored data picks the array: data 1 shows c1, and so on up to data 4, which shows
        // c4.
        int[] arrays = {R.array.c1, R.array.c2, R.array.c3, R.array.c4};
        for (int data = 1; data <= 4; data++) {
            storeData(data);
            NRPT_Guidelongcontent list = launch(NRPT_Guidelongcontent.class);
            String[] rows = list.getResources().getStringArray(arrays[data - 1]);
            RecyclerView recycler = list.findViewById(R.id.my_recycler_view);
            assertEquals(rows.length, recycler.getAdapter().getItemCount());
            // Each row's root view is the TextView, so the first child's text is compared directly
            // with the array's first string.
            assertEquals(rows[0], ((TextView) recycler.getChildAt(0)).getText().toString());
        }
        // The loop leaves data at 4; this launch in admob mode checks the banner and the back
        // button.
        NRPT_Guidelongcontent list = launch(NRPT_Guidelongcontent.class);
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.l_adview)).getChildCount());
        list.findViewById(R.id.back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void listScreenInFbModeShowsTheNativeAdAndARowTapShowsTheInterstitial() {
        NRPT_Ziontech_Const.check_ad = "fb";
        // inter3 is paired with data 3, and the placement check shows that the list screen's fb
        // interstitial is built from inter3 for that data.
        NRPT_Ziontech_Const.inter3 = "fb-inter-3";
        storeData(3);
        NRPT_Guidelongcontent list = launch(NRPT_Guidelongcontent.class);
        assertEquals("fb-inter-3", NRPT_Guidelongcontent.interstitialAd.getPlacementId());

        NativeAd nativeAd = ReflectionHelpers.getField(list, "nativeAd");
        // Only the advertiser name is filled and onAdLoaded is then fired by hand, because the
        // ad's texts otherwise stay empty and no load ever succeeds.
        ReflectionHelpers.setField(nativeAd, "advertiserName", "Advertiser");
        NativeAdListener listener = ReflectionHelpers.getField(nativeAd, "listener");
        listener.onAdLoaded(nativeAd);
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals("Advertiser",
                ((TextView) list.findViewById(R.id.native_ad_title)).getText().toString());

        // After the row tap, the loaded flag is false again; because show() clears it, this proves
        // the adapter called show().
        ReflectionHelpers.setField(NRPT_Guidelongcontent.interstitialAd, "loaded", true);
        RecyclerView recycler = list.findViewById(R.id.my_recycler_view);
        recycler.getChildAt(0).performClick();
        assertFalse(NRPT_Guidelongcontent.interstitialAd.isAdLoaded());
    }

    @Test
    public void guideScreenShowsItsTextAndBackReturns() {
        NRPT_GuideContent guide = launch(NRPT_GuideContent.class);
        assertEquals(guide.getString(R.string.guide_text),
                ((TextView) guide.findViewById(R.id.guide_text)).getText().toString());
        guide.findViewById(R.id.back).performClick();
        assertTrue(guide.isFinishing());
    }
}
