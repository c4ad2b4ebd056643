/*
 * Reads three AdMob unit ids from the settings and sets up each one that is present, independently
 * of the others. A banner id builds one AdView and answers the banner events: an enable is
 * answered with the view, a load starts a request, and a disable pauses the view. The full-screen
 * and video ids each get their own Fullscreen, which is registered with the wrapper so that the
 * wrapper's units drive its loading and showing. Every AdMob callback goes through a Forward to
 * whichever SdkListener the most recent load handed over.
 */
package com.ad.admob;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.ad.wrapper.Banner;
import com.ad.wrapper.InterstitialInterface;
import com.ad.wrapper.Rx;
import com.ad.wrapper.VideoInterface;
import com.ad.wrapper.Wrapper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ssd.events.SdkListener;
import com.ssd.utils.Dips;
import com.ssd.utils.Logger;
import com.ssd.utils.info.DeviceInfo;

/**
 * AdMob's banner, interstitial and video units, each used when its unit id is set.
 */
public class Admob extends Wrapper
{
    /**
     * The sender name passed to every SdkListener call and to the banner reply.
     */
    final static String SDK = "Admob";
    final static String TAG = "SSDLOG-" + SDK;
    static final String STANDARD_AD_UNIT_ID = "AdMobStandardAdUnitID";
    static final String FULLSCREEN_AD_UNIT_ID = "AdMobFullscreenAdUnitID";
    static final String VIDEO_AD_UNIT_ID = "AdMobVideoAdUnitID";
    /**
     * Set only by startBanner, so it stays null and no banner event is subscribed when the
     * standard id is missing.
     */
    private AdView adView;
    /**
     * One Forward serves every load of the single AdView, and each load swaps in its own listener.
     */
    private final Forward bannerForward = new Forward();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // readKey gives null for a missing or empty id, so that unit is skipped and the other
        // units are still set up.
        String standard = readKey(TAG, STANDARD_AD_UNIT_ID);
        if (standard != null)
        {
            startBanner(standard);
        }
        String fullscreen = readKey(TAG, FULLSCREEN_AD_UNIT_ID);
        if (fullscreen != null)
        {
            // Registering the interface feeds Interstitial's sdk subject, and from then on the
            // unit loads through this object.
            Wrapper.setInterstitialInterface(new Fullscreen(activity, fullscreen));
        }
        String video = readKey(TAG, VIDEO_AD_UNIT_ID);
        if (video != null)
        {
            // A second, separate Fullscreen, so the video unit has its own InterstitialAd and
            // Forward and its callbacks never reach the interstitial's listener.
            Wrapper.setVideoInterface(new Fullscreen(activity, video));
        }
    }

    /**
     * Banner hands its listener over with each load request, and asks for the view with each
     * show; the view is 320x50 dp, or 728x90 dp on tablets.
     */
    private void startBanner(String adUnitId)
    {
        // On a tablet the size is LEADERBOARD (728x90 dp), otherwise BANNER (320x50 dp).
        AdSize adSize = DeviceInfo.isTablet(activity) ? AdSize.LEADERBOARD : AdSize.BANNER;
        adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(bannerForward);
        // The layout size is the ad size's dp width and height passed through
        // Dips.dipsToIntPixels, so the view is exactly as large as the ad it asks for.
        adView.setLayoutParams(new RelativeLayout.LayoutParams(
                Dips.dipsToIntPixels(adSize.getWidth(), activity),
                Dips.dipsToIntPixels(adSize.getHeight(), activity)));
        // Each enable event is answered with this same AdView under "value", with SDK as sender.
        Rx.subscribeVoid(Banner.BANNER_ENABLE)
                .subscribe(x -> Rx.publish(Banner.BANNER_GET, SDK, "value", adView));
        // Each load record carries the listener that should get this banner's callbacks.
        Rx.subscribe(Banner.BANNER_LOAD)
                .map(m -> (SdkListener) m.get("sdkListener"))
                .subscribe(this::loadBanner);
        // Disabling only pauses the view; loadBanner resumes it before the next request.
        Rx.subscribeVoid(Banner.BANNER_DISABLE)
                .subscribe(x -> adView.pause());
    }

    private void loadBanner(SdkListener sdkListener)
    {
        // The listener is swapped before loadAd, so callbacks from this request reach the new
        // listener and no longer reach the previous one.
        bannerForward.sdkListener = sdkListener;
        // Undoes a pause left by an earlier disable event.
        adView.resume();
        adView.loadAd(new AdRequest.Builder().build());
        // The request is reported only after the load has been started.
        sdkListener.request(SDK);
    }

    /**
     * Tells an ad's callbacks to the wrapper's listener until that is dropped.
     */
    static class Forward extends AdListener
    {
        /**
         * Null until a load sets it, and set back to null by Fullscreen.disableAd; while it is
         * null, every callback is dropped.
         */
        SdkListener sdkListener;

        @Override
        public void onAdLoaded()
        {
            if (sdkListener != null)
            {
                sdkListener.loaded(SDK);
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode)
        {
            // The error code only goes to the log; the listener is told just that the load failed.
            Logger.d(TAG, "Failed to load: " + errorCode);
            if (sdkListener != null)
            {
                sdkListener.failed(SDK);
            }
        }

        @Override
        public void onAdOpened()
        {
            if (sdkListener != null)
            {
                sdkListener.shown(SDK);
            }
        }

        @Override
        public void onAdClosed()
        {
            if (sdkListener != null)
            {
                sdkListener.closed(SDK);
            }
        }

        @Override
        public void onAdLeftApplication()
        {
            // Leaving the app is what is reported to the listener as a click.
            if (sdkListener != null)
            {
                sdkListener.clicked(SDK);
            }
        }
    }

    /**
     * A full-screen unit; the interstitial and the video unit differ only in their ids.
     */
    static class Fullscreen implements InterstitialInterface, VideoInterface
    {
        /**
         * A single InterstitialAd is reused for every load of this unit.
         */
        private final InterstitialAd interstitialAd;
        private final Forward forward = new Forward();

        Fullscreen(Activity activity, String adUnitId)
        {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(adUnitId);
            interstitialAd.setAdListener(forward);
        }

        @Override
        public void loadInterstitial(Activity activity, SdkListener sdkListener)
        {
            // The interstitial and video entry points both lead to the same load.
            load(sdkListener);
        }

        @Override
        public void loadVideo(Activity activity, SdkListener sdkListener)
        {
            load(sdkListener);
        }

        private void load(SdkListener sdkListener)
        {
            // The listener is set before loadAd so that the callbacks of this request reach it.
            forward.sdkListener = sdkListener;
            interstitialAd.loadAd(new AdRequest.Builder().build());
            sdkListener.request(SDK);
        }

        @Override
        public void showInterstitial()
        {
            show();
        }

        @Override
        public void showVideo()
        {
            show();
        }

        private void show()
        {
            // A show that comes before the ad has loaded is dropped, and no callback follows.
            if (interstitialAd.isLoaded())
            {
                interstitialAd.show();
            }
        }

        @Override
        public void disableAd()
        {
            // Callbacks are dropped from here on, until the next load sets a listener again.
            forward.sdkListener = null;
        }
    }
}
