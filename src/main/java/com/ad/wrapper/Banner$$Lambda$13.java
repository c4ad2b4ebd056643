/*
 * Func1 singleton mapping a String through Banner._lambda$init$24; lambdaFactory$ returns the same
 * fieldless instance on every call.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$13 implements Func1 {
    private static final Banner$$Lambda$13 instance = new Banner$$Lambda$13();

    private Banner$$Lambda$13() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$24((String) obj);
    }
}
