/*
 * Does nothing when FlurryID is missing or empty. Otherwise the agent is built first and then
 * every analytic event record is handed to logEvent on the main thread.
 */
package com.ad.flurry;

import android.os.Bundle;

import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;
import com.ssd.utils.Logger;

import java.util.Map;

/**
 * Starts Flurry and sends it every "analytic_event": "value" is the name, "map" the parameters.
 */
public class Flurry extends Wrapper
{
    final static String SDK = "Flurry";
    final static String TAG = "SSDLOG-" + SDK;
    static final String FLURRY_ID = "FlurryID";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        String flurryId = readKey(TAG, FLURRY_ID);
        if (flurryId == null)
        {
            return;
        }
        new FlurryAgent.Builder().build(activity, flurryId);
        // The subscription is made after the agent is built, so no event is logged before Flurry
        // has started.
        Rx.subscribe("analytic_event").subscribe(Flurry::logEvent);
    }

    @SuppressWarnings("unchecked")
    static void logEvent(Map<String, Object> event)
    {
        String name = (String) event.get("value");
        // The map is cast without a check.
        Map<String, String> parameters = (Map<String, String>) event.get("map");
        // A record without "map" is logged by name alone, using the one-argument overload.
        FlurryEventRecordStatus status = parameters == null
                ? FlurryAgent.logEvent(name) : FlurryAgent.logEvent(name, parameters);
        // The status Flurry returns is only written to the log.
        Logger.v(TAG, name + ": " + status);
    }
}
