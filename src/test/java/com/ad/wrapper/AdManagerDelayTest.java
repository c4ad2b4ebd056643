/*
 * Checks that an interstitial request still works when the delay asset cannot be read. AdManager
 * then has to keep its default delay, which shows up as a "remain: 60" log line under the Rx tag,
 * and nothing may end in an uncaught exception.
 */
package com.ad.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerDelayTest {

    /** An activity whose assets hold none of the project's files. */
    public static class NoAssetsActivity extends Activity {
        /**
         * The system resources' assets hold only framework files, so every read of a project asset
         * from this activity fails.
         */
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    @Test
    public void aMissingDelayAssetKeepsTheDefaultDelay() {
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught exceptions on the test thread go into the list, so the final equality check
        // names them.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Set before AdManager.init, as Bus.testTime requires, so its timers use the test
        // scheduler.
        Bus.testTime();
        AdManager.init(Wrapper.events);
        Rx.publish("activity_on_create", "ActivityLifecycle", "value",
                Robolectric.buildActivity(NoAssetsActivity.class).get());
        Rx.publish("show_interstitial", "Game");
        Bus.idle();
        assertEquals(List.of(), crashes);
        // The 60 in this line is the default delay, the value kept when the asset read fails.
        assertTrue(ShadowLog.getLogsForTag("Rx").stream().anyMatch(item -> item.msg.equals("remain: 60")));
    }
}
