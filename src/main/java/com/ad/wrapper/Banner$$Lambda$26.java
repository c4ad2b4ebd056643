/*
 * Func2 singleton taking two inputs, the first cast to Boolean and the second to Activity, and
 * passing both in that order to Banner._lambda$init$40.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func2;

final class Banner$$Lambda$26 implements Func2 {
    private static final Banner$$Lambda$26 instance = new Banner$$Lambda$26();

    private Banner$$Lambda$26() {
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj, Object obj2) {
        return Banner._lambda$init$40((Boolean) obj, (Activity) obj2);
    }
}
