/*
 * Forwards each View given to this shared RxJava Action1 into Banner._lambda$init$26; any other
 * type fails the cast first.
 */
package com.ad.wrapper;

import android.view.View;

import rx.functions.Action1;

final class Banner$$Lambda$15 implements Action1 {
    private static final Banner$$Lambda$15 instance = new Banner$$Lambda$15();

    private Banner$$Lambda$15() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$26((View) obj);
    }
}
