// Stand-in for the Fyber SDK's interstitial close reasons, sent back as the "AD_STATUS" extra.
package com.fyber.ads.interstitials;

public enum InterstitialAdCloseReason {
    ReasonUserClickedOnAd, ReasonUserClosedAd, ReasonError, ReasonUnknown
}
