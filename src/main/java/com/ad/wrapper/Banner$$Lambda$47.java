/*
 * Func0 singleton that returns a fresh empty StringBuilder on each call, so callers never share a
 * builder through it.
 */
package com.ad.wrapper;

import rx.functions.Func0;

final class Banner$$Lambda$47 implements Func0 {
    private static final Banner$$Lambda$47 instance = new Banner$$Lambda$47();

    private Banner$$Lambda$47() {
    }

    public static Func0 lambdaFactory$() {
        return instance;
    }

    public Object call() {
        return new StringBuilder();
    }
}
