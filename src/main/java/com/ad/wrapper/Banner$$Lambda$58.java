/*
 * A stateless rx Func1 that casts its input to JSONObject and returns
 * Banner._lambda$getBannerPosition$76 applied to it.
 */
package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Func1;

final class Banner$$Lambda$58 implements Func1 {
    private static final Banner$$Lambda$58 instance = new Banner$$Lambda$58();

    private Banner$$Lambda$58() {
    }

    /**
     * Every call hands back the same shared instance.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$getBannerPosition$76((JSONObject) obj);
    }
}
