// Stand-in for the Google Mobile Ads SDK, which can't be had here: ad services are not rebuilt.
package com.google.android.gms.ads;

/** Hears an interstitial's events. Each callback does nothing until overridden. */
public abstract class AdListener {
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
