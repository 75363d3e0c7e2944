/*
 * Loads one interstitial when constructed. Each navigating call starts the given screen either at
 * once, when no ad is loaded yet, or after the shown ad is closed. The no-argument call shows a
 * loaded ad without going anywhere.
 */
package com.cyvilix.anime.camera.photo_character.app;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads one interstitial and shows it before the next screen; without a loaded ad the screen
 * starts at once.
 */
public class Ads {
    private final Context context;
    private final InterstitialAd interstitialAd;

    public Ads(Context context) {
        this.context = context;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial(final Intent intent) {
        if (!interstitialAd.isLoaded()) {
            context.startActivity(intent);
            return;
        }
        // The listener is set before show, so the screen starts only when the ad closes.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                context.startActivity(intent);
            }
        });
        interstitialAd.show();
    }

    public void showInterstitial(Class<?> activity) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the screen.
        showInterstitial(new Intent(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
