/*
 * A stateless rx Func1 that casts its input to Activity and returns Banner._lambda$null$44 of it.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class Banner$$Lambda$73 implements Func1 {
    private static final Banner$$Lambda$73 instance = new Banner$$Lambda$73();

    private Banner$$Lambda$73() {
    }

    /**
     * Always returns the shared instance.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$null$44((Activity) obj);
    }
}
