/*
 * Func1 singleton that casts each input to String and returns Banner._lambda$formatEventSender$65
 * of it; lambdaFactory$ reuses one instance.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$46 implements Func1 {
    private static final Banner$$Lambda$46 instance = new Banner$$Lambda$46();

    private Banner$$Lambda$46() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$formatEventSender$65((String) obj);
    }
}
