/*
 * An rx Action1 that casts each value to Boolean and passes it to Banner._lambda$static$2.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class Banner$$Lambda$87 implements Action1 {
    private static final Banner$$Lambda$87 instance = new Banner$$Lambda$87();

    private Banner$$Lambda$87() {
    }

    /**
     * Always returns the shared instance.
     */
    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$static$2((Boolean) obj);
    }
}
