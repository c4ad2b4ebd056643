/*
 * A stateless rx Func1 that casts its input to JSONObject and returns whatever
 * Banner._lambda$getBannerPosition$72 yields for it.
 */
package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Func1;

final class Banner$$Lambda$56 implements Func1 {
    private static final Banner$$Lambda$56 instance = new Banner$$Lambda$56();

    private Banner$$Lambda$56() {
    }

    /**
     * Every call hands back the same shared instance.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$getBannerPosition$72((JSONObject) obj);
    }
}
