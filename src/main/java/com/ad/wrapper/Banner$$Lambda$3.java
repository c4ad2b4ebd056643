/*
 * Shared Action1 singleton that casts each item to Boolean before calling Banner._lambda$init$11;
 * it stores nothing between calls.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class Banner$$Lambda$3 implements Action1 {
    private static final Banner$$Lambda$3 instance = new Banner$$Lambda$3();

    private Banner$$Lambda$3() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$11((Boolean) obj);
    }
}
