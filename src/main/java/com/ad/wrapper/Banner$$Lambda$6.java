/*
 * A stateless rx Func1 that hands its input, uncast, to Banner._lambda$init$13 and returns the
 * result.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$6 implements Func1 {
    private static final Banner$$Lambda$6 instance = new Banner$$Lambda$6();

    private Banner$$Lambda$6() {
    }

    /**
     * Always returns the single shared instance.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$13(obj);
    }
}
