/*
 * What a rewarded adapter implements; its listener also takes the reward amount.
 */
package com.ad.wrapper;

import android.app.Activity;

import com.ssd.events.SdkListenerReward;

public interface RewardedVideoInterface {
    void showRewarded();

    void loadRewarded(Activity activity, SdkListenerReward sdkListener);
}
