/*
 * Action1 singleton that casts each emitted item to Integer before passing it to
 * Banner._lambda$init$32; it keeps no state.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class Banner$$Lambda$19 implements Action1 {
    private static final Banner$$Lambda$19 instance = new Banner$$Lambda$19();

    private Banner$$Lambda$19() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$32((Integer) obj);
    }
}
