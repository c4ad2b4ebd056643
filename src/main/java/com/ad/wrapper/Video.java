/*
 * The single video unit. It is shown on each "show_video", and "ad_disabled" ends its loading and
 * showing and calls the adapter's disableAd.
 */
package com.ad.wrapper;

import android.app.Activity;

/**
 * The video unit, shown on "show_video".
 */
final class Video extends FullscreenAd<VideoInterface> {
    static final Video instance = new Video();

    private Video() {
        super("video");
    }

    static Video getInstance(AdInstance adInstance, Activity activity) {
        // Each call replaces the activity that the following loads use.
        instance.setActivity(activity);
        return instance;
    }

    void start() {
        // Shows on "show_video", and "ad_disabled" stops the unit.
        start("show_video", true);
    }

    @Override
    void loadWith(VideoInterface sdk, Activity activity) {
        sdk.loadVideo(activity, this);
    }

    @Override
    void showWith(VideoInterface sdk) {
        sdk.showVideo();
    }

    @Override
    void disableWith(VideoInterface sdk) {
        sdk.disableAd();
    }
}
