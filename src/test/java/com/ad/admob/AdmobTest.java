/*
 * Robolectric test that gives the Admob class only fullscreen and video unit IDs, shows each once,
 * and checks the event sequence recorded for each unit with Admob as sender.
 */
package com.ad.admob;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ad.wrapper.ActivityLifecycle;
import com.ad.wrapper.Bus;
import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobTest {

    /**
     * Keeps events whose sender is Admob and whose name starts with the prefix, in recorded order.
     */
    private static List<String> events(Bus bus, String prefix) {
        return bus.records.stream().filter(r -> "Admob".equals(r.get("sender")))
                .map(r -> (String) r.get("event")).filter(e -> e.startsWith(prefix))
                .collect(Collectors.toList());
    }

    @Test
    public void interstitialAndVideoUnitsLoadShowCloseAndLoadAgain() {
        Bus.testTime();
        Bus bus = new Bus();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Wrapper.create(activity, "{\"AdMobFullscreenAdUnitID\":\"full\",\"AdMobVideoAdUnitID\":\"video\"}",
                Admob.class);
        ActivityLifecycle.onCreate(activity, null);
        ActivityLifecycle.onResume(activity);
        Bus.idle();

        // Both shows run before a single idle; filtering by prefix checks each unit's sequence on
        // its own even if their events interleave.
        Rx.publish("show_interstitial", "Game");
        Rx.publish("show_video", "Game");
        Bus.idle();

        // After a close each unit is expected to load again, hence the second _loaded after
        // _closed.
        List<String> shownAndLoaded = List.of("_loaded", "_shown", "_closed", "_loaded");
        assertEquals(shownAndLoaded.stream().map(e -> "interstitial" + e).collect(Collectors.toList()),
                events(bus, "interstitial_"));
        assertEquals(shownAndLoaded.stream().map(e -> "video" + e).collect(Collectors.toList()),
                events(bus, "video_"));
    }
}
