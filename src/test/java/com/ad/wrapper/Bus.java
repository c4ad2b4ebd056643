package com.ad.wrapper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/**
 * Test helper: records every event as it is published, and runs the main looper.
 */
public final class Bus {
    /**
     * Copy-on-write, so of() can iterate while a subscriber adds from another thread without a
     * ConcurrentModificationException.
     */
    public final List<Map<String, Object>> records = new CopyOnWriteArrayList<>();

    public Bus() {
        // Only events published after this constructor runs are recorded, so create the Bus before
        // starting the activity.
        Wrapper.events.subscribe(records::add);
    }

    /** The records of one event, oldest first. */
    public List<Map<String, Object>> of(String event) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : records) {
            if (event.equals(record.get("event"))) {
                found.add(record);
            }
        }
        return found;
    }

    /** The "value" of the newest record of the event, or null. */
    public Object last(String event) {
        List<Map<String, Object>> found = of(event);
        // Gives null both when there is no record and when the newest record's value is null.
        return found.isEmpty() ? null : found.get(found.size() - 1).get("value");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From now on RxJava's timers run on the returned scheduler and io work runs at once; call
     * before the wrapper starts.
     */
    public static TestScheduler testTime() {
        TestScheduler time = new TestScheduler();
        // These hooks replace RxJava's schedulers for the whole process, and nothing here resets
        // them.
        RxJavaHooks.setOnComputationScheduler(scheduler -> time);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        return time;
    }

    /** Moves RxJava's and the main looper's clocks on together, 100 ms at a time. */
    public static void advance(TestScheduler time, long millis) {
        // Steps of 100 ms let main-looper work posted by each timer run in order. A length that is
        // not a multiple of 100 rounds up: 150 advances 200.
        for (long ms = 0; ms < millis; ms += 100) {
            time.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
