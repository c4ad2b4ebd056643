/*
 * Action1 singleton handing each Activity it receives to Banner._lambda$init$38; an item of a
 * different type fails with ClassCastException.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Action1;

final class Banner$$Lambda$24 implements Action1 {
    private static final Banner$$Lambda$24 instance = new Banner$$Lambda$24();

    private Banner$$Lambda$24() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$38((Activity) obj);
    }
}
