/*
 * Robolectric test that resumes the activity twice, first with Robolectric's default active
 * network and then with none, and expects one internet_connection event per resume carrying true
 * and then false.
 */
package com.ad.internet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.ad.wrapper.ActivityLifecycle;
import com.ad.wrapper.Bus;
import com.ad.wrapper.Wrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InternetCheckingTest {

    @Test
    public void eachResumeTellsWhetherTheDeviceIsOnline() {
        // The Bus is made before the wrapper is created and resumed; its records hold the events
        // asserted below.
        Bus bus = new Bus();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Wrapper.create(activity, "{}", InternetChecking.class);
        ActivityLifecycle.onResume(activity);
        // Clearing the active network info is what the second resume should read as offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        ActivityLifecycle.onResume(activity);

        assertEquals(true, bus.of("internet_connection").get(0).get("value"));
        assertEquals(false, bus.of("internet_connection").get(1).get("value"));
    }
}
