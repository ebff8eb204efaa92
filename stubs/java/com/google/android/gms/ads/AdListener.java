// Stand-in for Google Mobile Ads AdListener (SDK not served): callbacks with empty default bodies.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    /**
     * Google Mobile Ads' AdListener also has onAdOpened, onAdClicked and onAdImpression.
     */
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClosed() {
    }
}
