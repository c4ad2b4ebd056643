/*
 * A static bridge to the cross-promo adapter's interface. The three has* checks return false when
 * no interface is set. Every other method calls the interface directly and so needs it set, which
 * a caller ensures by checking the matching has* first.
 */
package com.ad.wrapper;

import android.view.View;

/**
 * Hands AdInstance's cross-promo calls on to the interface the cross-promo adapter set; with none
 * set, nothing is cached.
 */
final class CacheCrossPromo {
    /**
     * Set by Wrapper.setCacheCrossPromoInterface; replacing it redirects all later calls, and
     * setting null makes every has* false.
     */
    static CacheCrossPromoInterface cacheCrossPromoInterface;

    private CacheCrossPromo() {
    }

    /**
     * False whenever no interface has been set.
     */
    static boolean hasCachedBanner() {
        return cacheCrossPromoInterface != null && cacheCrossPromoInterface.hasCachedBanner();
    }

    static boolean hasCachedInterstitial() {
        return cacheCrossPromoInterface != null && cacheCrossPromoInterface.hasCachedInterstitial();
    }

    static boolean hasCachedVideo() {
        return cacheCrossPromoInterface != null && cacheCrossPromoInterface.hasCachedVideo();
    }

    static void ShowVideoBanner() {
        // With no interface set this throws NullPointerException, as do all the calls below.
        cacheCrossPromoInterface.ShowVideoBanner();
    }

    static void ShowInterstitial() {
        cacheCrossPromoInterface.ShowInterstitial();
    }

    static Integer GetVideoWidth() {
        // The interface's int is boxed into an Integer.
        return cacheCrossPromoInterface.GetVideoWidth();
    }

    static Integer GetVideoHeight() {
        return cacheCrossPromoInterface.GetVideoHeight();
    }

    static View GetBanner() {
        return cacheCrossPromoInterface.GetBanner();
    }

    static Integer GetBannerWidth() {
        return cacheCrossPromoInterface.GetBannerWidth();
    }

    static Integer GetBannerHeight() {
        return cacheCrossPromoInterface.GetBannerHeight();
    }

    static void changeVideo() {
        cacheCrossPromoInterface.changeVideo();
    }

    static void changeInterstitial() {
        cacheCrossPromoInterface.changeInterstitial();
    }

    static void changeBanner() {
        cacheCrossPromoInterface.changeBanner();
    }
}
