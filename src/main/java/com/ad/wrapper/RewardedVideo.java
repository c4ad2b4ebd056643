/*
 * The single rewarded unit. Since start passes false, "ad_disabled" does not stop it, and
 * disableWith keeps the base no-op. A reward reaches the game as "rewarded_completed" with the
 * amount.
 */
package com.ad.wrapper;

import android.app.Activity;

/**
 * The rewarded video unit, shown on "show_rewarded"; it stays on when ads are disabled.
 */
final class RewardedVideo extends FullscreenAd<RewardedVideoInterface> {
    static final RewardedVideo instance = new RewardedVideo();

    private RewardedVideo() {
        super("rewarded");
    }

    static RewardedVideo getInstance(AdInstance adInstance, Activity activity) {
        // Each call replaces the activity that the following loads use.
        instance.setActivity(activity);
        return instance;
    }

    void start() {
        // Shown on each "show_rewarded"; loading and showing go on after ads are disabled.
        start("show_rewarded", false);
    }

    @Override
    void loadWith(RewardedVideoInterface sdk, Activity activity) {
        sdk.loadRewarded(activity, this);
    }

    @Override
    void showWith(RewardedVideoInterface sdk) {
        sdk.showRewarded();
    }
}
