/*
 * Singleton that starts the ad components for an activity and gives callers access to the
 * cross-promo cache and to ad settings from the project config. The constructor reads a saved
 * disable flag. If ads are enabled it starts the interstitial and video components and subscribes
 * to "disable_ad", which saves the flag on an IO thread and then publishes "ad_disabled". The
 * rewarded-video component is started either way. The cross-promo show methods check the flag read
 * at construction and the static need flags, and the config getters fall back to defaults when the
 * parser throws.
 */
package com.ad.wrapper;

import android.app.Activity;
import android.view.View;

import com.ssd.ssdconfigsparser.ProjectParser;
import com.ssd.utils.Logger;
import com.ssd.utils.SharedPreferenceUtils;

import java.io.IOException;

import org.json.JSONException;

import rx.schedulers.Schedulers;

public class AdInstance {
    private static final String TAG = "SSDLOG-Wrapper-adinstans";

    /**
     * Read only in the constructor. A later "disable_ad" event saves true but does not change this
     * field, so this instance keeps showing cross-promo until a new instance reads the saved
     * value.
     */
    private boolean isAdDisabled;

    static final String AD_PREFERENCE = "amad_storage";
    static final String DISABLE_AD_KEY = "disable_ad";

    /**
     * These public static flags start false, so the show methods below do nothing until other code
     * sets them.
     */
    public static boolean isCrossPromoStandardNeeded = false;
    public static boolean isCrossPromoVideoNeeded = false;
    public static boolean isCrossPromoInterstitialNeeded = false;

    /**
     * Set by the constructor. Because getInstance builds the object only once, this normally holds
     * the activity from the first call.
     */
    public static Activity activity;

    private static volatile AdInstance instance = null;

    /**
     * The null check is not repeated inside the lock, so two threads that both saw null can each
     * build an instance, and the second one wins. Constructor failures come back wrapped in a
     * RuntimeException.
     */
    public static AdInstance getInstance(Activity activity) {
        // The activity argument matters only while no instance exists. Later calls with another
        // activity get the instance bound to the first one.
        if (instance == null) {
            synchronized(AdInstance.class) {
                try {
                    instance = new AdInstance(activity);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return instance;
    }

    public Activity currentActivity;

    AdInstance(Activity activity) {
        currentActivity = activity;
        AdInstance.activity = activity;

        isAdDisabled = SharedPreferenceUtils.getBoolean(activity, AD_PREFERENCE, DISABLE_AD_KEY);
        if (isAdDisabled) {
            // The flag's state is published as an event so that subscribers elsewhere can learn
            // whether ads are on.
            Rx.publish("ad_disabled", "AdInstance");

            Logger.i(TAG, "Ads disabled");
        } else {
            Rx.publish("ad_enabled", "AdInstance");

            Logger.i(TAG, "Ads not disabled");

            Interstitial.getInstance(this, activity).start();
            Video.getInstance(this, activity).start();

            // For each event, saveAdDisabled runs on the io scheduler and then publishAdDisabled
            // runs, so "ad_disabled" is published only after the flag has been written.
            Rx.subscribeVoid("disable_ad")
                    .observeOn(Schedulers.io())
                    .doOnNext(param -> saveAdDisabled(this, param))
                    .subscribe(AdInstance::publishAdDisabled);

        }

        // Placed outside the if, so rewarded video starts even when ads are disabled.
        RewardedVideo.getInstance(this, activity).start();
    }

    /**
     * Writes under the same preference file and key that the constructor reads, so the next
     * instance that is built starts with ads disabled.
     */
    static void saveAdDisabled(AdInstance instance, Void x) {
        SharedPreferenceUtils.putBoolean(instance.currentActivity,
                AD_PREFERENCE, DISABLE_AD_KEY, true);
    }

    static void publishAdDisabled(Void x) {
        Rx.publish("ad_disabled", "AdInstance");
    }

    public boolean hasCrossPromoVideoCached() {
        return CacheCrossPromo.hasCachedVideo();
    }

    /**
     * Needs three things: ads enabled, the video need flag set, and a cached video. After showing,
     * it asks the cache to change the video.
     */
    public void ShowCrossPromoVideoBanner() {
        if (!isAdDisabled && isCrossPromoVideoNeeded) {
            if (hasCrossPromoVideoCached()) {
                CacheCrossPromo.ShowVideoBanner();
                ChangeCrossPromoVideoBanner();
            }
        }
    }

    public void ChangeCrossPromoVideoBanner() {
        CacheCrossPromo.changeVideo();
    }

    public Integer GetCrossPromoVideoWidth() {
        return CacheCrossPromo.GetVideoWidth();
    }

    public Integer GetCrossPromoVideoHeight() {
        return CacheCrossPromo.GetVideoHeight();
    }

    public boolean hasCrossPromoInterstitialCached() {
        return CacheCrossPromo.hasCachedInterstitial();
    }

    /**
     * Uses the same three checks as the video banner, with the interstitial flag and cache.
     */
    public void ShowCrossPromoInterstitial() {
        if (!isAdDisabled && isCrossPromoInterstitialNeeded) {
            if (hasCrossPromoInterstitialCached()) {
                CacheCrossPromo.ShowInterstitial();
                ChangeCrossPromoInterstitialBanner();
            }
        }
    }

    public void ChangeCrossPromoInterstitialBanner() {
        CacheCrossPromo.changeInterstitial();
    }

    public boolean hasCrossPromoBannerCached() {
        return CacheCrossPromo.hasCachedBanner();
    }

    /**
     * The banner methods check neither isAdDisabled nor a need flag, so callers must decide
     * whether a banner should appear.
     */
    public View GetCrossPromoBanner() {
        return CacheCrossPromo.GetBanner();
    }

    public void ChangeCrossPromoBanner() {
        CacheCrossPromo.changeBanner();
    }

    public Integer GetCrossPromoBannerWidth() {
        return CacheCrossPromo.GetBannerWidth();
    }

    public Integer GetCrossPromoBannerHeight() {
        return CacheCrossPromo.GetBannerHeight();
    }

    /**
     * Returns false when the project config cannot be read or parsed. Only this getter logs
     * through Logger; the others print a stack trace.
     */
    public boolean isDisableAutoInterstitial() {
        boolean bRes = false;
        try {
            bRes = ProjectParser.getInstance(currentActivity).getDisableAutoInterstitial();
        } catch (IOException e) {
            Logger.e(TAG, e);
        } catch (JSONException e) {
            Logger.e(TAG, e);
        }
        return bRes;
    }

    public boolean enableCross() {
        boolean bRes = false;
        try {
            bRes = ProjectParser.getInstance(currentActivity).getCrossAd();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bRes;
    }

    /**
     * Keeps "bottom" only when the parser throws. Otherwise the parser's value is returned as is.
     */
    public String verticalBannerPosition() {
        String bRes = "bottom";
        try {
            bRes = ProjectParser.getInstance(currentActivity).getVerticalBannerPosition();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bRes;
    }

    /**
     * Falls back to "center" on an IO or JSON error, in the same way as the vertical position.
     */
    public String horizontalBannerPosition() {
        String bRes = "center";
        try {
            bRes = ProjectParser.getInstance(currentActivity).getHorizontalBannerPosition();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bRes;
    }
}
