/*
 * An rx Action1 that calls Banner.makeUp for each Activity it receives.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Action1;

final class Banner$$Lambda$76 implements Action1 {
    private static final Banner$$Lambda$76 instance = new Banner$$Lambda$76();

    private Banner$$Lambda$76() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    /**
     * A value that is not an Activity fails the cast with ClassCastException.
     */
    public void call(Object obj) {
        Banner.makeUp((Activity) obj);
    }
}
