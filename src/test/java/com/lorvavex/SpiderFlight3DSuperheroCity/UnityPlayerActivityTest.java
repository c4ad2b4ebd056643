/*
 * Checks what starting UnityPlayerActivity sets up: the Unity player as the first content view,
 * seven adapters registered with ActivityLifecycle, and the app settings and lifecycle events
 * published. It then checks key and touch input: after the player is swapped for a recording one,
 * both are passed to injectEvent.
 */
package com.lorvavex.SpiderFlight3DSuperheroCity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.ad.wrapper.ActivityLifecycle;
import com.ad.wrapper.Bus;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    @Test
    public void startShowsThePlayerRegistersTheAdaptersAndForwardsInput() throws Exception {
        Bus bus = new Bus();
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        Bus.idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The player is expected as the first child of the content view.
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        // Seven listeners are expected under this activity in ActivityLifecycle's private map.
        assertEquals(7, listeners().get(activity).size());
        // project_type "unity" comes from the app settings published as app_json.
        JSONObject settings = (JSONObject) bus.last("app_json");
        assertEquals("unity", settings.getString("project_type"));
        assertSame(activity, bus.last("activity_on_create"));
        assertSame(activity, bus.last("activity_on_attached_to_window"));

        List<InputEvent> injected = new ArrayList<>();
        // The replacement records each injected event and returns true, which both dispatch
        // methods are expected to return.
        activity.mUnityPlayer = new UnityPlayer(activity) {
            @Override
            public boolean injectEvent(InputEvent event) {
                injected.add(event);
                return true;
            }
        };
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        // A down event at x 1, y 1 with times 0 and no meta state.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(activity.dispatchKeyEvent(key));
        assertTrue(activity.onTouchEvent(touch));
        // The same event objects must arrive in order, key first.
        assertEquals(List.of(key, touch), injected);
    }

    @SuppressWarnings("unchecked")
    static Map<Activity, List<?>> listeners() throws Exception {
        Field field = ActivityLifecycle.class.getDeclaredField("activityLifecycleListeners");
        field.setAccessible(true);
        // get(null) works because the field is static.
        return (Map<Activity, List<?>>) field.get(null);
    }
}
