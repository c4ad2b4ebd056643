/*
 * Each lambdaFactory$ call builds a new Func1 holding one String; call passes that String first
 * and the JSONObject input second to Banner._lambda$parseAdSdkConfig$68.
 */
package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Func1;

final class Banner$$Lambda$52 implements Func1 {
    private final String arg$1;

    private Banner$$Lambda$52(String str) {
        this.arg$1 = str;
    }

    public static Func1 lambdaFactory$(String str) {
        return new Banner$$Lambda$52(str);
    }

    public Object call(Object obj) {
        return Banner._lambda$parseAdSdkConfig$68(this.arg$1, (JSONObject) obj);
    }
}
