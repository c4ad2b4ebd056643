/*
 * Reads Fyber credentials from keysJson and, when both are non-empty, creates the interstitial and
 * rewarded-video handlers and registers them with Wrapper. The credentials and the initialized
 * flag are static, so every instance of the adapter shares them. On each resume the Fyber SDK is
 * started with those credentials, and activity results go to both handlers, which filter on their
 * own request codes. The remaining lifecycle overrides only call up to Wrapper.
 */
package com.ad.fyber;

import android.content.Intent;
import android.os.Bundle;

import com.ad.wrapper.Wrapper;
import com.fyber.Fyber;
import com.ssd.utils.Logger;
import com.ssd.utils.Strings;

public class FyberAdapter  extends Wrapper
{
    private static boolean initialized = false;
    static String fyberAppId;
    static String fyberSecurityToken;

    final static String SDK = "FyberAdapter";

    final static String TAG = "SSDLOG-" + SDK;

    private InterstitialFyber interstitialFyber;
    private RewardedVideo rewardedVideo;

    static final String FYBER_APP_ID = "FyberAppID";
    static final String FYBER_SECURITY_TOKEN = "FyberToken";



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // optString returns an empty string for a missing key, so a missing value and an empty
        // value both fail the check below. keysJson and activity are inherited from Wrapper and
        // must be set before this runs.
        fyberAppId = keysJson.optString(FYBER_APP_ID);
        fyberSecurityToken = keysJson.optString(FYBER_SECURITY_TOKEN);

        if (!Strings.isStringEmptyOrNull(fyberAppId) && !Strings.isStringEmptyOrNull(fyberSecurityToken))
        {
            Logger.d(TAG, FYBER_APP_ID + " = " + fyberAppId);
            Logger.d(TAG, FYBER_SECURITY_TOKEN + " is set");

            // Nothing in this class resets the flag once it is set.
            initialized = true;

            interstitialFyber = new InterstitialFyber(activity);
            Wrapper.setInterstitialInterface(interstitialFyber);

            rewardedVideo = new RewardedVideo(activity);
            Wrapper.setRewardedVideoInterface(rewardedVideo);
        }

        // An error is logged only when a key is present but empty. A config with no Fyber keys at
        // all logs nothing.
        if (keysJson.has(FYBER_APP_ID) && Strings.isStringEmptyOrNull(fyberAppId))
        {
            Logger.e(TAG, FYBER_APP_ID + " is empty");
        }
        if (keysJson.has(FYBER_SECURITY_TOKEN) && Strings.isStringEmptyOrNull(fyberSecurityToken))
        {
            Logger.e(TAG, FYBER_SECURITY_TOKEN + " is empty");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The handlers stay null when the credentials were missing, so results are forwarded only
        // to handlers that exist.
        if (interstitialFyber != null){
            interstitialFyber.onActivityResult(requestCode, resultCode, data);
        }

        if (rewardedVideo != null){
            rewardedVideo.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (initialized)
        {
            // Fyber is started on every resume, not just the first one, as long as initialization
            // succeeded.
            Fyber.with(fyberAppId, activity).withSecurityToken(fyberSecurityToken).start();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
}
