/*
 * Func1 singleton that casts its input to Activity and returns Banner._lambda$init$36 applied to
 * it; it keeps no per-call state.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class Banner$$Lambda$22 implements Func1 {
    private static final Banner$$Lambda$22 instance = new Banner$$Lambda$22();

    private Banner$$Lambda$22() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$36((Activity) obj);
    }
}
