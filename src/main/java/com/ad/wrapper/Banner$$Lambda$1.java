/*
 * Adapts Banner._lambda$init$9 to the RxJava Action1 interface by casting each item to View;
 * lambdaFactory$ hands out one shared stateless instance.
 */
package com.ad.wrapper;

import android.view.View;

import rx.functions.Action1;

final class Banner$$Lambda$1 implements Action1 {
    private static final Banner$$Lambda$1 instance = new Banner$$Lambda$1();

    private Banner$$Lambda$1() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$9((View) obj);
    }
}
