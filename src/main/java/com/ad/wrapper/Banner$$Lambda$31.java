/*
 * Func1 singleton returning Banner._lambda$init$50 of its input cast to Activity; input that is
 * not an Activity throws ClassCastException before the call.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class Banner$$Lambda$31 implements Func1 {
    private static final Banner$$Lambda$31 instance = new Banner$$Lambda$31();

    private Banner$$Lambda$31() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$50((Activity) obj);
    }
}
