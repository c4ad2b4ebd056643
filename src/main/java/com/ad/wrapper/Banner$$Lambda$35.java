/*
 * Func1 singleton mapping a raw Pair through Banner._lambda$init$55; this cast checks only that
 * the item is a Pair.
 */
package com.ad.wrapper;

import android.util.Pair;

import rx.functions.Func1;

final class Banner$$Lambda$35 implements Func1 {
    private static final Banner$$Lambda$35 instance = new Banner$$Lambda$35();

    private Banner$$Lambda$35() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$55((Pair) obj);
    }
}
