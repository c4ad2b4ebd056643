/*
 * What a video adapter implements: load, show, and disableAd once ads are disabled.
 */
package com.ad.wrapper;

import android.app.Activity;

import com.ssd.events.SdkListener;

public interface VideoInterface {
    void showVideo();

    void loadVideo(Activity activity, SdkListener sdkListener);

    void disableAd();
}
