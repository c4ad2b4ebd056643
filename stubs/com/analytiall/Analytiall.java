// Stand-in for the Analytiall SDK (the analytics service is not rebuilt here): once started, it
// writes each event to the log instead of sending it.
package com.analytiall;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class Analytiall {
    private static final String TAG = "Analytiall";
    private static String appId;

    private Analytiall() {
    }

    public static void init(Context context, String analytiallId) {
        appId = analytiallId;
    }

    public static void logEvent(String name, Map<?, ?> parameters) {
        if (appId == null) {
            Log.w(TAG, "not started: " + name + " dropped");
            return;
        }
        Log.i(TAG, appId + ": " + name + " " + (parameters == null ? "{}" : parameters));
    }
}
