/*
 * On every onResume it asks ConnectivityManager for the active network and publishes the result,
 * even when it has not changed since the last resume.
 */
package com.ad.internet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;
import com.ssd.utils.Logger;

/**
 * Tells the game on each resume whether the device is online: "internet_connection", true or
 * false.
 */
public class InternetChecking extends Wrapper
{
    final static String TAG = "SSDLOG-InternetChecking";

    @Override
    public void onResume()
    {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as offline, so isConnected is false.
        boolean isConnected = (activeNetwork != null) && activeNetwork.isConnected();
        Logger.i(TAG, "Internet connection: " + isConnected);
        // The result goes out under "value", with this class's TAG as sender.
        Rx.publish("internet_connection", TAG, "value", isConnected);
    }
}
