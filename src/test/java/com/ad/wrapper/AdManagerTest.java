/*
 * Follows one interstitial from show to close with the Fyber stubs. While the ad is open,
 * readiness stays false and a second show request starts nothing. After the close result arrives,
 * readiness returns only once the project delay of 30 seconds has passed.
 */
package com.ad.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fyber.ads.interstitials.InterstitialAdCloseReason;
import com.lorvavex.SpiderFlight3DSuperheroCity.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void aShownInterstitialWaitsTheProjectDelayAfterItsClose() {
        TestScheduler time = Bus.testTime();
        Bus bus = new Bus();
        // setup() runs create, start and resume. The stub Requester answers on the main looper, so
        // the idle below lets the first ad request come back as ready.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        Bus.idle();
        assertEquals(true, bus.last("interstitial_ready"));
        Rx.publish("is_commercial_loaded", "Game");
        Bus.idle();
        assertEquals(true, bus.last("commercial_is_loaded"));

        Rx.publish("show_interstitial", "Game");
        Bus.idle();
        // The started ad Intent is kept so its close result can be sent back later.
        ShadowActivity.IntentForResult ad = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(false, bus.last("interstitial_ready"));
        Rx.publish("is_commercial_loaded", "Game");
        Bus.idle();
        assertEquals(false, bus.last("commercial_is_loaded"));
        Rx.publish("show_interstitial", "Game");
        // A second show request while the first ad is still open: after 5 seconds no new activity
        // has been started.
        Bus.advance(time, 5_000);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // A RESULT_OK with AD_STATUS ReasonUserClosedAd stands for the user closing the ad.
        shadowOf(activity).receiveResult(ad.intent, Activity.RESULT_OK,
                new Intent().putExtra("AD_STATUS", InterstitialAdCloseReason.ReasonUserClosedAd));
        Bus.idle();
        // Two loads are expected: the one at startup and a new request made after the close.
        assertEquals(2, bus.of("interstitial_loaded").size());
        // 29 s after the close readiness is still false; after one more second (30 s) it is true,
        // matching the interstitial_after_time value of 30.
        Bus.advance(time, 29_000);
        assertEquals(false, bus.last("interstitial_ready"));
        Bus.advance(time, 1_000);
        assertEquals(true, bus.last("interstitial_ready"));
        assertEquals(30L, bus.last("interstitial_after_time"));
    }
}
