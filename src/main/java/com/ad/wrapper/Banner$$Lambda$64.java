/*
 * Maps a String to a Substrate.VPosition through VPosition.detectPosition, as a stateless rx
 * Func1.
 */
package com.ad.wrapper;

import com.ssd.utils.Substrate;

import rx.functions.Func1;

final class Banner$$Lambda$64 implements Func1 {
    private static final Banner$$Lambda$64 instance = new Banner$$Lambda$64();

    private Banner$$Lambda$64() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    /**
     * An input that is not a String fails the cast with ClassCastException.
     */
    public Object call(Object obj) {
        return Substrate.VPosition.detectPosition((String) obj);
    }
}
