/*
 * Keeps cross-promotion ad records (banner, interstitial, video) as one JSON array string in
 * private shared preferences, and picks one record of each kind by weighted random choice. The
 * save methods append a record unless one of the same kind with the same file path is already
 * stored. changeAd stores the picked array index in a volatile static field per kind, and take
 * reads a field from the record at that index. take returns null for a kind until a pick has
 * stored an index, so dirtyHack or changeAd must run after records are saved. Saves only append,
 * so indices already picked keep pointing at the same records.
 */
package com.ad.crosspromo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

import static com.ssd.utils.Logger.i;
import static com.ssd.utils.Logger.w;

final class Cache {
    static final String ADVIEWKEY = "ad_view_key";
    static final String CLICK_URL = "click_url";
    static final String BANNER_KEY = "banner_key";
    static final String BANNER_PATH = "banner_path";
    static final String BANNER_R = "banner_r";
    static final String INTERSTITIAL_KEY = "interstitial_key";
    static final String INTERSTITIAL_PATH = "interstitial_path";
    static final String VIDEO_KEY = "video_key";
    static final String VIDEO_PATH = "video_path";
    static final String IMP_URL = "imp_url";
    static final String HEIGHT = "height";
    static final String MARKET_URL = "market_url";
    static final String WEIGHT = "weight";
    static final String WIDTH = "width";

    private static final String TAG = "SSDLOG-CrossPromo-cache";
    private static final String AD_CACHE = "ad_cache";
    private static final String CROSSPROMO = "crosspromo";
    /**
     * Each holds -1 when no record is chosen, otherwise an index into the stored JSON array.
     */
    private static volatile int currentBanner = -1, currentInterstitial = -1, currentVideo = -1;

    // Resets all current ad indices: -1 when the stored cache is empty, else a pick of each kind
    static void dirtyHack(Activity activity) {
        // This runs on the calling thread, so the indices are set before the call returns. A kind
        // with no record of its own stays at -1.
        Observable.just(activity.getSharedPreferences(CROSSPROMO, Context.MODE_PRIVATE))
                .concatMap(sp -> Observable.just(sp.getString(AD_CACHE, "[]"))
                        .groupBy(s -> s.equals("[]"))
                        .concatMap(go -> go.getKey() ? Observable.just(-1).doOnNext(x -> w("Rx", "Promo cache: empty")) :
                                Observable.just(0).doOnNext(x -> i("Rx", "Promo cache: filled"))))
                .subscribe(index -> {
                    // Resetting before picking means a kind whose records now sum to no positive
                    // weight drops to -1 instead of keeping an index from an earlier pick.
                    currentVideo = currentInterstitial = currentBanner = -1;
                    // The emitted 0 is not used as an index; it only signals that the stored
                    // string is not exactly "[]", which triggers a fresh pick for all three kinds.
                    if (index == 0) {
                        changeAd(activity, BANNER_KEY);
                        changeAd(activity, INTERSTITIAL_KEY);
                        changeAd(activity, VIDEO_KEY);
                    }
                });
    }

    /**
     * Re-parses the stored string on every call, so callers always see the latest saved array; a
     * missing key gives an empty array, and stored text that is not a JSON array throws
     * JSONException.
     */
    static JSONArray load(Activity activity) throws JSONException {
        return new JSONArray(activity.getSharedPreferences(CROSSPROMO, Context.MODE_PRIVATE).getString(AD_CACHE, "[]"));
    }

    /**
     * An unknown kind key gives -1, which take treats as no record chosen.
     */
    private static int currentAd(String adViewKey) {
        switch (adViewKey) {
            case BANNER_KEY:
                return currentBanner;
            case INTERSTITIAL_KEY:
                return currentInterstitial;
            case VIDEO_KEY:
                return currentVideo;
        }
        return -1;
    }

