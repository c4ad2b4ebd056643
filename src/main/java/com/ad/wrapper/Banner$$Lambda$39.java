/*
 * Func1 singleton that casts its input to Boolean and returns Banner._lambda$init$58 of it; a null
 * input reaches the method unchanged.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$39 implements Func1 {
    private static final Banner$$Lambda$39 instance = new Banner$$Lambda$39();

    private Banner$$Lambda$39() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$58((Boolean) obj);
    }
}
