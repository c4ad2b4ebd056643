/*
 * Action2 singleton that casts its second argument to String and appends it to its first, a
 * StringBuilder, changing that builder in place.
 */
package com.ad.wrapper;

import rx.functions.Action2;

final class Banner$$Lambda$48 implements Action2 {
    private static final Banner$$Lambda$48 instance = new Banner$$Lambda$48();

    private Banner$$Lambda$48() {
    }

    public static Action2 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj, Object obj2) {
        ((StringBuilder) obj).append((String) obj2);
    }
}
