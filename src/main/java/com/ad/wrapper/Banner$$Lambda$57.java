/*
 * A stateless rx Func1 that casts its input to JSONObject and returns
 * Banner._lambda$getBannerPosition$73 applied to it.
 */
package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Func1;

final class Banner$$Lambda$57 implements Func1 {
    private static final Banner$$Lambda$57 instance = new Banner$$Lambda$57();

    private Banner$$Lambda$57() {
    }

    /**
     * Every call hands back the same shared instance.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$getBannerPosition$73((JSONObject) obj);
    }
}
