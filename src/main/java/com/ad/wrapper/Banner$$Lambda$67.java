/*
 * An rx Func1 that passes the String array captured at creation, together with each incoming
 * Integer, to Banner._lambda$null$63.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$67 implements Func1 {
    private final String[] values;

    private Banner$$Lambda$67(String[] values) {
        this.values = values;
    }

    /**
     * Builds a new wrapper per call around the given array.
     */
    public static Func1 lambdaFactory$(String[] values) {
        return new Banner$$Lambda$67(values);
    }

    public Object call(Object obj) {
        return Banner._lambda$null$63(this.values, (Integer) obj);
    }
}
