// Stand-in for Google Mobile Ads' interstitial (the ad service is not rebuilt here): a load
// answers loaded on the main looper, and a show opens the ad and closes it again.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        handler.post(() -> {
            loaded = true;
            adListener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Closes at once; real ads wait for the user.
     */
    public void show() {
        loaded = false;
        handler.post(() -> adListener.onAdOpened());
        handler.post(() -> adListener.onAdClosed());
    }
}
