/*
 * Func1 singleton taking a raw android.util.Pair, whose element types the cast does not check, and
 * returning Banner._lambda$init$52 of it.
 */
package com.ad.wrapper;

import android.util.Pair;

import rx.functions.Func1;

final class Banner$$Lambda$33 implements Func1 {
    private static final Banner$$Lambda$33 instance = new Banner$$Lambda$33();

    private Banner$$Lambda$33() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$52((Pair) obj);
    }
}
