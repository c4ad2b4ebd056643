/*
 * Adapts Banner._lambda$parseAdSdkConfig$71 to an rx Func1 by pairing each incoming JSONObject
 * with the Activity captured at creation.
 */
package com.ad.wrapper;

import android.app.Activity;

import org.json.JSONObject;

import rx.functions.Func1;

final class Banner$$Lambda$55 implements Func1 {
    private final Activity activity;

    private Banner$$Lambda$55(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new wrapper on each call, because each one holds its own Activity.
     */
    public static Func1 lambdaFactory$(Activity activity) {
        return new Banner$$Lambda$55(activity);
    }

    public Object call(Object obj) {
        return Banner._lambda$parseAdSdkConfig$71(this.activity, (JSONObject) obj);
    }
}
