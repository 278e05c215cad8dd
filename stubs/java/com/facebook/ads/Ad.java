// Stand-in for the Facebook Audience Network SDK (ads can't be had here): only what the app calls.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
