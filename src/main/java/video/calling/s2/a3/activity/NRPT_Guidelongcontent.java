/*
 * Shows one guide as a scrolling list, choosing which string array to show from the integer
 * preference "data" that the main menu writes before opening this screen. onCreate wires the back
 * button, reads the default preferences, sets prefKey to "data", and then loads ads for whichever
 * network check_ad names. For AdMob that is a banner; for Facebook it is a native ad plus an
 * interstitial whose placement also follows the preference. The interstitial and the showingAd
 * layout are kept in static fields so other classes can reach them, and onDestroy releases both.
 */
package video.calling.s2.a3.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import video.calling.s2.a3.R;
import video.calling.s2.a3.adapter.NRPT_ListAdapter;
import video.calling.s2.a3.localAd.NRPT_Ziontech_Const;

public class NRPT_Guidelongcontent extends AppCompatActivity
{

    ImageView ivback;

    /**
     * Static handle to the showingAd layout found in onCreate; it outlives this instance until
     * onDestroy sets it to null.
     */
    public static LinearLayout showingAd;

    /**
     * Static, so the list adapter can read it; each call to LoadFBInter replaces it, and onDestroy
     * destroys and clears it.
     */
    public static InterstitialAd interstitialAd;
    private RecyclerView.LayoutManager layoutManager;
    private NRPT_ListAdapter mAdapter;
    private RecyclerView recyclerView;
    SharedPreferences pref;
    /**
     * Empty until onCreate sets it to "data"; every preference read in this class uses this key,
     * so a read made before that point would look up a different key.
     */
    String prefKey = "";
    private LinearLayout adView;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;

    /**
     * Needs pref set and prefKey already equal to "data", which onCreate arranges before calling
     * it; with "data" = 3, for example, the third placement is built and loaded.
     */
    public void LoadFBInter() {
        // The preference decides which interstitial placement is used. Values 1 to 4 each pick
        // one; any other value leaves interstitialAd as it was, so it can still be null here.
        if (pref.getInt(prefKey, 1) == 1) {
            interstitialAd = new InterstitialAd(this, NRPT_Ziontech_Const.inter1);
        } else if (pref.getInt(prefKey, 1) == 2) {
            interstitialAd = new InterstitialAd(this, NRPT_Ziontech_Const.inter2);
        } else if (pref.getInt(prefKey, 1) == 3) {
            interstitialAd = new InterstitialAd(this, NRPT_Ziontech_Const.inter3);
        } else if (pref.getInt(prefKey, 1) == 4) {
            interstitialAd = new InterstitialAd(this, NRPT_Ziontech_Const.inter4);
        }

        // The listener setup and the load sit in a try whose catch ignores every exception,
        // including interstitialAd still being null after an unmatched preference value, so the
        // screen keeps running without an interstitial.
        try
        {

            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Starts a new load as soon as an ad is closed, so the static object can hold
                    // a freshly loaded ad for its next show.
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
     * Requests a Facebook native ad for the native2 placement; the ad is only put on screen from
     * onAdLoaded, so if loading fails nothing is added to the layout and the error is only logged.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, NRPT_Ziontech_Const.native2);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("On Error", adError.getErrorMessage() + "  " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("On AdLoaded", ad.getPlacementId());

                // Ignores a callback for any ad other than the one currently held, so a late
                // result from an earlier request is not drawn.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Inflates fb_ad_unit into native_ad_container, adds the AdChoices view, fills the text fields
     * from the ad, and then registers the views so the SDK can track clicks and impressions.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Clears any earlier view registration for this ad before the new views are bound.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        // Inflated with attachToRoot false and then added explicitly, so adView is the inflated
        // root itself and can be cast to LinearLayout and passed to registration below.
        nativeAdContainer.addView(adView);

        // Create an AdChoicesView
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container2);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        // Index 0 puts the AdChoices view ahead of any existing children of its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Creates an AdMob banner in code with the application context, starts its request, and then
     * adds it to l_adview; any exception is swallowed, so a missing container or an ad error does
     * not stop the screen.
     */
    public void loadbanner() {
        try {
            AdView mAdView = new AdView(getApplicationContext());
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.setAdUnitId(NRPT_Ziontech_Const.ADMOB_BANNER_AD);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.loadAd(adRequest);
            LinearLayout linearLayout = findViewById(R.id.l_adview);
            linearLayout.addView(mAdView);
        }catch (Exception e)
        {
            
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidelongcontent);
        ivback=findViewById(R.id.back);
        ivback.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Calls the superclass back handling directly, which by default finishes this
                // screen.
                NRPT_Guidelongcontent.super.onBackPressed();
            }
        });
        showingAd = findViewById(R.id.showingAd);
        this.pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Set before the ad branch below, because LoadFBInter reads the preference under this key.
        prefKey = "data";

        if (NRPT_Ziontech_Const.check_ad.equals("admob")) {
            loadbanner();
        } else if (NRPT_Ziontech_Const.check_ad.equals("fb")) {
            loadNativeAd();
            LoadFBInter();
        }

        // Values 1 to 4 pick the arrays c1 to c4. The main menu writes 1 to 4 before opening this
        // screen and writes 5 only before opening a different one; for example, the third card
        // stores 3, which shows c3. Any other value leaves mAdapter null.
        if (this.pref.getInt(prefKey, 1) == 1) {
            mAdapter = new NRPT_ListAdapter(this, getResources().getStringArray(R.array.c1),this);
        } else if (this.pref.getInt(prefKey, 1) == 2) {
            mAdapter = new NRPT_ListAdapter(this, getResources().getStringArray(R.array.c2),this);
        } else if (this.pref.getInt(prefKey, 1) == 3) {
            mAdapter = new NRPT_ListAdapter(this, getResources().getStringArray(R.array.c3),this);
        } else if (this.pref.getInt(prefKey, 1) == 4) {
            mAdapter = new NRPT_ListAdapter(this, getResources().getStringArray(R.array.c4),this);
        }
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void onDestroy() {
        // The static fields hold this screen's ad and view, so let them go with it.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        showingAd = null;
        super.onDestroy();
    }
}
