/*
 * Wraps Banner._lambda$init$21 as a stateless RxJava Func1 that casts its input to String and
 * returns that method's result.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$10 implements Func1 {
    private static final Banner$$Lambda$10 instance = new Banner$$Lambda$10();

    private Banner$$Lambda$10() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$21((String) obj);
    }
}
