/*
 * Wraps Fyber rewarded-video requests behind RewardedVideoInterface, following the same pattern as
 * the interstitial handler. loadRewarded stores the listener and activity and sends a request. The
 * callback caches the ad intent in a static field and reports either loaded or failed.
 * showRewarded launches the intent for a result. The ENGAGEMENT_STATUS string in the result
 * decides whether a reward is granted before closed is reported. Unlike the interstitial, loading
 * sends no request event.
 */
package com.ad.fyber;

import android.app.Activity;
import android.content.Intent;

import com.ad.wrapper.RewardedVideoInterface;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;
import com.ssd.events.SdkListenerReward;
import com.ssd.utils.Logger;

public class RewardedVideo implements RewardedVideoInterface
{
    /**
     * This code must differ from InterstitialFyber's 9012, because both handlers receive every
     * result that FyberAdapter forwards.
     */
    protected static final int REWARDED_VIDEO_REQUEST_CODE = 5678;
    private final static String SDK = "FyberAdapter";
    private final static String TAG = "SSDLOG-" + SDK + "-rv";

    /**
     * Because the field is static, the loaded intent is shared by every instance.
     */
    private static Intent rewardedIntent;

    private Activity activityAd;

    private SdkListenerReward sdkListenerReward;

    /**
     * Each callback updates rewardedIntent first and then notifies whatever listener is stored at
     * that moment.
     */
    private RequestCallback requestCallback = new RequestCallback()
    {
        @Override
        public void onAdAvailable(Intent intent)
        {
            rewardedIntent = intent;

            if (sdkListenerReward != null)
            {
                sdkListenerReward.loaded(SDK);
            }
            Logger.d(TAG, "rewarded  available");

        }

        @Override
        public void onAdNotAvailable(AdFormat adFormat)
        {
            rewardedIntent = null;

            if (sdkListenerReward != null)
            {
                sdkListenerReward.failed(SDK);
            }
            Logger.d(TAG, adFormat.toString() + "no available");
        }

        @Override
        public void onRequestError(RequestError requestError)
        {
            rewardedIntent = null;

            if (sdkListenerReward != null)
            {
                sdkListenerReward.failed(SDK);
            }
            Logger.d(TAG, "Something went wrong with the request: " + requestError.getDescription());
        }
    };

    RewardedVideo(Activity activity)
    {
        activityAd = activity;
    }

    @Override
    public void showRewarded()
    {
        // Without a loaded intent nothing is launched and no shown event is reported.
        if (activityAd != null && rewardedIntent != null)
        {
            activityAd.startActivityForResult(rewardedIntent, REWARDED_VIDEO_REQUEST_CODE);

            if (sdkListenerReward != null)
            {
                sdkListenerReward.shown(SDK);
            }
        }
    }

    @Override
    public void loadRewarded(Activity activity, SdkListenerReward sdkListener)
    {
        // Each load replaces the listener, so callbacks from an earlier request go to the newest
        // listener.
        this.sdkListenerReward = sdkListener;
        activityAd = activity;

        RewardedVideoRequester.create(requestCallback).request(activity);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK with code 5678 is handled. Interstitial results and cancelled results are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REWARDED_VIDEO_REQUEST_CODE)
        {
            String status = data.getStringExtra("ENGAGEMENT_STATUS");
            // The value stays -1 for any status other than the three known strings. Such a close
            // is neither rewarded nor logged, but it is still reported as closed below.
            int statusInt = -1;

            // For example, "CLOSE_FINISHED" maps to 0, which grants the reward and then reports
            // closed. "CLOSE_ABORTED" maps to 1, which only logs and reports closed.
            switch (status)
            {
                case "CLOSE_FINISHED":
                {
                    statusInt = 0;
                    break;
                }
                case "CLOSE_ABORTED":
                {
                    statusInt = 1;
                    break;
                }
                case "ERROR":
                {
                    statusInt = 2;
                    break;
                }
            }

            switch (statusInt)
            {
                case(0):
                {
                    if (sdkListenerReward != null)
                    {
                        // The reward amount is always 1, whatever video was watched.
                        sdkListenerReward.rewarded(SDK, 1);
                    }
                    Logger.d(TAG, "The video ad was dismissed because the user completed it");
                    break;
                }
                case(1):
                {
                    Logger.d(TAG, "The video ad was dismissed because the user explicitly closed it");
                    break;
                }
                case(2):
                {
                    Logger.d(TAG, "The video ad was dismissed error during playing");
                    break;
                }

            }

            // Closed is reported after every handled result, whether or not a reward was granted.
            if (sdkListenerReward != null)
            {
                sdkListenerReward.closed(SDK);
            }
        }

    }
}
