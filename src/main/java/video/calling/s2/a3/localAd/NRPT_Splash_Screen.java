/*
 * Shows a full-screen splash and, one second later, checks connectivity; offline devices go
 * straight to NRPT_OtherScreen. When online, it posts the app's package name to an ad-config
 * server and copies the returned ad unit ids into static fields of NRPT_Ziontech_Const. The "mode"
 * value then picks a Facebook or AdMob interstitial, which is shown as soon as it loads. The two
 * ad fields are the shared state: a non-null field means that ad's callbacks, not the response
 * handler, will leave this screen.
 */
package video.calling.s2.a3.localAd;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import video.calling.s2.a3.R;

/**
 * Every exit path starts NRPT_OtherScreen with FLAG_ACTIVITY_NO_ANIMATION and then calls finish(),
 * so the splash does not stay in the back stack.
 */
public class NRPT_Splash_Screen extends AppCompatActivity {

    /**
     * Both this and mContext are set to this activity in onCreate and stay null until then; the
     * permission helpers and getResponse read them.
     */
    private Activity activity;
    private Context mContext;
    /**
     * onRequestPermissionsResult matches this code to know the result belongs to
     * requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * One client is kept for the activity's life; each getResponse call issues one POST through
     * it.
     */
    AsyncHttpClient client_snaptube = new AsyncHttpClient();
    /**
     * Holds the last parsed "success" value from the server; only the value 1 leads to reading the
     * "data" array.
     */
    int success = 0;

    /**
     * Null until Fb_splashinter runs; getResponse's success handler checks this and
     * mInterstitialAd to decide whether it must navigate itself.
     */
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Delay in milliseconds before the splash runnable runs.
     */
    private final int SPLASH_DISPLAY_LENGTH = 1000;

    boolean check_localad;

