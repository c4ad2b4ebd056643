/*
 * Func1 singleton that casts its input to an org.json JSONObject and returns
 * Banner._lambda$parseAdSdkConfig$67 applied to that object.
 */
package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Func1;

final class Banner$$Lambda$51 implements Func1 {
    private static final Banner$$Lambda$51 instance = new Banner$$Lambda$51();

    private Banner$$Lambda$51() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$parseAdSdkConfig$67((JSONObject) obj);
    }
}
