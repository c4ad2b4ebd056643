/*
 * An rx Func1 that passes the captured Activity and the incoming Activity to
 * Banner._lambda$null$42.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class Banner$$Lambda$71 implements Func1 {
    private final Activity activity;

    private Banner$$Lambda$71(Activity activity) {
        this.activity = activity;
    }

    public static Func1 lambdaFactory$(Activity activity) {
        return new Banner$$Lambda$71(activity);
    }

    /**
     * The two Activity arguments come from different sources and need not be the same object.
     */
    public Object call(Object obj) {
        return Banner._lambda$null$42(this.activity, (Activity) obj);
    }
}
