/*
 * Action1 singleton that casts each item to Void, which admits only null, and then calls
 * Banner._lambda$init$39 with it.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class Banner$$Lambda$25 implements Action1 {
    private static final Banner$$Lambda$25 instance = new Banner$$Lambda$25();

    private Banner$$Lambda$25() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$39((Void) obj);
    }
}
