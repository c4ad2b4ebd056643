/*
 * An rx Action1 that casts each value to Throwable and passes it to Banner._lambda$null$17.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class Banner$$Lambda$83 implements Action1 {
    private static final Banner$$Lambda$83 instance = new Banner$$Lambda$83();

    private Banner$$Lambda$83() {
    }

    /**
     * Always returns the shared instance.
     */
    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$null$17((Throwable) obj);
    }
}
