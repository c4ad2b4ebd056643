/*
 * Nothing is started or subscribed when the AnalytiallID setting is missing or empty. Otherwise
 * init runs before the subscription is made, so each forwarded event reaches a started sdk on the
 * main thread. A record without "map" is passed on with a null map.
 */
package com.ad.analytiall_adapter;

import android.os.Bundle;

import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;
import com.analytiall.Analytiall;

import java.util.Map;

/**
 * Starts Analytiall and sends it every "analytic_event": "value" is the name, "map" the
 * parameters.
 */
public class AnalytiallAdapter extends Wrapper
{
    final static String SDK = "AnalytiallAdapter";
    final static String TAG = "SSDLOG-" + SDK;
    static final String ANALYTIALL_ID = "AnalytiallID";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        String analytiallId = readKey(TAG, ANALYTIALL_ID);
        if (analytiallId == null)
        {
            return;
        }
        Analytiall.init(activity, analytiallId);
        Rx.subscribe("analytic_event")
                .subscribe(event -> Analytiall.logEvent((String) event.get("value"), (Map<?, ?>) event.get("map")));
    }
}
