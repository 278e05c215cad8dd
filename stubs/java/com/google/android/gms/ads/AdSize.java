// Stand-in for the Google Mobile Ads SDK (ads can't be had here): only what the app calls.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
