package com.ad.wrapper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test helper: records every event as it is published, and runs the main looper.
 */
public final class Bus {
    public final List<Map<String, Object>> records = new CopyOnWriteArrayList<>();

    public Bus() {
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
        return found.isEmpty() ? null : found.get(found.size() - 1).get("value");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
