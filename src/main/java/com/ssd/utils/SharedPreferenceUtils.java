package com.ssd.utils;

import android.content.Context;

public final class SharedPreferenceUtils {
    private SharedPreferenceUtils() {
    }

    public static boolean getBoolean(Context context, String preferences, String key) {
        // False when the key was never written.
        return context.getSharedPreferences(preferences, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * Written with commit, so a new process reads the value even if this one dies right after.
     */
    public static void putBoolean(Context context, String preferences, String key, boolean value) {
        // commit writes synchronously on the calling thread.
        context.getSharedPreferences(preferences, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}
