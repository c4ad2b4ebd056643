/*
 * Mirrors the Activity callbacks that a lifecycle listener receives; only onRestart has a default,
 * so implementers may leave it out.
 */
package com.ad.wrapper;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface ActivityLifecycleListener {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    /**
     * Empty by default.
     */
    default void onRestart() {
    }

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
