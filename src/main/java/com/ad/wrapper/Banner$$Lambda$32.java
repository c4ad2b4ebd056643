/*
 * Func1 singleton that casts its input to Activity and returns what Banner._lambda$init$51 gives
 * back; it has no fields.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class Banner$$Lambda$32 implements Func1 {
    private static final Banner$$Lambda$32 instance = new Banner$$Lambda$32();

    private Banner$$Lambda$32() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$51((Activity) obj);
    }
}
