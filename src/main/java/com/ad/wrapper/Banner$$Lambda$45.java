/*
 * Shared Func1 singleton that casts its input to a String array and returns
 * Banner._lambda$formatEventSender$64 applied to that array.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$45 implements Func1 {
    private static final Banner$$Lambda$45 instance = new Banner$$Lambda$45();

    private Banner$$Lambda$45() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$formatEventSender$64((String[]) obj);
    }
}
