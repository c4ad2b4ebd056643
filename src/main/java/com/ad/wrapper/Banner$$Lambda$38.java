/*
 * Func1 singleton that casts its input to Activity and returns Banner._lambda$init$57 applied to
 * it; one instance is reused.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class Banner$$Lambda$38 implements Func1 {
    private static final Banner$$Lambda$38 instance = new Banner$$Lambda$38();

    private Banner$$Lambda$38() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$57((Activity) obj);
    }
}
