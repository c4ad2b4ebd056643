/*
 * A click listener that sends the clicked View to Banner._lambda$makeUp$78.
 */
package com.ad.wrapper;

import android.view.View;

final class Banner$$Lambda$60 implements View.OnClickListener {
    private static final Banner$$Lambda$60 instance = new Banner$$Lambda$60();

    private Banner$$Lambda$60() {
    }

    /**
     * Returns one shared listener, so several views may hold the same object.
     */
    public static View.OnClickListener lambdaFactory$() {
        return instance;
    }

    public void onClick(View view) {
        Banner._lambda$makeUp$78(view);
    }
}
