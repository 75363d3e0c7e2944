// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): an ad request,
// which carries nothing because no ad network is reached.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
