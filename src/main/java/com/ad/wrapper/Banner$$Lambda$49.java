/*
 * Func1 singleton that casts its input to StringBuilder and returns the builder's current contents
 * as a new String.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$49 implements Func1 {
    private static final Banner$$Lambda$49 instance = new Banner$$Lambda$49();

    private Banner$$Lambda$49() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return ((StringBuilder) obj).toString();
    }
}
