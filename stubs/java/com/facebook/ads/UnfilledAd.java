// Stand-in for the Facebook Audience Network SDK (ads can't be had here). There is no ad network:
// loadAd() reports a load error later on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class UnfilledAd<L extends AdListener> implements Ad {
    private final String placementId;
    private L listener;

    UnfilledAd(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    /** After this, the ad reports nothing more to its listener. */
    public void destroy() {
        listener = null;
    }

    public void loadAd() {
        // Always errors; the real SDK requests an ad first.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(UnfilledAd.this, new AdError(1, "no ad network"));
                }
            }
        });
    }
}
