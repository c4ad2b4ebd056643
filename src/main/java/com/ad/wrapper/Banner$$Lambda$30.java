/*
 * Func1 singleton mapping each Activity through Banner._lambda$init$47 and returning that result;
 * lambdaFactory$ hands back one shared instance.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class Banner$$Lambda$30 implements Func1 {
    private static final Banner$$Lambda$30 instance = new Banner$$Lambda$30();

    private Banner$$Lambda$30() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$47((Activity) obj);
    }
}
