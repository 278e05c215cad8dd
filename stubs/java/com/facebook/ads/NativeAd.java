// Stand-in for the Facebook Audience Network SDK (ads can't be had here). There is no ad network:
// loadAd() reports a load error, and the ad's texts stay empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends UnfilledAd<NativeAdListener> {
    private String advertiserName;
    private String adBodyText;
    private String adSocialContext;
    private String adCallToAction;
    private String sponsoredTranslation;

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdBodyText() {
        return adBodyText;
    }

    public String getAdSocialContext() {
        return adSocialContext;
    }

    public boolean hasCallToAction() {
        return adCallToAction != null;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public String getSponsoredTranslation() {
        return sponsoredTranslation;
    }

    /**
     * Registers no click or impression tracking, unlike the real SDK.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView,
                                           List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
