/*
 * A stateless rx Func1 that casts its input to String and returns Banner._lambda$null$74 of it.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$61 implements Func1 {
    private static final Banner$$Lambda$61 instance = new Banner$$Lambda$61();

    private Banner$$Lambda$61() {
    }

    /**
     * Always returns the shared instance.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$null$74((String) obj);
    }
}
