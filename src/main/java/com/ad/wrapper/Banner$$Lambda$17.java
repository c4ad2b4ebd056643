/*
 * Action1 singleton that casts each item to Activity and hands it to Banner._lambda$init$30;
 * lambdaFactory$ reuses one instance.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Action1;

final class Banner$$Lambda$17 implements Action1 {
    private static final Banner$$Lambda$17 instance = new Banner$$Lambda$17();

    private Banner$$Lambda$17() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$30((Activity) obj);
    }
}