    /**
     * Weighted pick among records of one kind. Example: banner records with weights 2, 0 and 3
     * give sumWeight 5 and edgeWeight 0 to 4; values 0 and 1 pick the first, 2 to 4 pick the
     * third, and the zero-weight record is never picked. A record without ad_view_key or weight
     * throws, which is only printed, leaving the index as it was.
     */
    static void changeAd(Activity activity, String adViewKey) {
        try {
            JSONArray ja = load(activity);
            int sumWeight = 0;
            for (int i = 0; i < ja.length(); i++) {
                if (ja.getJSONObject(i).getString(ADVIEWKEY).equals(adViewKey)) {
                    sumWeight += ja.getJSONObject(i).getInt(WEIGHT);
                }
            }
            // Random.nextInt needs a positive bound; with no records of this kind the stored index
            // is left unchanged.
            if (sumWeight > 0) {
                Random rand = new Random();
                int edgeWeight = rand.nextInt(sumWeight);
                int curWeight = 0;
                for (int i = 0; i < ja.length(); i++) {
                    if (ja.getJSONObject(i).getString(ADVIEWKEY).equals(adViewKey)
                            && ja.getJSONObject(i).getInt(WEIGHT) > 0) {
                        curWeight += ja.getJSONObject(i).getInt(WEIGHT);
                        if (edgeWeight < curWeight) {
                            switch (adViewKey) {
                                case BANNER_KEY:
                                    currentBanner = i;
                                    return;
                                case INTERSTITIAL_KEY:
                                    currentInterstitial = i;
                                    return;
                                case VIDEO_KEY:
                                    currentVideo = i;
                                    return;
                            }
                            // A kind key other than the three known ones ends the pick without
                            // storing any index.
                            return;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the named field of the kind's current record, or null when no record is chosen or
     * the field is missing.
     */
    static String take(Activity activity, String adViewKey, String key) {// String key - image path, click url, imp url, or market url
        try {
            JSONArray ja = load(activity);
            return currentAd(adViewKey) == -1 ? null : ja.getJSONObject(currentAd(adViewKey)).getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds a video record, which also carries the interstitial image path, market link, stat URLs,
     * size and weight used in the weighted pick.
     */
    static void saveVideo(Activity activity, String videoPath,
                          String interstitialPath,
                          String marketUrl,
                          String clickStatUrl,
                          String impStatUrl,
                          int videoWidth,
                          int videoHeight,
                          int videoWeight) throws JSONException {
        SharedPreferences.Editor spe = activity.getSharedPreferences(CROSSPROMO, Context.MODE_PRIVATE).edit();
        JSONArray ja = load(activity);
        for (int i = 0; i < ja.length(); i++) {
            // Only kind and video path count for duplicates, so saving the same path again with
            // new URLs or weight keeps the old record unchanged.
            if (ja.getJSONObject(i).getString(ADVIEWKEY).equals(VIDEO_KEY)
                    && ja.getJSONObject(i).getString(VIDEO_PATH).equals(videoPath)) {
                i(TAG, "Already have record for Video '" + new File(videoPath).getName() + "'");
                return;
            }
        }
        JSONObject jo = new JSONObject();
        // Although this record carries an interstitial path, saveInterstitial's duplicate check
        // only looks at records of kind interstitial, so the same image can appear in both kinds.
        jo.put(ADVIEWKEY, VIDEO_KEY)
                .put(VIDEO_PATH, videoPath)
                .put(INTERSTITIAL_PATH, interstitialPath)
                .put(MARKET_URL, marketUrl)
                .put(CLICK_URL, clickStatUrl)
                .put(IMP_URL, impStatUrl)
                .put(WIDTH, videoWidth)
                .put(HEIGHT, videoHeight)
                .put(WEIGHT, videoWeight);
        ja.put(jo);
        // The whole array is rewritten as one string; apply updates the in-memory preferences at
        // once and writes to disk in the background.
        spe.putString(AD_CACHE, ja.toString());
        spe.apply();
        i(TAG, "Save Video: " + jo.toString(3));
    }

    /**
     * Same pattern as saveVideo for interstitials: duplicates are found by kind and image path,
     * otherwise a record is appended and the whole array rewritten.
     */
    static void saveInterstitial(Activity activity, String interstitialPath,
                                 String marketUrl,
                                 String clickStatUrl,
                                 String impStatUrl,
                                 int interstitialWidth,
                                 int interstitialHeight,
                                 int interstitialWeight) throws JSONException {
        SharedPreferences.Editor spe = activity.getSharedPreferences(CROSSPROMO, Context.MODE_PRIVATE).edit();
        JSONArray ja = load(activity);
        for (int i = 0; i < ja.length(); i++) {
            if (ja.getJSONObject(i).getString(ADVIEWKEY).equals(INTERSTITIAL_KEY)
                    && ja.getJSONObject(i).getString(INTERSTITIAL_PATH).equals(interstitialPath)) {
                i(TAG, "Already have record for Interstitial '" + new File(interstitialPath).getName() + "'");
                return;
            }
        }
        JSONObject jo = new JSONObject();
        jo.put(ADVIEWKEY, INTERSTITIAL_KEY)
                .put(INTERSTITIAL_PATH, interstitialPath)
                .put(MARKET_URL, marketUrl)
                .put(CLICK_URL, clickStatUrl)
                .put(IMP_URL, impStatUrl)
                .put(WIDTH, interstitialWidth)
                .put(HEIGHT, interstitialHeight)
                .put(WEIGHT, interstitialWeight);
        ja.put(jo);
        spe.putString(AD_CACHE, ja.toString());
        spe.apply();
        i(TAG, "Save Interstitial: " + jo.toString(2));
    }

    /**
     * Same pattern for banners; the record also stores banner_r, and duplicates are found by kind
     * and banner path.
     */
    static void saveBanner(Activity activity, String bannerPath,
                           String marketUrl,
                           String clickStatUrl,
                           String impStatUrl,
                           int bannerWidth,
                           int bannerHeight,
                           int bannerR,
                           int bannerWeight) throws JSONException {
        SharedPreferences.Editor spe = activity.getSharedPreferences(CROSSPROMO, Context.MODE_PRIVATE).edit();
        JSONArray ja = load(activity);
        for (int i = 0; i < ja.length(); i++) {
            if (ja.getJSONObject(i).getString(ADVIEWKEY).equals(BANNER_KEY)
                    && ja.getJSONObject(i).getString(BANNER_PATH).equals(bannerPath)) {
                i(TAG, "Already have record for Banner '" + new File(bannerPath).getName() + "'");
                return;
            }
        }
        JSONObject jo = new JSONObject();
        jo.put(ADVIEWKEY, BANNER_KEY)
                .put(BANNER_PATH, bannerPath)
                .put(MARKET_URL, marketUrl)
                .put(CLICK_URL, clickStatUrl)
                .put(IMP_URL, impStatUrl)
                .put(WIDTH, bannerWidth)
                .put(HEIGHT, bannerHeight)
                .put(BANNER_R, bannerR)
                .put(WEIGHT, bannerWeight);
        // Appending keeps every earlier record at its index, so the current indices of all three
        // kinds stay valid after this save.
        ja.put(jo);
        spe.putString(AD_CACHE, ja.toString());
        spe.apply();
        i(TAG, "Save Banner: " + jo.toString(2));
    }

}
