/*
 * Func1 singleton that casts its argument to an Android Activity and returns whatever
 * Banner._lambda$init$29 produces for it.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class Banner$$Lambda$16 implements Func1 {
    private static final Banner$$Lambda$16 instance = new Banner$$Lambda$16();

    private Banner$$Lambda$16() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$29((Activity) obj);
    }
}
