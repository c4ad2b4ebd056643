/*
 * Parses the answer into three lists, one per ad kind, each built from Items. A missing or
 * non-array key gives an empty list, never null. A missing field in an item is read as "" for text
 * or 0 for a number. An array entry that is not an object throws JSONException and fails the whole
 * answer.
 */
package com.ad.crosspromo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The promo server's answer: the banner, interstitial and video creatives on offer.
 */
final class Response {
    final List<Item> banners;
    final List<Item> interstitial;
    final List<Item> video;

    Response(String json) throws JSONException {
        JSONObject answer = new JSONObject(json);
        // optJSONArray returns null for a missing key, and items turns that into an empty list.
        banners = items(answer.optJSONArray("banners"));
        interstitial = items(answer.optJSONArray("interstitial"));
        video = items(answer.optJSONArray("video"));
    }

    private static List<Item> items(JSONArray array) throws JSONException {
        List<Item> items = new ArrayList<>();
        // The null check sits in the loop condition, so a null array just gives zero iterations.
        for (int i = 0; array != null && i < array.length(); i++) {
            // getJSONObject throws on an entry that is not an object, and the exception ends the
            // constructor.
            items.add(new Item(array.getJSONObject(i)));
        }
        return items;
    }

    static final class Item {
        final String img;
        final String market_url;
        final String click_stat;
        final String imp_stat;
        final int w;
        final int h;
        final int r;
        final int weight;
        final List<VideoFile> videos = new ArrayList<>();

        Item(JSONObject item) throws JSONException {
            // optString gives "" for a missing key, so no field of an item is null.
            img = item.optString("img");
            market_url = item.optString("market_url");
            click_stat = item.optString("click_stat");
            imp_stat = item.optString("imp_stat");
            // optInt gives 0 for a missing or non-numeric value.
            w = item.optInt("w");
            h = item.optInt("h");
            r = item.optInt("r");
            weight = item.optInt("weight");
            // The item's "videos" entries are read the same way; a missing list leaves videos
            // empty.
            JSONArray files = item.optJSONArray("videos");
            for (int i = 0; files != null && i < files.length(); i++) {
                videos.add(new VideoFile(files.getJSONObject(i)));
            }
        }
    }

    static final class VideoFile {
        final String video_url;

        VideoFile(JSONObject file) {
            video_url = file.optString("video_url");
        }
    }
}
