/*
 * Reads device traits from the current configuration and secure settings.
 */
package com.ssd.utils.info;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    /**
     * A large or extra-large screen counts as a tablet.
     */
    public static boolean isTablet(Context context) {
        // The mask leaves only the size class; LARGE and XLARGE pass, while SMALL, NORMAL and
        // UNDEFINED fall below LARGE.
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
