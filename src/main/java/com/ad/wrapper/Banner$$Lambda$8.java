/*
 * An rx Action1 that casts each value to Integer and passes it to Banner._lambda$init$15.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class Banner$$Lambda$8 implements Action1 {
    private static final Banner$$Lambda$8 instance = new Banner$$Lambda$8();

    private Banner$$Lambda$8() {
    }

    /**
     * Always returns the shared instance.
     */
    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$15((Integer) obj);
    }
}
