/*
 * Unlike the stateless adapters, each lambdaFactory$ call builds a new Callable holding one
 * String, which call later passes to Banner._lambda$formatEventSender$62.
 */
package com.ad.wrapper;

import java.util.concurrent.Callable;

final class Banner$$Lambda$44 implements Callable {
    private final String arg$1;

    private Banner$$Lambda$44(String str) {
        this.arg$1 = str;
    }

    public static Callable lambdaFactory$(String str) {
        return new Banner$$Lambda$44(str);
    }

    public Object call() throws Exception {
        return Banner._lambda$formatEventSender$62(this.arg$1);
    }
}
