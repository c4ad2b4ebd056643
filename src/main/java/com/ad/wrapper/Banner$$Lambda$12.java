/*
 * Shared stateless Action1 that casts each emitted item to String and passes it to
 * Banner._lambda$init$22, returning nothing.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class Banner$$Lambda$12 implements Action1 {
    private static final Banner$$Lambda$12 instance = new Banner$$Lambda$12();

    private Banner$$Lambda$12() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$22((String) obj);
    }
}
