/*
 * A stateless rx Func1 that casts its input to String and returns Banner._lambda$static$1 of it.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$86 implements Func1 {
    private static final Banner$$Lambda$86 instance = new Banner$$Lambda$86();

    private Banner$$Lambda$86() {
    }

    /**
     * Always returns the shared instance.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$static$1((String) obj);
    }
}
