/*
 * Action1 singleton that casts each item to Pair without checking its elements and hands it to
 * Banner._lambda$init$56.
 */
package com.ad.wrapper;

import android.util.Pair;

import rx.functions.Action1;

final class Banner$$Lambda$36 implements Action1 {
    private static final Banner$$Lambda$36 instance = new Banner$$Lambda$36();

    private Banner$$Lambda$36() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$56((Pair) obj);
    }
}
