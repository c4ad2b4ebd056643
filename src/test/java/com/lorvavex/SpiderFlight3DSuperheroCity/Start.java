package com.lorvavex.SpiderFlight3DSuperheroCity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, outside the default test run: runs UnityPlayerActivity with Robolectric as the
 * Android host, publishes the events given as -Devents=name,name=value,... as the game's scripts
 * would, lets the main looper and timers run for a few seconds, and prints every event record and
 * the log; then pauses, stops and destroys the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        // Sends the Android log to standard output next to the EVENT lines.
        ShadowLog.stream = System.out;
        Wrapper.events.subscribe(record -> System.out.println("EVENT " + record));
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // An unset property gives one empty string, which is skipped. The split limit of 2 keeps
        // any further "=" inside the value.
        for (String given : System.getProperty("events", "").split(",")) {
            String[] nameAndValue = given.trim().split("=", 2);
            if (nameAndValue.length == 2) {
                Rx.publish(nameAndValue[0], "Game", "value", parse(nameAndValue[1]));
            } else if (!nameAndValue[0].isEmpty()) {
                Rx.publish(nameAndValue[0], "Game");
            }
            // Gives each event 1 s of timers and looper work before the next event is published.
            runFor(Duration.ofSeconds(1));
        }
        runFor(Duration.ofSeconds(3));
        controller.pause().stop().destroy();
        runFor(Duration.ofMillis(200));
    }

    /**
     * Only exact "true" or "false" become a Boolean, and a whole number becomes an Integer.
     * Anything else stays a String, for example "1.5".
     */
    private static Object parse(String value) {
        if (value.equals("true") || value.equals("false")) {
            return Boolean.valueOf(value);
        }
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** Lets the timer threads run and the main looper's clock follow them. */
    private static void runFor(Duration duration) throws InterruptedException {
        // Sleeps in real time because no test scheduler is installed here, so RxJava's timers run
        // on their own threads.
        for (long ms = 0; ms < duration.toMillis(); ms += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
