/*
 * Exposes Banner.formatEventSender as a shared RxJava Func1; an input that is not a String fails
 * the cast with ClassCastException before the call.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$11 implements Func1 {
    private static final Banner$$Lambda$11 instance = new Banner$$Lambda$11();

    private Banner$$Lambda$11() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.formatEventSender((String) obj);
    }
}
