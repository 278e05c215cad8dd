// Stand-in for the Facebook Audience Network SDK (ads can't be had here). There is no ad network:
// loadAd() reports a load error, and the ad is never loaded on its own.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends UnfilledAd<InterstitialAdListener> {
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A loaded ad is shown once; its dismissal is the user's, reported through the listener. */
    public void show() {
        // Displays nothing, unlike the real SDK.
        loaded = false;
    }
}
