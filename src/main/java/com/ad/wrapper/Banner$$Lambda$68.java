/*
 * An rx Func1 that passes the Pair captured at creation, together with each incoming Boolean, to
 * Banner._lambda$null$54.
 */
package com.ad.wrapper;

import android.util.Pair;

import rx.functions.Func1;

final class Banner$$Lambda$68 implements Func1 {
    private final Pair pair;

    private Banner$$Lambda$68(Pair pair) {
        this.pair = pair;
    }

    /**
     * Builds a new wrapper for each Pair.
     */
    public static Func1 lambdaFactory$(Pair pair) {
        return new Banner$$Lambda$68(pair);
    }

    public Object call(Object obj) {
        return Banner._lambda$null$54(this.pair, (Boolean) obj);
    }
}
