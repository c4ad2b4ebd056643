/*
 * The single interstitial unit. getInstance sets the activity used by later loads. start passes no
 * show event and stops when "ad_disabled" arrives, so the unit is shown only through the static
 * show.
 */
package com.ad.wrapper;

import android.app.Activity;

/**
 * The interstitial unit; AdManager decides when it shows.
 */
final class Interstitial extends FullscreenAd<InterstitialInterface> {
    /**
     * Created when the class loads, so Wrapper.setInterstitialInterface can feed it before start
     * is called.
     */
    static final Interstitial instance = new Interstitial();

    private Interstitial() {
        super("interstitial");
    }

    static Interstitial getInstance(AdInstance adInstance, Activity activity) {
        // Each call replaces the activity that the following loads use.
        instance.setActivity(activity);
        return instance;
    }

    void start() {
        // There is no show event, and "ad_disabled" ends both loading and showing and then calls
        // disableWith.
        start(null, true);
    }

    static void show() {
        instance.showNow();
    }

    @Override
    void loadWith(InterstitialInterface sdk, Activity activity) {
        sdk.loadInterstitial(activity, this);
    }

    @Override
    void showWith(InterstitialInterface sdk) {
        sdk.showInterstitial();
    }

    @Override
    void disableWith(InterstitialInterface sdk) {
        // Tells the adapter to drop its listener once ads are disabled.
        sdk.disableAd();
    }
}
