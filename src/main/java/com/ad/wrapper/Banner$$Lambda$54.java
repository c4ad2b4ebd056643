/*
 * Func1 singleton mapping each JSONArray input through Banner._lambda$parseAdSdkConfig$70;
 * lambdaFactory$ returns the one instance created when the class loads.
 */
package com.ad.wrapper;

import org.json.JSONArray;

import rx.functions.Func1;

final class Banner$$Lambda$54 implements Func1 {
    private static final Banner$$Lambda$54 instance = new Banner$$Lambda$54();

    private Banner$$Lambda$54() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$parseAdSdkConfig$70((JSONArray) obj);
    }
}
