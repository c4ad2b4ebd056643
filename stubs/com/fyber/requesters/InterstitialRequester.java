// Stand-in for the Fyber SDK's interstitial requester.
package com.fyber.requesters;

import com.fyber.ads.AdFormat;

public final class InterstitialRequester extends Requester {
    private InterstitialRequester(RequestCallback callback) {
        super(callback, AdFormat.INTERSTITIAL);
    }

    public static InterstitialRequester create(RequestCallback callback) {
        return new InterstitialRequester(callback);
    }
}
