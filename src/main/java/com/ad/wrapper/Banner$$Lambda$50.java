/*
 * Each lambdaFactory$ call holds a String in a new Func1, whose call passes that String plus its
 * Throwable input to Banner._lambda$formatEventSender$66.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$50 implements Func1 {
    private final String arg$1;

    private Banner$$Lambda$50(String str) {
        this.arg$1 = str;
    }

    public static Func1 lambdaFactory$(String str) {
        return new Banner$$Lambda$50(str);
    }

    public Object call(Object obj) {
        return Banner._lambda$formatEventSender$66(this.arg$1, (Throwable) obj);
    }
}
