/*
 * Lazily parses the am_builds.txt asset into one shared JSON object; only the context from the
 * first successful getInstance call is ever read.
 */
package com.ssd.ssdconfigsparser;

import android.content.Context;

import com.ssd.utils.AssetsUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The build settings of asset am_builds.txt, read once per process.
 */
public final class BuildsParser {
    private static BuildsParser instance;

    private final JSONObject json;

    private BuildsParser(JSONObject json) {
        this.json = json;
    }

    public static synchronized BuildsParser getInstance(Context context) throws IOException, JSONException {
        if (instance == null) {
            // If reading or parsing throws, instance stays null and the next call tries again.
            instance = new BuildsParser(new JSONObject(AssetsUtils.getAllFileData(context, "am_builds.txt")));
        }
        return instance;
    }

    public String getInnerId() throws JSONException {
        // getString throws JSONException when inner_id is absent instead of returning a default.
        return json.getString("inner_id");
    }
}
