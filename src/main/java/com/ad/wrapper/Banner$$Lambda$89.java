/*
 * An rx Action1 that casts each value to Throwable and passes it to Banner._lambda$static$4.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class Banner$$Lambda$89 implements Action1 {
    private static final Banner$$Lambda$89 instance = new Banner$$Lambda$89();

    private Banner$$Lambda$89() {
    }

    /**
     * Always returns the shared instance.
     */
    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$static$4((Throwable) obj);
    }
}
