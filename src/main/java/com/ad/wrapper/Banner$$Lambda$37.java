/*
 * Action1 singleton whose only work is casting each item to Throwable and printing that
 * throwable's stack trace.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class Banner$$Lambda$37 implements Action1 {
    private static final Banner$$Lambda$37 instance = new Banner$$Lambda$37();

    private Banner$$Lambda$37() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
