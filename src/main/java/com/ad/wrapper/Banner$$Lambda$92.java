/*
 * A stateless rx Func1 that casts its input to a raw Map and returns Banner._lambda$static$7 of
 * it.
 */
package com.ad.wrapper;

import java.util.Map;

import rx.functions.Func1;

final class Banner$$Lambda$92 implements Func1 {
    private static final Banner$$Lambda$92 instance = new Banner$$Lambda$92();

    private Banner$$Lambda$92() {
    }

    /**
     * Always returns the shared instance.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$static$7((Map) obj);
    }
}
