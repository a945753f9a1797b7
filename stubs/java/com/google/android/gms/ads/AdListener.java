// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not the SDK itself.
// Callbacks of an ad view; all do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public AdListener() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
