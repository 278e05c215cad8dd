// Stand-in for the Facebook Audience Network SDK (ads can't be had here): a banner view that
// never fills, as there is no ad network.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Loads nothing, unlike the real AdView.
     */
    public void loadAd() {
    }
}
