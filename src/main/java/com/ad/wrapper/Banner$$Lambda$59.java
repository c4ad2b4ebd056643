/*
 * An rx Action1 that casts each value to an android.util.Pair and passes it to
 * Banner._lambda$makeUp$77, discarding any result.
 */
package com.ad.wrapper;

import android.util.Pair;

import rx.functions.Action1;

final class Banner$$Lambda$59 implements Action1 {
    private static final Banner$$Lambda$59 instance = new Banner$$Lambda$59();

    private Banner$$Lambda$59() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$makeUp$77((Pair) obj);
    }
}
