/*
 * Checks that a "disable_ad" event stores the flag in shared preferences and removes the banner.
 * After it, show requests for an interstitial or a banner must do nothing. A new AdInstance for
 * the same activity reads the stored flag and reports ad_disabled again.
 */
package com.ad.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lorvavex.SpiderFlight3DSuperheroCity.UnityPlayerActivity;
import com.ssd.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisableAdsTest {

    @Test
    public void disableAdIsStoredTearsTheBannerDownStopsShowsAndHoldsInANewProcess() {
        Bus.testTime();
        Bus bus = new Bus();
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        Bus.idle();
        View banner = (View) bus.last("banner_get");
        // The banner is attached before ads are disabled.
        assertNotNull(banner.getParent());

        Rx.publish("disable_ad", "Game");
        Bus.idle();
        assertTrue(SharedPreferenceUtils.getBoolean(activity, AdInstance.AD_PREFERENCE, AdInstance.DISABLE_AD_KEY));
        assertNull(banner.getParent());
        // The banner size is reported as 0 by 0 once it is gone.
        assertEquals(0, bus.last("banner_height"));
        assertEquals(0, bus.last("banner_width"));
        Rx.publish("show_interstitial", "Game");
        Rx.publish("show_banner", "Game");
        Bus.idle();
        // No ad activity was started for the interstitial request.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(banner.getParent());

        // The new instance reads the stored flag, so two ad_disabled are expected: one from the
        // event and one from this instance.
        new AdInstance(activity);
        assertEquals(2, bus.of("ad_disabled").size());
    }
}
