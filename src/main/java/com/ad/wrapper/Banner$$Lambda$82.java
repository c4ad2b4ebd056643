/*
 * A stateless rx Func1 that casts its input to Void and returns Banner._lambda$null$19 of it.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$82 implements Func1 {
    private static final Banner$$Lambda$82 instance = new Banner$$Lambda$82();

    private Banner$$Lambda$82() {
    }

    /**
     * Always returns the shared instance.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$null$19((Void) obj);
    }
}
