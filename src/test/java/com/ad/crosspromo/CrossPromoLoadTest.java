/*
 * Robolectric test of the cross-promo load path against a local PromoServer serving banners, one
 * interstitial and one video. It runs CacheCrossPromo with async tasks forced onto the calling
 * thread, then checks the POST body, that each creative file is downloaded once, which banner is
 * cached, the AdInstance cache flags and the banner WebView. A second getApi call aimed at a
 * closed port checks that a failed load reaches onError.
 */
package com.ad.crosspromo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.ad.wrapper.ActivityLifecycle;
import com.ad.wrapper.AdInstance;
import com.ad.wrapper.Bus;
import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;
import com.ssd.utils.HashHelper;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CrossPromoLoadTest {

    /**
     * Builds one promo item as JSON text without its closing brace, so callers end it with "}" or
     * append the videos array first; w, h and r are fixed at 320, 50 and 4.
     */
    private static String item(PromoServer server, String img, int weight) {
        return "{\"img\":\"" + server.url("/files/" + img) + "\",\"market_url\":\"market://details?id=" + img
                + "\",\"click_stat\":\"" + server.url("/click") + "\",\"imp_stat\":\"" + server.url("/imp")
                + "\",\"w\":320,\"h\":50,\"r\":4,\"weight\":" + weight;
    }

    @Test
    public void loadPostsTheRequestStoresEachCreativeOncePicksByWeightAndAnnouncesTheBanner() throws Exception {
        try (PromoServer server = new PromoServer()) {
            // light.png has weight 0 and heavy.png is listed twice with weight 5, so a weighted
            // pick can only land on heavy.png and the repeat checks it is fetched once.
            server.bodies.put("/promo", ("{\"banners\":[" + item(server, "light.png", 0) + "},"
                    + item(server, "heavy.png", 5) + "}," + item(server, "heavy.png", 5) + "}],"
                    + "\"interstitial\":[" + item(server, "inter.png", 1) + "}],"
                    + "\"video\":[" + item(server, "end.png", 1) + ",\"videos\":[{\"video_url\":\""
                    + server.url("/files/clip.mp4") + "\"}]}]}").getBytes());
            for (String file : new String[] {"light.png", "heavy.png", "inter.png", "end.png", "clip.mp4"}) {
                server.bodies.put("/files/" + file, file.getBytes());
            }
            Bus.testTime();
            // Runs AsyncTask work directly on the calling thread, so the load completes without a
            // background thread.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            Bus bus = new Bus();
            Activity activity = Robolectric.buildActivity(Activity.class).create().get();
            // The request's device_id is expected to be the SHA-1 of this value.
            Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
            Wrapper.create(activity, "{\"crosspromo_parameters\":{\"standard\":true,\"interstitial\":true,"
                    + "\"video\":true,\"url\":\"" + server.url("/promo") + "\"}}", CacheCrossPromo.class);
            ActivityLifecycle.onCreate(activity, null);
            ActivityLifecycle.onResume(activity);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            // PromoServer records "POST /promo <body>", so cutting that prefix leaves the JSON
            // request body.
            JSONObject request = new JSONObject(server.requests.get(0).substring("POST /promo ".length()));
            assertEquals("spider_flight_3d_superhero_city", request.getString("app_id"));
            assertEquals(HashHelper.SHA1("device-1"), request.getString("device_id"));
            assertEquals("android", request.getString("os"));
            assertEquals("1.0.1", request.getString("v"));
            for (String file : new String[] {"light.png", "heavy.png", "inter.png", "end.png", "clip.mp4"}) {
                assertEquals(file, 1, server.count("GET /files/" + file));
            }
            // Five items with one repeated banner should leave four cached entries.
            assertEquals(4, Cache.load(activity).length());
            assertTrue(CacheCrossPromo.Api.getBanner(activity).endsWith("heavy.png"));
            assertTrue(CacheCrossPromo.Api.getVideo(activity).endsWith("clip.mp4"));
            AdInstance adInstance = AdInstance.getInstance(activity);
            assertTrue(adInstance.hasCrossPromoBannerCached());
            assertTrue(adInstance.hasCrossPromoInterstitialCached());
            assertTrue(adInstance.hasCrossPromoVideoCached());
            assertEquals(1, bus.of("promo_banner_available").size());
            Rx.publish("show_promo_banner", "Banner");
            Bus.idle();
            // The banner is expected to load from its local file, not the server URL.
            assertEquals("file://" + CacheCrossPromo.Api.getBanner(activity),
                    shadowOf((WebView) bus.last("promo_banner_loaded")).getLastLoadedUrl());
            assertTrue(ShadowLog.getLogsForTag("SSDLOG-CacheCrossPromo-api").stream()
                    .anyMatch(item -> item.msg.equals("Cross Promo loaded")));

            int closedPort;
            // Port 0 picks a free port; closing the socket at once leaves nothing listening there,
            // so the next load's connection should fail.
            try (ServerSocket socket = new ServerSocket(0)) {
                closedPort = socket.getLocalPort();
            }
            AtomicBoolean failed = new AtomicBoolean();
            CacheCrossPromo.getApi(activity, new CacheCrossPromo.Api.Callback() {
                @Override public void onInitialized() { }
                @Override public void onError() { failed.set(true); }
            }, new JSONObject("{\"crosspromo_parameters\":{\"url\":\"http://127.0.0.1:" + closedPort + "/promo\"}}"))
                    .execute();
            Bus.idle();
            assertTrue(failed.get());
        }
    }
}
