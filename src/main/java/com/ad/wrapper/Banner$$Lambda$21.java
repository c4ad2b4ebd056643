/*
 * Action1 singleton that casts each item to Long and passes it to Banner._lambda$init$34;
 * lambdaFactory$ returns the shared instance.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class Banner$$Lambda$21 implements Action1 {
    private static final Banner$$Lambda$21 instance = new Banner$$Lambda$21();

    private Banner$$Lambda$21() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$34((Long) obj);
    }
}
