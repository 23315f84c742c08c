// Stand-in for the Google Mobile Ads SDK class of the same name (the ad SDK is not available to this
// build). Same shape as the SDK's listener; the stand-in SDK only ever calls onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
