/*
 * Func1 singleton mapping an Activity through Banner._lambda$init$37; since it has no fields, one
 * instance serves every caller of lambdaFactory$.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class Banner$$Lambda$23 implements Func1 {
    private static final Banner$$Lambda$23 instance = new Banner$$Lambda$23();

    private Banner$$Lambda$23() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$37((Activity) obj);
    }
}
