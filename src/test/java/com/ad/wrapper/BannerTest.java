/*
 * Follows a banner from show to hide. The banner view is placed in a Substrate beside a cross
 * button, and the click on that cross must be reported. The test then sets a refresh rate and
 * counts the scheduled shows. An Admob load failure must switch to the promo banner, and making
 * the banner invisible must detach it.
 */
package com.ad.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.lorvavex.SpiderFlight3DSuperheroCity.UnityPlayerActivity;
import com.ssd.events.SdkListener;
import com.ssd.utils.Substrate;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /**
     * The "sender" of each record of the event, oldest first.
     */
    private static List<Object> senders(Bus bus, String event) {
        return bus.of(event).stream().map(r -> r.get("sender")).collect(Collectors.toList());
    }

    @Test
    public void showBannerPlacesItInThePopupWithTheCrossRefreshesFallsBackAndHides() {
        TestScheduler time = Bus.testTime();
        Bus bus = new Bus();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Rx.publish("show_banner", "Game");
        // 200 ms on both clocks lets the banner show that follows the request run.
        Bus.advance(time, 200);

        AdView adView = (AdView) bus.last("banner_get");
        Substrate substrate = (Substrate) adView.getParent();
        assertTrue(substrate.isAttachedToWindow());
        assertEquals(View.VISIBLE, adView.getVisibility());
        // 320 by 50 is the stub's AdSize.BANNER.
        assertEquals(50, bus.last("banner_height"));
        assertEquals(320, bus.last("banner_width"));
        // Child 1 of the Substrate is the cross holder; its first child is the clickable cross.
        ViewGroup crossHolder = (ViewGroup) substrate.getChildAt(1);
        crossHolder.getChildAt(0).performClick();
        Bus.idle();
        // A single click must give exactly one cross_clicked and one show_inner_in_app.
        assertEquals(1, bus.of("cross_clicked").size());
        assertEquals(1, bus.of("show_inner_in_app").size());

        // Refresh rate of 5000 ms; by 15 s later one show sent as Banner@Scheduled is expected,
        // and 5.5 s after that a second one.
        Rx.publish("set_banner_refresh_rate", "Game", "value", 5_000);
        Bus.advance(time, 15_000);
        assertEquals(1, Collections.frequency(senders(bus, "show_banner"), "Banner@Scheduled"));
        Bus.advance(time, 5_500);
        assertEquals(2, Collections.frequency(senders(bus, "show_banner"), "Banner@Scheduled"));

        Map<String, Object> load = bus.of("banner_load").get(0);
        ((SdkListener) load.get("sdkListener")).failed("Admob");
        Bus.advance(time, 100);
        // After the failure the promo banner is requested and the Admob view is hidden, not
        // removed.
        assertTrue(senders(bus, "show_promo_banner").contains("Banner@Undefined"));
        assertEquals(View.INVISIBLE, adView.getVisibility());
        Bus.advance(time, 15_000);
        // A further 15 s brings a new show_banner request, sent as Banner@Undefined.
        assertTrue(senders(bus, "show_banner").contains("Banner@Undefined"));

        // Hiding the banner must give one banner_disable and detach the whole Substrate from the
        // window.
        Rx.publish("banner_visible", "Game", "value", false);
        Bus.idle();
        assertEquals(1, bus.of("banner_disable").size());
        assertFalse(substrate.isAttachedToWindow());
    }
}
