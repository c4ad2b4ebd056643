// Stand-in for the Fyber SDK's ad request (the ad service is not rebuilt here): the answer comes
// on the main looper, an ad Intent once Fyber was started, a request error before.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;

public abstract class Requester {
    public static final String ACTION_SHOW_AD = "com.fyber.ads.SHOW";

    private final RequestCallback callback;
    private final AdFormat adFormat;

    Requester(RequestCallback callback, AdFormat adFormat) {
        this.callback = callback;
        this.adFormat = adFormat;
    }

    public void request(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Fyber.isStarted()) {
                callback.onAdAvailable(new Intent(ACTION_SHOW_AD).putExtra("AD_FORMAT", adFormat.name()));
            } else {
                callback.onRequestError(RequestError.SDK_NOT_STARTED);
            }
        });
    }
}
