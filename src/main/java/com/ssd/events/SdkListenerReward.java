/*
 * Listener callback reporting which SDK granted a reward and its amount.
 */
package com.ssd.events;

public interface SdkListenerReward extends SdkListener {
    void rewarded(String sdk, int amount);
}
