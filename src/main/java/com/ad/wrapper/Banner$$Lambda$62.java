/*
 * Maps a String to a Substrate.HPosition through HPosition.detectPosition, as a stateless rx
 * Func1.
 */
package com.ad.wrapper;

import com.ssd.utils.Substrate;

import rx.functions.Func1;

final class Banner$$Lambda$62 implements Func1 {
    private static final Banner$$Lambda$62 instance = new Banner$$Lambda$62();

    private Banner$$Lambda$62() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    /**
     * An input that is not a String fails the cast with ClassCastException.
     */
    public Object call(Object obj) {
        return Substrate.HPosition.detectPosition((String) obj);
    }
}
