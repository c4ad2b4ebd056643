/*
 * Action1 singleton that casts each item to Throwable and prints that throwable's stack trace; it
 * does nothing else.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class Banner$$Lambda$43 implements Action1 {
    private static final Banner$$Lambda$43 instance = new Banner$$Lambda$43();

    private Banner$$Lambda$43() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
