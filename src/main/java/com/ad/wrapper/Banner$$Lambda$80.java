/*
 * An rx Func1 that forwards the captured String, together with each incoming Long, to
 * Banner._lambda$null$23.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$80 implements Func1 {
    private final String value;

    private Banner$$Lambda$80(String value) {
        this.value = value;
    }

    /**
     * Builds a new wrapper for each String.
     */
    public static Func1 lambdaFactory$(String value) {
        return new Banner$$Lambda$80(value);
    }

    public Object call(Object obj) {
        return Banner._lambda$null$23(this.value, (Long) obj);
    }
}
