// Stand-in for the Google Mobile Ads SDK (ads can't be had here). There is no ad network:
// loadAd() reports a load failure later on the main thread, and the ad is never loaded on its own.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** The code reported for every load: no ad network answers. */
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        // Always fails here; the real SDK requests an ad first.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A loaded ad is shown once; its close is the user's, reported through the listener. */
    public void show() {
        loaded = false;
    }
}
