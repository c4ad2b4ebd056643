/*
 * Func1 singleton that casts its argument to Activity and returns the value Banner._lambda$init$41
 * computes for it.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class Banner$$Lambda$29 implements Func1 {
    private static final Banner$$Lambda$29 instance = new Banner$$Lambda$29();

    private Banner$$Lambda$29() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$41((Activity) obj);
    }
}
