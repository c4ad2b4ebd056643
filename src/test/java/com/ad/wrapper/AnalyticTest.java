/*
 * Checks that a game "session_start" event and a shown interstitial turn into analytic events.
 * Each analytic event must reach the Flurry log and the Analytiall stub's log. The wrapper adds
 * its own "sdk_info" event, which carries the versions of the ad SDKs.
 */
package com.ad.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvavex.SpiderFlight3DSuperheroCity.UnityPlayerActivity;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticTest {

    /**
     * Returns the message text of each Robolectric log line for the tag, oldest first.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void sessionStartAndShownAdsBecomeAnalyticEventsThatReachFlurryAndAnalytiall() {
        Bus.testTime();
        Bus bus = new Bus();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Bus.idle();

        Rx.publish("analytic_event", "Game", "value", "session_start");
        Rx.publish("show_interstitial", "Game");
        Bus.idle();

        List<Map<String, Object>> analytic = bus.of("analytic_event");
        // Index 0 holds the test's own session_start event, so the wrapper's sdk_info is expected
        // at index 1 and video_show at index 2.
        assertEquals("sdk_info", analytic.get(1).get("value"));
        Map<?, ?> versions = (Map<?, ?>) analytic.get(1).get("map");
        assertEquals("3.0.1", versions.get("admob"));
        assertEquals("1.3.0", versions.get("fyber"));
        // Seven SDK entries are expected in the version map, two of them checked by name above.
        assertEquals(7, versions.size());
        assertEquals("video_show", analytic.get(2).get("value"));
        // The map names the adapter that showed the ad.
        assertEquals(Map.of("video_type", "FyberAdapter"), analytic.get(2).get("map"));

        assertEquals(List.of("session_start: kFlurryEventRecorded", "sdk_info: kFlurryEventRecorded",
                "video_show: kFlurryEventRecorded"),
                logs("SSDLOG-Flurry").stream().filter(m -> m.contains(": k")).collect(Collectors.toList()));
        List<String> analytiall = logs("Analytiall");
        // One Analytiall line for each analytic event; the stub logs its id, the event name and
        // the map.
        assertEquals(3, analytiall.size());
        assertTrue(analytiall.get(2).startsWith("YOUR_ANALYTIALL_ID: video_show {video_type=FyberAdapter}"));
    }
}