    public NRPT_Splash_Screen() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this line must stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splace__screen);

        mContext = this;
        activity = this;

        // A Handler built here is bound to the main thread's looper, so run executes on the UI
        // thread after SPLASH_DISPLAY_LENGTH (1000 ms).
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Any exception thrown from Start is caught here and ignored.
                try {
                    // Start is reached only when the SDK level is above LOLLIPOP; either result of
                    // checkPermission leads to Start.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        if (checkPermission()) {
                            Start();
                        } else {
                            Start();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, SPLASH_DISPLAY_LENGTH);


    }

    public void Start() {

        // Offline devices skip the config request; online ones wait for the server's callbacks to
        // navigate.
        if (isConnected()) {
            try {
                // Returns right after queuing the request; navigation happens later in the handler
                // callbacks or ad listeners.
                getResponse();

            } catch (Exception e) {

            }
        } else {

            Intent intent = new Intent(NRPT_Splash_Screen.this, NRPT_OtherScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();

        }
    }

    /**
     * Reports whether the active network exists, is available and is connected; a failure while
     * querying is logged and reported as false.
     */
    public boolean isConnected() {

        boolean connected = false;

        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = cm.getActiveNetworkInfo();

            // Example: airplane mode gives a null active network, so connected is false and Start
            // opens NRPT_OtherScreen at once.
            connected = nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
            return connected;

        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }

        return connected;

    }


    /**
     * Posts this app's package name and stores the ad ids returned by the server in
     * NRPT_Ziontech_Const. When an ad is started, its callbacks below are what leave this screen;
     * otherwise, and on failure, the response handler does.
     */
    public void getResponse() {

        RequestParams params = new RequestParams();
        // Sent as the form field "packagename"; the server uses it to choose which config to
        // return.
        params.put("packagename", mContext.getPackageName());


        client_snaptube.post("http://ads-config.example/app_services/db.php", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                Log.e("Response : ", response.toString());

                try {

                    // Builds a second JSONObject from the response's string form, holding the same
                    // content.
                    JSONObject response_jsonObject = new JSONObject(String.valueOf(response));
                    // A missing "success" key throws JSONException here, which skips to the catch
                    // and then to the null check below.
                    success = response_jsonObject.getInt("success");

                    if (success == 1) {

                        JSONArray data_Array = response_jsonObject.getJSONArray("data");
                        // Each element writes the same static fields, so with several elements the
                        // last one's ids are the ones left.
                        for (int i = 0; i < data_Array.length(); i++) {

                            JSONObject object = data_Array.getJSONObject(i);
                            Log.i("ARRAY : ", String.valueOf(object));


                            // "admob" or "fb" selects the ad network; any other value creates no
                            // ad for this element.
                            NRPT_Ziontech_Const.check_ad = object.getString("mode");

                            // A missing key throws JSONException before this element's mode check,
                            // so no ad is started for it.
                            NRPT_Ziontech_Const.inter1 = object.getString("fb_inter1").trim();
                            NRPT_Ziontech_Const.inter2 = object.getString("fb_inter2").trim();
                            NRPT_Ziontech_Const.inter3 = object.getString("fb_inter3").trim();
                            NRPT_Ziontech_Const.inter4 = object.getString("fb_inter4").trim();


                            NRPT_Ziontech_Const.banner1 = object.getString("fb_banner1").trim();
                            NRPT_Ziontech_Const.banner2 = object.getString("fb_banner2").trim();

                            NRPT_Ziontech_Const.native1 = object.getString("fb_native1").trim();
                            NRPT_Ziontech_Const.native2 = object.getString("fb_native2").trim();


                            NRPT_Ziontech_Const.ADMOB_APP_ID = object.getString("admob_app_id").trim();
                            NRPT_Ziontech_Const.ADMOB_BANNER_AD = object.getString("admob_banner").trim();
                            NRPT_Ziontech_Const.ADMOB_INTER_AD = object.getString("admob_inter").trim();
                            NRPT_Ziontech_Const.ADMOB_NATIVE_AD = object.getString("admob_native").trim();


                            // The mode check comes after all ids are stored because both ad
                            // methods read their unit ids from NRPT_Ziontech_Const.
                            if (NRPT_Ziontech_Const.check_ad.equals("admob")) {

                                // Both ad methods assign their ad field before loading, which is
                                // what makes the null check after the loop leave navigation to the
                                // ad listener.
                                Admob_callSplashAd();

                            } else if (NRPT_Ziontech_Const.check_ad.equals("fb")) {

                                Fb_splashinter();

                            }

                            Log.e("check_ad", NRPT_Ziontech_Const.check_ad);
                            Log.e("inter1 ", NRPT_Ziontech_Const.inter1);
                            Log.e("inter2", NRPT_Ziontech_Const.inter2);
                            Log.e("inter3", NRPT_Ziontech_Const.inter3);
                            Log.e("inter4", NRPT_Ziontech_Const.inter4);

                            Log.e("banner1", NRPT_Ziontech_Const.banner1);
                            Log.e("banner2", NRPT_Ziontech_Const.banner2);
                            Log.e("native1", NRPT_Ziontech_Const.native1);
                            Log.e("native2", NRPT_Ziontech_Const.native2);
                            Log.e("ADMOB_APP_ID", NRPT_Ziontech_Const.ADMOB_APP_ID);
                            Log.e("ADMOB_BANNER_AD", NRPT_Ziontech_Const.ADMOB_BANNER_AD);
                            Log.e("ADMOB_INTER_AD", NRPT_Ziontech_Const.ADMOB_INTER_AD);
                            Log.e("ADMOB_NATIVE_AD", NRPT_Ziontech_Const.ADMOB_NATIVE_AD);


                        }

                    }

                } catch (JSONException e) {
                    // After logging, execution continues to the null check, which navigates if no
                    // ad was started.
                    e.printStackTrace();
                    Log.e("JSONException : ", e.getMessage());
                    Log.e("JSONException : ", response.toString());
                }

                // No ad was started (success other than 1, a missing key or another mode), so no
                // ad callback will leave this screen.
                if (interstitialAd == null && mInterstitialAd == null) {
                    Intent intent = new Intent(NRPT_Splash_Screen.this, NRPT_OtherScreen.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            }

            // A failure with no body or a JSON body arrives in these forms: hand it on to the one
            // below.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject res) {
                // String.valueOf turns a null body into the text "null", so the log call at the
                // end still gets a non-null string.
                onFailure(statusCode, headers, String.valueOf(res), t);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONArray res) {
                onFailure(statusCode, headers, String.valueOf(res), t);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {

                Log.e("onFailure : ", "Failer " + t.getMessage());
                Log.e("onFailure : ", res);

                // Any network or HTTP failure moves on without an ad; NRPT_Ziontech_Const keeps
                // whatever values it held before.
                Intent intent = new Intent(NRPT_Splash_Screen.this, NRPT_OtherScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();


            }

            @Override
            public void onFinish() {
                // Runs after either success or failure; it only logs and takes no part in
                // navigation.
                super.onFinish();

                Log.e("onFinish : ", "onFinish");

            }
        });


    }


    public void Fb_splashinter() {

        // The first interstitial id from the config is used as the placement for the splash ad.
        interstitialAd = new InterstitialAd(getApplicationContext(), NRPT_Ziontech_Const.inter1);

        interstitialAd.loadAd();
        try {
            // The ad's outcome decides navigation: loading shows it, while dismissal or an error
            // leaves for NRPT_OtherScreen.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent intent = new Intent(NRPT_Splash_Screen.this, NRPT_OtherScreen.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                    // Clearing the field after the screen is finished drops the reference to the
                    // dismissed ad.
                    interstitialAd = null;
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("Response", "on Error" + adError.getErrorCode());

                    Intent intent = new Intent(NRPT_Splash_Screen.this, NRPT_OtherScreen.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Shows immediately on load, so the interstitial appears over the splash
                    // before the next screen opens.
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

        } catch (Exception c) {
            // Exceptions while attaching the listener are only logged; interstitialAd stays
            // assigned.
            Log.d("Chack290", "Error Aave Che");
        }


    }


    /**
     * Builds an AdMob interstitial from ADMOB_INTER_AD, shows it once loaded, and leaves for
     * NRPT_OtherScreen when it fails to load or is closed. Exceptions during setup are caught and
     * ignored, keeping mInterstitialAd as far as it was assigned.
     */
    private void Admob_callSplashAd() {

        try {


            Log.e("ADMOB_APP_ID", NRPT_Ziontech_Const.ADMOB_APP_ID);
            Log.e("ADMOB_INTER_AD", NRPT_Ziontech_Const.ADMOB_INTER_AD);
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            mInterstitialAd.setAdUnitId(NRPT_Ziontech_Const.ADMOB_INTER_AD);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("onAdLoaded", "Add Loader");
                    mInterstitialAd.show();
                }

                @Override
                public void onAdFailedToLoad(int i) {

                    // i is the error code passed to the AdMob listener; it is only logged.
                    Log.e("onAdFailedToLoad", "onAdFailedToLoad  " + i);

                    Intent intent = new Intent(NRPT_Splash_Screen.this, NRPT_OtherScreen.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                    // Closing the shown ad is the normal exit when AdMob mode succeeds.
                    Intent intent = new Intent(NRPT_Splash_Screen.this, NRPT_OtherScreen.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();

                }
            });

        } catch (Exception c) {


        }
    }


    @Override
    protected void onResume() {
        // Does nothing beyond the superclass behaviour.
        super.onResume();
    }


    /**
     * True when either permission is granted. For example, storage granted and camera denied gives
     * true.
     */
    private boolean checkPermission() {

        int storageResult = ContextCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(mContext, CAMERA);

        return storageResult == PackageManager.PERMISSION_GRANTED || cameraResult == PackageManager.PERMISSION_GRANTED;
    }


    private void requestPermission() {

        // Asks for both permissions in one request; the answer arrives in
        // onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(activity, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, PERMISSION_REQUEST_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {

                    // Indices follow the order of the array passed in requestPermission: 0 is
                    // storage, 1 is camera.
                    boolean storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    // Start runs only when both are granted; otherwise nothing further happens
                    // from this callback.
                    if (storageAccepted && cameraAccepted)
                        Start();
                }
                break;
        }
    }


}
