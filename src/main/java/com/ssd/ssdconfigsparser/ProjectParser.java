/*
 * Parses the am_project.txt asset once into a shared JSON object and exposes flags and banner
 * position texts from it. getInstance must succeed before any getter is used, and contexts passed
 * to later calls are ignored.
 */
package com.ssd.ssdconfigsparser;

import android.content.Context;

import com.ssd.utils.AssetsUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The project settings of asset am_project.txt, read once per process.
 */
public final class ProjectParser {
    private static ProjectParser instance;

    private final JSONObject json;

    private ProjectParser(JSONObject json) {
        this.json = json;
    }

    public static synchronized ProjectParser getInstance(Context context) throws IOException, JSONException {
        if (instance == null) {
            instance = new ProjectParser(new JSONObject(AssetsUtils.getAllFileData(context, "am_project.txt")));
        }
        return instance;
    }

    public boolean getDisableAutoInterstitial() {
        // optBoolean gives false when the key is missing or not a boolean, and the same holds for
        // cross_ad below.
        return json.optBoolean("disable_auto_interstitial");
    }

    public boolean getCrossAd() {
        return json.optBoolean("cross_ad");
    }

    /**
     * Null when the key is missing.
     */
    public String getVerticalBannerPosition() {
        return json.optString("vertical_banner_position", null);
    }

    public String getHorizontalBannerPosition() {
        // Same null-on-missing rule as the vertical position above.
        return json.optString("horizontal_banner_position", null);
    }
}
