/*
 * Looks up JSONArray elements by index: each incoming Integer selects one object from the array
 * captured at creation.
 */
package com.ad.wrapper;

import org.json.JSONArray;

import rx.functions.Func1;

final class Banner$$Lambda$66 implements Func1 {
    private final JSONArray array;

    private Banner$$Lambda$66(JSONArray array) {
        this.array = array;
    }

    public static Func1 lambdaFactory$(JSONArray array) {
        return new Banner$$Lambda$66(array);
    }

    /**
     * optJSONObject yields null for an out-of-range index or a non-object element, while a null
     * Integer throws on unboxing.
     */
    public Object call(Object obj) {
        return this.array.optJSONObject(((Integer) obj).intValue());
    }
}
