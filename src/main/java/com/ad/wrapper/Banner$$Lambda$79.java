/*
 * An rx Func1 that passes the captured Activity and each incoming View to Banner._lambda$null$28
 * and returns its result.
 */
package com.ad.wrapper;

import android.app.Activity;
import android.view.View;

import rx.functions.Func1;

final class Banner$$Lambda$79 implements Func1 {
    private final Activity activity;

    private Banner$$Lambda$79(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new wrapper for each Activity, so the Activity is fixed for that wrapper's
     * lifetime.
     */
    public static Func1 lambdaFactory$(Activity activity) {
        return new Banner$$Lambda$79(activity);
    }

    public Object call(Object obj) {
        return Banner._lambda$null$28(this.activity, (View) obj);
    }
}
