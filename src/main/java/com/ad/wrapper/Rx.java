/*
 * Every record travels through one serialized subject, Wrapper.events, unless another subject is
 * passed. publish builds a new map for each record, and each subscriber filters by the "event"
 * name. A PublishSubject holds nothing, so a subscriber sees only the records published after it
 * subscribes.
 */
package com.ad.wrapper;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.SerializedSubject;

/**
 * The event bus of the wrapper and the game. A record is a map with the "event" name, the
 * "sender" and the given key/value pairs. Subscribers get records on the Android main thread,
 * whatever thread published them, except through subscribeOnComputation.
 */
public final class Rx {
    private Rx() {
    }

    public static void publish(SerializedSubject<Map<String, Object>, Map<String, Object>> events,
                               String event, String sender, Object... keysAndValues) {
        Map<String, Object> record = new HashMap<>();
        record.put("event", event);
        record.put("sender", sender);
        // Values are read in pairs: with three varargs only the first pair is stored and the last
        // one is dropped. Each key must be a String, or the cast throws.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            record.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // Delivery is synchronous, and the serialized subject allows publishing from any thread.
        events.onNext(record);
    }

    public static void publish(String event, String sender, Object... keysAndValues) {
        publish(Wrapper.events, event, sender, keysAndValues);
    }

    public static Observable<Map<String, Object>> subscribe(
            SerializedSubject<Map<String, Object>, Map<String, Object>> events, String event) {
        // observeOn moves delivery to the main thread, after the filter has run.
        return filter(events, event).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Map<String, Object>> subscribe(String event) {
        return subscribe(Wrapper.events, event);
    }

    /**
     * The record's "value", cast to the type.
     */
    public static <T> Observable<T> subscribe(String event, Class<T> type) {
        // A "value" that is not of the type makes cast emit an error, which ends the subscription.
        return subscribe(event).map(record -> record.get("value")).cast(type);
    }

    public static Observable<Void> subscribeVoid(String event) {
        // Only the event's arrival matters; every record becomes a null Void.
        return subscribe(event).map(record -> (Void) null);
    }

    public static Observable<Activity> subscribeToLifecycle(String event) {
        return subscribe(event, Activity.class);
    }

    public static Observable<Activity> subscribeToLifecycle(Activity activity, String event) {
        // Compares by identity, so only the exact Activity instance passes.
        return subscribeToLifecycle(event).filter(a -> a == activity);
    }

    public static <T> Observable<T> subscribeOnComputation(String event, Class<T> type) {
        // The same filter, but delivered on the computation scheduler rather than the main thread.
        return filter(Wrapper.events, event)
                .observeOn(Schedulers.computation())
                .map(record -> record.get("value"))
                .cast(type);
    }

    private static Observable<Map<String, Object>> filter(
            SerializedSubject<Map<String, Object>, Map<String, Object>> events, String event) {
        // onBackpressureBuffer keeps the records a slow subscriber has not taken yet rather than
        // failing.
        return events.filter(record -> event.equals(record.get("event"))).onBackpressureBuffer();
    }
}
