/*
 * A stateless rx Func1 that casts its input to String and returns Banner._lambda$null$75 of it.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$63 implements Func1 {
    private static final Banner$$Lambda$63 instance = new Banner$$Lambda$63();

    private Banner$$Lambda$63() {
    }

    /**
     * Always returns the shared instance.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$null$75((String) obj);
    }
}
