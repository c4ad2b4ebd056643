/*
 * Action1 singleton forwarding each String it receives to Banner._lambda$init$25; with a private
 * constructor, only the static field creates an instance.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class Banner$$Lambda$14 implements Action1 {
    private static final Banner$$Lambda$14 instance = new Banner$$Lambda$14();

    private Banner$$Lambda$14() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$25((String) obj);
    }
}
