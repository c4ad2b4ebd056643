/*
 * Checks that ActivityLifecycle passes each callback only to the Wrapper adapter made for the same
 * activity, and passes nothing to it after destroy. Probe records every callback as "title
 * callback" in the shared static list. The test gives each of two activities its own Probe through
 * Wrapper.create. It drives the first activity through a full lifecycle and then resumes both. It
 * compares the recorded calls, and the events the Bus caught, with the expected ones.
 */
package com.ad.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTest {
    /**
     * Static because the Probes are built from the class object passed to Wrapper.create, so the
     * test holds no reference to them and reads what they heard here.
     */
    static final List<String> calls = new ArrayList<>();

    public static class Probe extends Wrapper {
        private void called(String callback) {
            // activity is inherited from Wrapper; its title shows which activity's adapter heard
            // the callback, e.g. "first pause".
            calls.add(activity.getTitle() + " " + callback);
        }

        @Override public void onCreate(Bundle savedInstanceState) { called("create"); }
        @Override public void onStart() { called("start"); }
        @Override public void onResume() { called("resume"); }
        @Override public void onPause() { called("pause"); }
        @Override public void onStop() { called("stop"); }
        @Override public void onDestroy() { called("destroy"); }
        @Override public void onBackPressed() { called("back"); }
        @Override public void onConfigurationChanged(Configuration newConfig) { called("configuration"); }
        /**
         * The request code goes into the record so the check can see that 7 arrives unchanged.
         */
        @Override public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) { called("result " + requestCode); }
    }

    @Test
    public void eachAdapterHearsOnlyItsOwnActivityUntilDestroyed() {
        // Made before anything publishes, so its records cover every event in this test.
        Bus bus = new Bus();
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        first.setTitle("first");
        second.setTitle("second");
        Wrapper.create(first, "{}", Probe.class);
        Wrapper.create(second, "{}", Probe.class);

        ActivityLifecycle.onCreate(first, null);
        ActivityLifecycle.onStart(first);
        ActivityLifecycle.onResume(first);
        ActivityLifecycle.onActivityResult(first, 7, Activity.RESULT_OK, null);
        ActivityLifecycle.onConfigurationChanged(first, new Configuration());
        ActivityLifecycle.onBackPressed(first);
        // Probe has no onRestart override, so the expected list has no entry for this call.
        ActivityLifecycle.onRestart(first);
        ActivityLifecycle.onPause(first);
        ActivityLifecycle.onStop(first);
        ActivityLifecycle.onDestroy(first);
        // Resume after destroy: the expected list holds no second "first resume", so the destroyed
        // activity's adapter must hear nothing more.
        ActivityLifecycle.onResume(first);
        ActivityLifecycle.onResume(second);
        // Runs the main looper so work posted by the calls above has reached the Bus before the
        // checks.
        Bus.idle();

        assertEquals(List.of("first create", "first start", "first resume", "first result 7",
                "first configuration", "first back", "first pause", "first stop", "first destroy",
                "second resume"), calls);
        // The activity lifecycle events carry the activity object itself as "value".
        assertSame(first, bus.of("activity_on_create").get(0).get("value"));
        assertSame(first, bus.of("activity_on_pause").get(0).get("value"));
        assertSame(first, bus.of("activity_on_destroy").get(0).get("value"));
        // Three resumes were called (first, first after destroy, second), so the event is expected
        // even for the destroyed activity, whose adapter stays silent.
        assertEquals(3, bus.of("activity_on_resume").size());
    }
}
