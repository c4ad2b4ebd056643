/*
 * A stateless rx Func1 that casts its input to JSONObject and returns Banner._lambda$static$0 of
 * it.
 */
package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Func1;

final class Banner$$Lambda$85 implements Func1 {
    private static final Banner$$Lambda$85 instance = new Banner$$Lambda$85();

    private Banner$$Lambda$85() {
    }

    /**
     * Always returns the shared instance.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$static$0((JSONObject) obj);
    }
}
