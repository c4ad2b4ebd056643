/*
 * A stateless rx Func1 that casts its input to Boolean and returns Banner._lambda$null$48 of it.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$69 implements Func1 {
    private static final Banner$$Lambda$69 instance = new Banner$$Lambda$69();

    private Banner$$Lambda$69() {
    }

    /**
     * Always returns the shared instance.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$null$48((Boolean) obj);
    }
}
