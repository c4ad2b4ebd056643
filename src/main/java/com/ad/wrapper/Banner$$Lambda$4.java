/*
 * Action1 singleton that casts each item to Throwable and prints the stack trace; an item that is
 * not a Throwable throws ClassCastException.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class Banner$$Lambda$4 implements Action1 {
    private static final Banner$$Lambda$4 instance = new Banner$$Lambda$4();

    private Banner$$Lambda$4() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
