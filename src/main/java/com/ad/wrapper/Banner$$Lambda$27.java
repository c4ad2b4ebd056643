/*
 * Action1 singleton that passes each emitted Activity to Banner.makeUp; lambdaFactory$ returns the
 * single instance built when the class loads.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Action1;

final class Banner$$Lambda$27 implements Action1 {
    private static final Banner$$Lambda$27 instance = new Banner$$Lambda$27();

    private Banner$$Lambda$27() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner.makeUp((Activity) obj);
    }
}
