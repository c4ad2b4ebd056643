/*
 * A stateless rx Func1 that casts its input to Activity and returns Banner._lambda$init$20 of it.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class Banner$$Lambda$9 implements Func1 {
    private static final Banner$$Lambda$9 instance = new Banner$$Lambda$9();

    private Banner$$Lambda$9() {
    }

    /**
     * Always returns the shared instance.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$20((Activity) obj);
    }
}
