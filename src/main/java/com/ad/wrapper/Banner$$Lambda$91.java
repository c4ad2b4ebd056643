/*
 * A stateless rx Func1 that casts its input to Boolean and returns Banner._lambda$static$6 of it.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$91 implements Func1 {
    private static final Banner$$Lambda$91 instance = new Banner$$Lambda$91();

    private Banner$$Lambda$91() {
    }

    /**
     * Always returns the shared instance.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$static$6((Boolean) obj);
    }
}
