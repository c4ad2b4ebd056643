/*
 * Keeps a list of lifecycle listeners for each Activity and passes each lifecycle callback that a
 * host activity reports through the static on* methods to every listener registered for that
 * activity. Listeners are registered through the package-private add methods, either directly or
 * by wrapping a Wrapper so that its own lifecycle methods are called. The create, pause, resume
 * and destroy callbacks also publish an Rx event with the activity as value before any listener
 * runs. The static map is shared by all activities, and onDestroy drops an activity's entry once
 * its listeners have been notified.
 */
package com.ad.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ActivityLifecycle {
    private static final String TAG = "ActivityLifecycle";
    /**
     * Listeners run in the order they were registered. Each registered activity stays referenced
     * here until onDestroy is reported for it.
     */
    private static Map<Activity, List<ActivityLifecycleListener>> activityLifecycleListeners = new HashMap<>();

    /**
     * The first registration for an activity creates its list. A listener that is already in the
     * list by equals is skipped, so it is called once per callback.
     */
    static void addActivityLifecycleListener(Activity key, ActivityLifecycleListener listener) {
        if (!activityLifecycleListeners.containsKey(key)) {
            activityLifecycleListeners.put(key, new ArrayList<ActivityLifecycleListener>());
        }

        if (!activityLifecycleListeners.get(key).contains(listener)) {
            activityLifecycleListeners.get(key).add(listener);
        }
    }

    /**
     * Each call builds a new anonymous listener, and that object only equals itself, so the
     * duplicate check never matches it: registering the same Wrapper twice makes it receive every
     * callback twice. onRestart is not overridden in this adapter, so restarts are not forwarded
     * to the Wrapper.
     */
    static void addActivityLifecycleListener(final Activity key, final Wrapper instance) {
        addActivityLifecycleListener(key, new ActivityLifecycleListener() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                instance.onCreate(savedInstanceState);
            }

            @Override
            public void onStart() {
                instance.onStart();
            }

            @Override
            public void onPause() {
                instance.onPause();
            }

            @Override
            public void onResume() {
                instance.onResume();
            }

            @Override
            public void onBackPressed() {
                instance.onBackPressed();
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                instance.onConfigurationChanged(newConfig);
            }

            @Override
            public void onStop() {
                instance.onStop();
            }

            @Override
            public void onDestroy() {
                instance.onDestroy();
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                instance.onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    /**
     * The activity_on_create event is published even when no listener is registered for the
     * activity.
     */
    public static void onCreate(Activity key, Bundle savedInstanceState) {
        //Логируем создание активности

        Rx.publish(Wrapper.events, "activity_on_create", TAG, "value", key);

        if (activityLifecycleListeners.containsKey(key)) {
            for (ActivityLifecycleListener listener : activityLifecycleListeners.get(key)) {
                listener.onCreate(savedInstanceState);
            }
        }
    }

    public static void onStart(Activity key) {
        if (activityLifecycleListeners.containsKey(key)) {
            for (ActivityLifecycleListener listener : activityLifecycleListeners.get(key)) {
                listener.onStart();
            }
        }
    }

    public static void onRestart(Activity key) {
        if (activityLifecycleListeners.containsKey(key)) {
            for (ActivityLifecycleListener listener : activityLifecycleListeners.get(key)) {
                listener.onRestart();
            }
        }
    }

    /**
     * The pause event is published first, so event subscribers see the pause before any listener
     * runs.
     */
    public static void onPause(Activity key) {
        //Логируем отключение активности

        Rx.publish(Wrapper.events, "activity_on_pause", TAG, "value", key);

        if (activityLifecycleListeners.containsKey(key)) {
            for (ActivityLifecycleListener listener : activityLifecycleListeners.get(key)) {
                listener.onPause();
            }
        }
    }

    public static void onResume(Activity key) {
        //Логируем включение активности

        Rx.publish(Wrapper.events, "activity_on_resume", TAG, "value", key);

        if (activityLifecycleListeners.containsKey(key)) {
            for (ActivityLifecycleListener listener : activityLifecycleListeners.get(key)) {
                listener.onResume();
            }
        }
    }

    public static void onBackPressed(Activity key) {
        if (activityLifecycleListeners.containsKey(key)) {
            for (ActivityLifecycleListener listener : activityLifecycleListeners.get(key)) {
                listener.onBackPressed();
            }
        }
    }

    public static void onConfigurationChanged(Activity key, Configuration newConfig) {
        if (activityLifecycleListeners.containsKey(key)) {
            for (ActivityLifecycleListener listener : activityLifecycleListeners.get(key)) {
                listener.onConfigurationChanged(newConfig);
            }
        }
    }

    public static void onStop(Activity key) {
        if (activityLifecycleListeners.containsKey(key)) {
            for (ActivityLifecycleListener listener : activityLifecycleListeners.get(key)) {
                listener.onStop();
            }
        }
    }

    /**
     * Listeners get onDestroy before the entry is removed. After that the activity receives no
     * callbacks unless it is registered again.
     */
    public static void onDestroy(Activity key) {
        //Логируем закрытие активности

        Rx.publish("activity_on_destroy", TAG, "value", key);

        if (activityLifecycleListeners.containsKey(key)) {
            for (ActivityLifecycleListener listener : activityLifecycleListeners.get(key)) {
                listener.onDestroy();
            }
            activityLifecycleListeners.remove(key);
        }
    }

    /**
     * The request code, result code and intent are passed to every listener unchanged.
     */
    public static void onActivityResult(Activity key, int requestCode, int resultCode, Intent data) {
        if (activityLifecycleListeners.containsKey(key)) {
            for (ActivityLifecycleListener listener : activityLifecycleListeners.get(key)) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
