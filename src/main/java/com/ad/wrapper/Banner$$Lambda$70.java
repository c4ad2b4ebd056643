/*
 * An rx Func1 that forwards each Boolean, together with the Activity captured at creation, to
 * Banner._lambda$null$49.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class Banner$$Lambda$70 implements Func1 {
    private final Activity activity;

    private Banner$$Lambda$70(Activity activity) {
        this.activity = activity;
    }

    /**
     * Creates a fresh wrapper each call, since each one keeps its own Activity reference.
     */
    public static Func1 lambdaFactory$(Activity activity) {
        return new Banner$$Lambda$70(activity);
    }

    public Object call(Object obj) {
        return Banner._lambda$null$49(this.activity, (Boolean) obj);
    }
}
