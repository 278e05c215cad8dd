/*
 * Main menu with five cards that lead to guide screens, with an interstitial ad placed between a
 * tap and the screen it opens. Each card tap stores its index in count (0 to 4). If the
 * interstitial for the active network is loaded, it is shown and navigation waits for its close
 * callback; otherwise the tap writes "data" = count + 1 to the default preferences and starts the
 * screen at once. Cards one to four open NRPT_Guidelongcontent, which reads "data" to choose its
 * list, and card five opens NRPT_GuideContent. onCreate reads check_ad once to load either the
 * AdMob or the Facebook banner and interstitial, and each closed interstitial triggers a new load.
 */
package video.calling.s2.a3.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import video.calling.s2.a3.R;
import video.calling.s2.a3.localAd.NRPT_Ziontech_Const;

public class NRPT_MainActivity extends AppCompatActivity {
    ImageView ivback;
    CardView card1, card2, card3, card4, card5;

    /**
     * AdMob interstitial, created only by loadInter when check_ad is "admob"; the card handlers
     * touch it only on that same branch.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Facebook 320 by 50 banner for the banner2 placement, added to adViewContainer and then
     * loaded; unlike the AdMob banner, it has no try around it.
     */
    public void LoadFBBanner() {
        RelativeLayout adContainer = findViewById(R.id.adViewContainer);
        AdView adView = new AdView(this, NRPT_Ziontech_Const.banner2, AdSize.BANNER_320_50);
        adContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * Facebook interstitial for inter1, created by LoadFBInter only when check_ad is "fb"; the
     * card handlers still check it for null before use.
     */
    private InterstitialAd interstitialAd;

    /**
     * Builds a fresh AdRequest for each load and passes the test device string through as given.
     * Called once at setup and again after every close, so a later tap can find an ad ready.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Creates the AdMob interstitial and its close listener, then requests the first ad. The
     * object is assigned before the try, so if the unit id or listener setup throws and the catch
     * swallows it, mInterstitialAd is still not null, but no load is requested.
     */
    public void loadInter() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        try {
            mInterstitialAd.setAdUnitId(NRPT_Ziontech_Const.ADMOB_INTER_AD);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                // Runs the navigation that the tap deferred. count, set by the card handler just
                // before show(), picks the value and the screen: count 2 writes "data" = 3 and
                // opens NRPT_Guidelongcontent with its third list, while count 4 writes 5 and
                // opens NRPT_GuideContent. A count outside 0 to 4 navigates nowhere.
                @Override
                public void onAdClosed() {
                    if (count == 0) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 1);
                        // commit writes synchronously, so the value is stored before the next
                        // screen starts and reads it.
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_Guidelongcontent.class));
                    } else if (count == 1) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 2);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_Guidelongcontent.class));
                    } else if (count == 2) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 3);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_Guidelongcontent.class));
                    } else if (count == 3) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 4);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_Guidelongcontent.class));
                    } else if (count == 4) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 5);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_GuideContent.class));
                    }
                    // Loads the next ad after navigation has started, so each later card tap may
                    // again find one loaded.
                    requestNewInterstitial();
                }
            });

            requestNewInterstitial();
        }catch (Exception e)
        {

        }

    }

    /**
     * Facebook counterpart of loadInter, always using the inter1 placement; its dismiss callback
     * performs the same count-based navigation as onAdClosed.
     */
    public void LoadFBInter() {
        interstitialAd = new InterstitialAd(this, NRPT_Ziontech_Const.inter1);
        try
        {

            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // count is the index of the card whose tap showed this ad; its mapping to
                    // "data" and to the target screen matches the AdMob close handler.
                    if (count == 0) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 1);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_Guidelongcontent.class));
                    } else if (count == 1) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 2);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_Guidelongcontent.class));
                    } else if (count == 2) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 3);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_Guidelongcontent.class));
                    } else if (count == 3) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 4);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_Guidelongcontent.class));
                    } else if (count == 4) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 5);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_GuideContent.class));
                    }
                    // Reloads the same object after dismissal so it is ready for the next card
                    // tap. Load errors are ignored, and taps then navigate directly.
                    interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            interstitialAd.loadAd();
        }catch (Exception e)
        {

        }
    }

    /**
     * AdMob banner built in code with the application context and added to l_adview; any
     * exception, such as a missing container, is swallowed.
     */
    public void loadbanner() {

        try {
            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(getApplicationContext());
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.setAdUnitId(NRPT_Ziontech_Const.ADMOB_BANNER_AD);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            mAdView.loadAd(adRequest);
            LinearLayout linearLayout = findViewById(R.id.l_adview);
            linearLayout.addView(mAdView);
        }catch (Exception e){

        }
    }

    /**
     * Default preferences, set in onCreate before any card can be tapped; the card handlers and ad
     * callbacks write "data" here.
     */
    SharedPreferences pref;
    /**
     * Index 0 to 4 of the last tapped card. It is shared between the click handlers, which set it
     * before showing an ad, and the ad close callbacks, which read it later to decide where to go.
     * With no tap yet, it stays 0.
     */
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Exactly one network is set up. If check_ad matches neither string, no ads load, and
        // because the card handlers branch on the same two values, they then do nothing.
        if (NRPT_Ziontech_Const.check_ad.equals("admob")) {
            loadInter();
            loadbanner();
        } else if (NRPT_Ziontech_Const.check_ad.equals("fb")) {
            LoadFBInter();
            LoadFBBanner();
        }

        card1 = findViewById(R.id.card_view1);
        card2 = findViewById(R.id.card_view2);
        card3 = findViewById(R.id.card_view3);
        card4 = findViewById(R.id.card_view4);
        card5 = findViewById(R.id.card_view5);


        ivback = findViewById(R.id.back);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Card one uses count 0 and "data" 1. If the interstitial is loaded, it is shown and
        // navigation is left to its close callback; otherwise the value is stored and
        // NRPT_Guidelongcontent opens right away. The other cards follow the same pattern with
        // their own index.
        card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = 0;

                if (NRPT_Ziontech_Const.check_ad.equals("admob")) {
                    // isLoaded is false while a request is pending or after a failed one, and the
                    // else branch then navigates directly, so the tap never waits for an ad.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 1);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_Guidelongcontent.class));
                    }
                } else if (NRPT_Ziontech_Const.check_ad.equals("fb")) {
                    // The null check covers the case where LoadFBInter has not assigned the field.
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 1);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_Guidelongcontent.class));
                    }
                }
            }
        });

        // Card two uses count 1 and "data" 2, and opens NRPT_Guidelongcontent.
        card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = 1;

                if (NRPT_Ziontech_Const.check_ad.equals("admob")) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 2);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_Guidelongcontent.class));
                    }
                } else if (NRPT_Ziontech_Const.check_ad.equals("fb")) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 2);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_Guidelongcontent.class));
                    }
                }
            }
        });

        // Card three uses count 2 and "data" 3.
        card3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = 2;

                if (NRPT_Ziontech_Const.check_ad.equals("admob")) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 3);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_Guidelongcontent.class));
                    }
                } else if (NRPT_Ziontech_Const.check_ad.equals("fb")) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 3);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_Guidelongcontent.class));
                    }
                }
            }
        });

        // Card four uses count 3 and "data" 4.
        card4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                count = 3;

                if (NRPT_Ziontech_Const.check_ad.equals("admob")) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 4);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_Guidelongcontent.class));
                    }
                } else if (NRPT_Ziontech_Const.check_ad.equals("fb")) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 4);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_Guidelongcontent.class));
                    }
                }
            }
        });

        // Card five differs: count 4 stores "data" 5 and opens NRPT_GuideContent instead of the
        // long content screen, both here and in the ad close callbacks.
        card5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = 4;

                if (NRPT_Ziontech_Const.check_ad.equals("admob")) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 5);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_GuideContent.class));
                    }
                } else if (NRPT_Ziontech_Const.check_ad.equals("fb")) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("data", 5);
                        editor.commit();
                        startActivity(new Intent(NRPT_MainActivity.this, NRPT_GuideContent.class));
                    }
                }
            }
        });


    }

    /**
     * Lets the superclass handle back and then calls finish so this menu is closed; the back arrow
     * set up in onCreate also routes here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
