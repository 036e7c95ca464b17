/*
 * Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads): what an ad reports.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
