/*
 * Action1 singleton that casts each item to Boolean and forwards it to Banner._lambda$init$10; one
 * instance is shared.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class Banner$$Lambda$2 implements Action1 {
    private static final Banner$$Lambda$2 instance = new Banner$$Lambda$2();

    private Banner$$Lambda$2() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$10((Boolean) obj);
    }
}
