/*
 * Func1 singleton passing its argument to Banner._lambda$init$60 without any cast, so this adapter
 * accepts any object type.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$41 implements Func1 {
    private static final Banner$$Lambda$41 instance = new Banner$$Lambda$41();

    private Banner$$Lambda$41() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$60(obj);
    }
}
