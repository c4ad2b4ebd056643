/*
 * Action1 singleton that casts each item to Throwable and prints its stack trace, with no other
 * handling.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class Banner$$Lambda$28 implements Action1 {
    private static final Banner$$Lambda$28 instance = new Banner$$Lambda$28();

    private Banner$$Lambda$28() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
