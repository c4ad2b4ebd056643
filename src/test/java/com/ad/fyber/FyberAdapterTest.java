/*
 * Robolectric test that starts UnityPlayerActivity and drives FyberAdapter's rewarded video and
 * interstitial through activity results. A finished rewarded view must publish rewarded_completed
 * with value 1 before rewarded_closed, an aborted one only closes, and each close is followed by a
 * new load. An interstitial cancelled with no data must publish no interstitial_closed and start
 * no further screen.
 */
package com.ad.fyber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ad.wrapper.Bus;
import com.ad.wrapper.Rx;
import com.lorvavex.SpiderFlight3DSuperheroCity.UnityPlayerActivity;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FyberAdapterTest {

    /**
     * All events starting with rewarded_, in recorded order, whatever their sender.
     */
    private static List<String> rewardedEvents(Bus bus) {
        return bus.records.stream().map(r -> (String) r.get("event"))
                .filter(e -> e.startsWith("rewarded_")).collect(Collectors.toList());
    }

    @Test
    public void rewardedVideoPaysOnlyAFinishedViewAndInterstitialClosesOnlyOnItsResult() {
        Bus.testTime();
        Bus bus = new Bus();
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        Bus.idle();

        Rx.publish("show_rewarded", "Game");
        Bus.idle();
        // The show is expected to start a screen for result with the rewarded request code; its
        // reply is then fed back through receiveResult.
        ShadowActivity.IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RewardedVideo.REWARDED_VIDEO_REQUEST_CODE, shown.requestCode);
        // ENGAGEMENT_STATUS CLOSE_FINISHED is the finished case that earns the reward.
        shadowOf(activity).receiveResult(shown.intent, Activity.RESULT_OK,
                new Intent().putExtra("ENGAGEMENT_STATUS", "CLOSE_FINISHED"));
        Bus.idle();
        Rx.publish("show_rewarded", "Game");
        Bus.idle();
        shown = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(shown.intent, Activity.RESULT_OK,
                new Intent().putExtra("ENGAGEMENT_STATUS", "CLOSE_ABORTED"));
        Bus.idle();
        assertEquals(List.of("rewarded_loaded", "rewarded_shown", "rewarded_completed", "rewarded_closed",
                "rewarded_loaded", "rewarded_shown", "rewarded_closed", "rewarded_loaded"), rewardedEvents(bus));
        Map<String, Object> completed = bus.of("rewarded_completed").get(0);
        assertEquals(1, completed.get("value"));
        assertEquals("FyberAdapter", completed.get("sender"));

        Rx.publish("show_interstitial", "Game");
        Bus.idle();
        shown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InterstitialFyber.INTERSTITIAL_REQUEST_CODE, shown.requestCode);
        assertEquals("FyberAdapter", bus.of("interstitial_shown").get(0).get("sender"));
        shadowOf(activity).receiveResult(shown.intent, Activity.RESULT_CANCELED, null);
        Bus.idle();
        assertEquals(0, bus.of("interstitial_closed").size());
        // No further screen for result is expected after the cancelled interstitial.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
