/*
 * An rx Action1 that casts each value to a View and passes it to Banner._lambda$null$27.
 */
package com.ad.wrapper;

import android.view.View;

import rx.functions.Action1;

final class Banner$$Lambda$78 implements Action1 {
    private static final Banner$$Lambda$78 instance = new Banner$$Lambda$78();

    private Banner$$Lambda$78() {
    }

    /**
     * Always returns the shared instance.
     */
    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$null$27((View) obj);
    }
}
