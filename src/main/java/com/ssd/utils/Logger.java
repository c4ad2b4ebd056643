/*
 * Passes log calls straight to android.util.Log under the caller's tag, with the fixed SSDLOG tag
 * used for throwable-only errors.
 */
package com.ssd.utils;

import android.util.Log;

/**
 * Thin front of android.util.Log used by every part of the wrapper.
 */
public final class Logger {
    private static final String TAG = "SSDLOG";

    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, Throwable throwable) {
        // String.valueOf turns a null message into the text "null", and passing the throwable logs
        // its stack trace too.
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void e(Throwable throwable) {
        e(TAG, throwable);
    }
}
