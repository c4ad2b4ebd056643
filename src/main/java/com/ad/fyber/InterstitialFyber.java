/*
 * Wraps Fyber interstitial requests behind InterstitialInterface. loadInterstitial stores the
 * listener and activity and sends a request. The callback caches the returned ad intent in a
 * static field and reports either loaded or failed. showInterstitial launches that intent for a
 * result, and the result comes back through FyberAdapter.onActivityResult, where the close reason
 * is logged and the listener is told the ad closed. disableAd drops the cached intent and the
 * listener, so show does nothing until a later request succeeds.
 */
package com.ad.fyber;

import android.app.Activity;
import android.content.Intent;

import com.ad.wrapper.InterstitialInterface;
import com.fyber.ads.AdFormat;
import com.fyber.ads.interstitials.InterstitialAdCloseReason;
import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.ssd.events.SdkListener;
import com.ssd.utils.Logger;

public class InterstitialFyber implements InterstitialInterface
{
    /**
     * FyberAdapter forwards every activity result to both handlers, so this code must differ from
     * RewardedVideo's 5678.
     */
    protected static final int INTERSTITIAL_REQUEST_CODE = 9012;
    private final static String SDK = "FyberAdapter";
    private final static String TAG = "SSDLOG-" + SDK + "-interstitial";

    /**
     * Because the field is static, a new instance can show an intent that an earlier instance
     * loaded.
     */
    private static Intent interstitialIntent;

    private Activity activityAd;

    private SdkListener sdkListener;

    /**
     * Each callback sets or clears interstitialIntent before it notifies the listener. The
     * callback reads the sdkListener field at call time, so it notifies whichever listener was
     * stored most recently.
     */
    private RequestCallback requestCallback = new RequestCallback()
    {
        @Override
        public void onAdAvailable(Intent intent)
        {
            interstitialIntent = intent;
            if (sdkListener != null)
            {
                sdkListener.loaded(SDK);
            }
            Logger.d(TAG, "Interstitial is available");
        }

        @Override
        public void onAdNotAvailable(AdFormat adFormat)
        {
            interstitialIntent = null;
            if (sdkListener != null)
            {
                sdkListener.failed(SDK);
            }
            Logger.d(TAG, adFormat.toString() + " no available");
        }

        @Override
        public void onRequestError(RequestError requestError)
        {
            interstitialIntent = null;
            if (sdkListener != null)
            {
                sdkListener.failed(SDK);
            }
            Logger.d(TAG, "Something went wrong with the request: " + requestError.getDescription());
        }
    };

    InterstitialFyber(Activity activity)
    {
        activityAd = activity;
    }

    @Override
    public void showInterstitial()
    {
        // Without a loaded intent nothing is launched and no shown event is reported.
        if (activityAd != null && interstitialIntent != null)
        {
            activityAd.startActivityForResult(interstitialIntent, INTERSTITIAL_REQUEST_CODE);

            if (sdkListener != null)
            {
                sdkListener.shown(SDK);
            }
        }
    }

    @Override
    public void loadInterstitial(Activity activity, SdkListener sdkListener)
    {
        this.sdkListener = sdkListener;
        activityAd = activity;

        InterstitialRequester.create(requestCallback).request(activityAd);

        // This checks the field and then calls the parameter, but both hold the same value here.
        // The request event is reported after the SDK request call returns.
        if (this.sdkListener != null)
        {
            sdkListener.request(SDK);
        }
    }

    @Override
    public void disableAd()
    {
        interstitialIntent = null;
        sdkListener = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK with code 9012 is handled. Other results, including those meant for
        // RewardedVideo, are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == INTERSTITIAL_REQUEST_CODE)
        {
            // The SDK puts the close reason in the AD_STATUS extra as a serialized
            // InterstitialAdCloseReason.
            InterstitialAdCloseReason status = (InterstitialAdCloseReason) data.getSerializableExtra("AD_STATUS");

            if (status.equals(InterstitialAdCloseReason.ReasonUserClickedOnAd))
            {
                Logger.d(TAG, "The interstitial ad was dismissed because the user clicked it");
            }
            else if (status.equals(InterstitialAdCloseReason.ReasonUserClosedAd))
            {
                Logger.d(TAG, "The interstitial ad was dismissed because the user closed it");
            }
            else if (status.equals(InterstitialAdCloseReason.ReasonError))
            {
                Logger.d(TAG, "The interstitial ad was dismissed because of an error");
            }
            else if (status.equals(InterstitialAdCloseReason.ReasonUnknown))
            {
                Logger.d(TAG, "The interstitial ad was dismissed for an unknown reason");
            }

            // Closed is reported for every close reason, including an error.
            if (sdkListener != null)
            {
                sdkListener.closed(SDK);
            }
        }
    }
}
