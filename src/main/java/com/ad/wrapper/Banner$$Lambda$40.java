/*
 * Func1 singleton that passes its Boolean input to Banner._lambda$init$59 and returns that
 * method's result; it keeps no state.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$40 implements Func1 {
    private static final Banner$$Lambda$40 instance = new Banner$$Lambda$40();

    private Banner$$Lambda$40() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$59((Boolean) obj);
    }
}
