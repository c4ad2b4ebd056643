/*
 * Func1 singleton that casts its input to an org.json JSONArray and returns
 * Banner._lambda$parseAdSdkConfig$69 for that array.
 */
package com.ad.wrapper;

import org.json.JSONArray;

import rx.functions.Func1;

final class Banner$$Lambda$53 implements Func1 {
    private static final Banner$$Lambda$53 instance = new Banner$$Lambda$53();

    private Banner$$Lambda$53() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$parseAdSdkConfig$69((JSONArray) obj);
    }
}
