/*
 * Checks that a show request falls back to the game's hard promo when there is no interstitial or
 * cross promo to show. The config turns cross promo video on. The fallback counts as ready, calls
 * the listener once, publishes promo_shown and then reports not ready.
 */
package com.ad.wrapper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class HardPromoTest {

    @Test
    public void withNoInterstitialOrCrossPromoTheGamesHardPromoIsShown() {
        TestScheduler time = Bus.testTime();
        Bus bus = new Bus();
        AtomicInteger shows = new AtomicInteger();
        // Counts every call the wrapper makes to the game's hard promo listener.
        HardPromo.setListener(shows::incrementAndGet);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Only the cross promo video flag is set in this config.
        Wrapper.create(activity, "{\"crosspromo_parameters\":{\"video\":true}}");
        ActivityLifecycle.onCreate(activity, null);
        ActivityLifecycle.onResume(activity);
        // 1.2 s on both clocks is enough for readiness to be reported.
        Bus.advance(time, 1_200);
        assertEquals(true, bus.last("interstitial_ready"));

        Rx.publish("show_interstitial", "Game");
        Bus.idle();
        assertEquals(1, shows.get());
        assertEquals(1, bus.of("promo_shown").size());
        // Readiness is false again after the hard promo was shown.
        assertEquals(false, bus.last("interstitial_ready"));
    }
}
