/*
 * What the cross-promo adapter implements: readiness checks, show calls, sizes as ints, a banner
 * View, and change* calls, all reached through CacheCrossPromo.
 */
package com.ad.wrapper;

import android.view.View;

public interface CacheCrossPromoInterface {
    boolean hasCachedBanner();

    boolean hasCachedInterstitial();

    boolean hasCachedVideo();

    void ShowVideoBanner();

    int GetVideoWidth();

    int GetVideoHeight();

    void ShowInterstitial();

    View GetBanner();

    int GetBannerWidth();

    int GetBannerHeight();

    void changeVideo();

    void changeInterstitial();

    void changeBanner();
}
