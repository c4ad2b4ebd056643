/*
 * An rx Func2 that joins a horizontal and a vertical position into one android.util.Pair.
 */
package com.ad.wrapper;

import android.util.Pair;

import com.ssd.utils.Substrate;

import rx.functions.Func2;

final class Banner$$Lambda$65 implements Func2 {
    private static final Banner$$Lambda$65 instance = new Banner$$Lambda$65();

    private Banner$$Lambda$65() {
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }

    /**
     * The horizontal value is placed first and the vertical value second, so readers of the pair
     * rely on this order.
     */
    public Object call(Object obj, Object obj2) {
        return Pair.create((Substrate.HPosition) obj, (Substrate.VPosition) obj2);
    }
}
