// Stand-in for the Fyber SDK's start call (the ad service is not rebuilt here): start() marks the
// SDK started, and only then do requests find an ad.
package com.fyber;

import android.app.Activity;

public final class Fyber {
    private static volatile boolean started = false;

    private Fyber() {
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber();
    }

    public Fyber withSecurityToken(String securityToken) {
        return this;
    }

    public void start() {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}
