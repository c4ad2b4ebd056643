/*
 * Func1 singleton whose input is cast to Void, which only null can pass, and then mapped through
 * Banner._lambda$init$33.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$20 implements Func1 {
    private static final Banner$$Lambda$20 instance = new Banner$$Lambda$20();

    private Banner$$Lambda$20() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$33((Void) obj);
    }
}
