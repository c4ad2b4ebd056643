/*
 * Checks where the banner goes when the wrapper's config sets a banner position for
 * UnityPlayerActivity with only "y". The test expects bottom-center, the project position, rather
 * than the config's TOP.
 */
package com.ad.wrapper;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RelativeLayout;

import com.lorvavex.SpiderFlight3DSuperheroCity.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class BannerPositionTest {

    @Test
    public void aConfigPositionWithoutXFallsBackToTheProjectPosition() throws Exception {
        TestScheduler time = Bus.testTime();
        Bus bus = new Bus();
        // Loading Banner first makes the config below the first one it takes.
        Banner.formatEventSender("loads_banner_before_the_config");
        // The entry is keyed by the activity's class name, so it applies to the
        // UnityPlayerActivity built below.
        Rx.publish("ad_sdk_config_json", "Wrapper", "value", new JSONObject("{\"included_classes\":[{\"name\":\""
                + UnityPlayerActivity.class.getName() + "\",\"banner_position\":{\"y\":\"TOP\"}}]}"));
        Bus.idle();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Rx.publish("show_banner", "Game");
        // 200 ms on both clocks lets the banner show that follows the show request take place.
        Bus.advance(time, 200);

        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) ((View) bus.last("banner_get")).getLayoutParams();
        // The config said TOP, yet bottom is expected, because an entry without x is not used.
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_HORIZONTAL));
    }
}
