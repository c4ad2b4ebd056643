/*
 * Shared Action0 singleton that takes no input and simply calls Banner._lambda$init$12 each time
 * it runs.
 */
package com.ad.wrapper;

import rx.functions.Action0;

final class Banner$$Lambda$5 implements Action0 {
    private static final Banner$$Lambda$5 instance = new Banner$$Lambda$5();

    private Banner$$Lambda$5() {
    }

    public static Action0 lambdaFactory$() {
        return instance;
    }

    public void call() {
        Banner._lambda$init$12();
    }
}
