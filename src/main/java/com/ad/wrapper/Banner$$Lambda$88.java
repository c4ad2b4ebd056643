/*
 * An rx Action1 that casts each value to JSONObject and passes it to Banner._lambda$static$3.
 */
package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Action1;

final class Banner$$Lambda$88 implements Action1 {
    private static final Banner$$Lambda$88 instance = new Banner$$Lambda$88();

    private Banner$$Lambda$88() {
    }

    /**
     * Always returns the shared instance.
     */
    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$static$3((JSONObject) obj);
    }
}
