/*
 * Func1 singleton taking a raw Map, since the cast checks no type arguments, and returning the
 * result of Banner._lambda$init$31.
 */
package com.ad.wrapper;

import java.util.Map;

import rx.functions.Func1;

final class Banner$$Lambda$18 implements Func1 {
    private static final Banner$$Lambda$18 instance = new Banner$$Lambda$18();

    private Banner$$Lambda$18() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$31((Map) obj);
    }
}
