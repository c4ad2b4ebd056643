/*
 * What an interstitial adapter implements: load with a listener for callbacks, show, and disableAd
 * once ads are disabled.
 */
package com.ad.wrapper;

import android.app.Activity;

import com.ssd.events.SdkListener;

public interface InterstitialInterface {
    void showInterstitial();

    void loadInterstitial(Activity activity, SdkListener sdkListener);

    void disableAd();
}
