/*
 * Every adapter subclasses this class and overrides the lifecycle methods it needs; the rest stay
 * no-ops. create parses the settings and starts AdManager, Banner and Analytic once. It then
 * publishes the settings and the asset config, and builds one instance of each class for the
 * activity's lifecycle. The static setters let adapters hand their sdk interfaces to the shared
 * units, and readKey reads one setting from keysJson.
 */
package com.ad.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ssd.utils.AssetsUtils;
import com.ssd.utils.Logger;
import com.ssd.utils.Strings;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/**
 * Base of every adapter, and the start of the wrapper: create parses the settings, starts the
 * shared parts once per process and registers one instance of each adapter class for the
 * activity's lifecycle.
 */
public class Wrapper {
    private static final String TAG = "Wrapper";

    /**
     * Holds no records, so a subscriber sees only what is published after it subscribes; being
     * serialized, it can be published to from any thread.
     */
    public static final SerializedSubject<Map<String, Object>, Map<String, Object>> events =
            PublishSubject.<Map<String, Object>>create().toSerialized();

    /**
     * Process-wide, so later calls to create, even for another activity, skip the shared
     * initialization.
     */
    private static boolean initialized = false;

    protected Activity activity;
    /**
     * The whole settings object given to create.
     */
    protected JSONObject keysJson;

    @SafeVarargs
    public static void create(Activity activity, String settings, Class<? extends Wrapper>... classes) {
        JSONObject json;
        // Invalid settings are only logged, and create returns before anything is published or
        // registered.
        try {
            json = new JSONObject(settings);
        } catch (JSONException e) {
            Logger.e(TAG, e);
            return;
        }
        if (!initialized) {
            initialized = true;
            AdManager.init(events);
            Banner.init(events);
            Analytic.init(events);
        }
        // Read before any adapter's onCreate, since the cross-promo adapter checks them there.
        JSONObject crossPromo = json.optJSONObject("crosspromo_parameters");
        // Without the object the three flags keep their previous values; a key missing inside it
        // reads as false.
        if (crossPromo != null) {
            AdInstance.isCrossPromoStandardNeeded = crossPromo.optBoolean("standard");
            AdInstance.isCrossPromoInterstitialNeeded = crossPromo.optBoolean("interstitial");
            AdInstance.isCrossPromoVideoNeeded = crossPromo.optBoolean("video");
        }
        // Published before any adapter exists, so only subscribers that are already there, such as
        // the managers started above, receive it.
        Rx.publish(events, "app_json", TAG, "value", json);
        try {
            // A missing or invalid ad_sdk_config.txt is only logged as a warning, and the adapters
            // are still created.
            Rx.publish(events, "ad_sdk_config_json", TAG, "value",
                    new JSONObject(AssetsUtils.getAllFileData(activity, "ad_sdk_config.txt")));
        } catch (IOException | JSONException e) {
            Logger.w(TAG, "ad_sdk_config.txt not read: " + e);
        }
        for (Class<? extends Wrapper> type : classes) {
            try {
                // Each class needs a no-argument constructor; a class that fails is logged and
                // skipped, and the others are still created.
                Wrapper wrapper = type.getDeclaredConstructor().newInstance();
                // Both fields are set before registration, so onCreate can use activity and
                // readKey.
                wrapper.activity = activity;
                wrapper.keysJson = json;
                ActivityLifecycle.addActivityLifecycleListener(activity, wrapper);
            } catch (ReflectiveOperationException e) {
                Logger.e(TAG, e);
            }
        }
    }

    /**
     * The setting's text, or null when it is absent or empty; only a key that is present but
     * blank is logged as an error.
     */
    protected String readKey(String tag, String key) {
        // optString returns "" for a missing key, so an absent key and an empty one both land in
        // the checks below.
        String value = keysJson.optString(key);
        if (!Strings.isStringEmptyOrNull(value)) {
            Logger.d(tag, key + " = " + value);
            return value;
        }
        // An absent key is left silent; only a key that is present with a blank value is logged.
        if (keysJson.has(key)) {
            Logger.e(tag, key + " is empty");
        }
        return null;
    }

    public static void setInterstitialInterface(InterstitialInterface interstitialInterface) {
        // Pushes the interface into the singleton unit, which starts loading through it once
        // started; setSdk ignores null.
        Interstitial.instance.setSdk(interstitialInterface);
    }

    public static void setVideoInterface(VideoInterface videoInterface) {
        Video.instance.setSdk(videoInterface);
    }

    public static void setRewardedVideoInterface(RewardedVideoInterface rewardedVideoInterface) {
        RewardedVideo.instance.setSdk(rewardedVideoInterface);
    }

    public static void setCacheCrossPromoInterface(CacheCrossPromoInterface cacheCrossPromoInterface) {
        // Null is accepted here and makes every has* check in CacheCrossPromo return false.
        CacheCrossPromo.cacheCrossPromoInterface = cacheCrossPromoInterface;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
