/*
 * Robolectric test that creates the wrapper with the Admob and FyberAdapter classes and a config
 * whose unit IDs and token are empty, runs create and resume, then asks for every ad type. It
 * expects each empty key to be logged once as an error, in order, under its adapter's tag, the
 * banner to be enabled once, and no banner_get, load or show event at all.
 */
package com.ad.admob;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ad.fyber.FyberAdapter;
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
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdapterKeysTest {

    @Test
    public void emptyKeysAreLoggedAndRegisterNoAdUnit() {
        Bus.testTime();
        Bus bus = new Bus();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // FyberAppID alone is non-empty, so only FyberToken should appear in the FyberAdapter
        // errors.
        Wrapper.create(activity, "{\"AdMobStandardAdUnitID\":\"\",\"AdMobFullscreenAdUnitID\":\"\","
                + "\"AdMobVideoAdUnitID\":\"\",\"FyberAppID\":\"app\",\"FyberToken\":\"\"}",
                Admob.class, FyberAdapter.class);
        ActivityLifecycle.onCreate(activity, null);
        ActivityLifecycle.onResume(activity);
        Bus.idle();
        Rx.publish("show_banner", "Game");
        Rx.publish("show_interstitial", "Game");
        Rx.publish("show_video", "Game");
        Rx.publish("show_rewarded", "Game");
        Bus.idle();

        assertEquals(List.of("AdMobStandardAdUnitID is empty", "AdMobFullscreenAdUnitID is empty",
                "AdMobVideoAdUnitID is empty"), errors("SSDLOG-Admob"));
        assertEquals(List.of("FyberToken is empty"), errors("SSDLOG-FyberAdapter"));
        assertEquals(1, bus.of("banner_enable").size());
        assertEquals(List.of(), bus.records.stream().map(r -> (String) r.get("event"))
                .filter(e -> e.equals("banner_get") || e.endsWith("_loaded") || e.endsWith("_shown"))
                .collect(Collectors.toList()));
    }

    /**
     * Collects only ERROR-level messages for one tag, in logged order, so the assertions compare
     * exact sequences.
     */
    private static List<String> errors(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.type == android.util.Log.ERROR)
                .map(item -> item.msg).collect(Collectors.toList());
    }
}
