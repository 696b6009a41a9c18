/*
 * Stand-in for the ads listener: the callbacks that the stand-in InterstitialAd reports to.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
