package com.ssd.events;

import com.ad.wrapper.Rx;

/**
 * Asks the game for its remove-ads in-app purchase; the purchase itself is the game's.
 */
public final class Event {
    private static final String TAG = "Event";

    private Event() {
    }

    /**
     * Only publishes; acting on "show_inner_in_app" is up to the game's subscriber.
     */
    public static void showInnerInApp() {
        Rx.publish("show_inner_in_app", TAG);
    }

    public static void showAutoInApp() {
        Rx.publish("show_auto_in_app", TAG);
    }
}
