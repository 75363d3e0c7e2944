// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the listener that
// InterstitialAd calls back. No ad network is reached, so nothing calls it in this build.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
