/*
 * Action1 singleton that casts each item to a raw android.util.Pair and passes it on to
 * Banner._lambda$init$53.
 */
package com.ad.wrapper;

import android.util.Pair;

import rx.functions.Action1;

final class Banner$$Lambda$34 implements Action1 {
    private static final Banner$$Lambda$34 instance = new Banner$$Lambda$34();

    private Banner$$Lambda$34() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$53((Pair) obj);
    }
}
