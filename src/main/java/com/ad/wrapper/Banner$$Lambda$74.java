/*
 * A stateless rx Func1 that casts each emitted GroupedObservable and returns
 * Banner._lambda$null$45 applied to that group.
 */
package com.ad.wrapper;

import rx.functions.Func1;
import rx.observables.GroupedObservable;

final class Banner$$Lambda$74 implements Func1 {
    private static final Banner$$Lambda$74 instance = new Banner$$Lambda$74();

    private Banner$$Lambda$74() {
    }

    /**
     * Always returns the shared instance.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$null$45((GroupedObservable) obj);
    }
}
