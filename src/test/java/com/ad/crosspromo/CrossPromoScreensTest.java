/*
 * Robolectric tests of the cross-promo screens fed straight from Cache instead of a download. Each
 * test saves a creative with locally written files and PromoServer URLs for its click and
 * impression stats, selects it with changeAd, then opens the banner view, InterstitialActivity or
 * VideoActivity. Assertions check the shown file, orientation, market intent, stat pings and bus
 * events; the TestScheduler from setUp lets the video test move time forward, and two more tests
 * cover the debug flag lookup and cache deletion.
 */
package com.ad.crosspromo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.VideoView;

import com.ad.wrapper.Bus;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class CrossPromoScreensTest {
    private TestScheduler time;
    private PromoServer server;
    private Activity host;
    private Bus bus;

    /**
     * A fresh server and host per test keep request counts from one test out of the next; tearDown
     * stops the server.
     */
    @Before
    public void setUp() throws IOException {
        time = Bus.testTime();
        server = new PromoServer();
        host = Robolectric.buildActivity(Activity.class).create().get();
        bus = new Bus();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Writes a black PNG of the given size into the host's external cache directory; tests give
     * images distinct widths so the shown bitmap identifies the file.
     */
    private File image(String name, int width, int height) throws IOException {
        File file = new File(host.getExternalCacheDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /**
     * Width of the bitmap actually displayed, e.g. 3 for inter.png or 5 for end.png.
     */
    private static int shownWidth(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void bannerViewShowsTheCachedBannerAndATapOpensTheMarketAndPingsTheClickStat() throws Exception {
        File banner = image("banner.png", 320, 50);
        Cache.saveBanner(host, banner.getPath(), "market://details?id=b", server.url("/click_b"),
                server.url("/imp_b"), 320, 50, 0, 1);
        Cache.changeAd(host, Cache.BANNER_KEY);
        JSONObject settings = new JSONObject().put("crosspromo_parameters",
                new JSONObject().put("url", server.url("/promo")));

        View view = CacheCrossPromo.getApi(host, null, settings).GetBanner();
        assertEquals("file://" + banner.getPath(), shadowOf((WebView) view).getLastLoadedUrl());
        assertSame(view, bus.last("promo_banner_loaded"));
        // A single ACTION_DOWN at (1, 1) should open the market link and send the click ping.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("market://details?id=b", shadowOf(host).getNextStartedActivity().getDataString());
        assertEquals(1, server.count("GET /click_b"));
        // The impression URL is expected to be hit once when the banner is shown.
        assertEquals(1, server.count("GET /imp_b"));
    }

    @Test
    public void interstitialScreenShowsTheInterstitialAndItsButtonsWork() throws Exception {
        Cache.saveInterstitial(host, image("inter.png", 3, 2).getPath(), "market://details?id=i",
                server.url("/click_i"), server.url("/imp_i"), 480, 320, 1);
        Cache.changeAd(host, Cache.INTERSTITIAL_KEY);

        // setup() runs create through resume, by which point the impression ping is expected.
        ActivityController<InterstitialActivity> screen = Robolectric.buildActivity(InterstitialActivity.class).setup();
        InterstitialActivity activity = screen.get();
        ImageView imageView = activity.findViewById(R.id.imageView);
        assertEquals(3, shownWidth(imageView));
        // Saved as 480 by 320, wider than tall, so a landscape lock is expected; the video test's
        // 360 by 640 expects portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(1, server.count("GET /imp_i"));
        // The remove-ads button is expected to publish show_auto_in_app.
        activity.findViewById(R.id.removeadsbtn).performClick();
        Bus.idle();
        assertEquals(1, bus.of("show_auto_in_app").size());
        imageView.performClick();
        assertEquals("market://details?id=i", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(1, server.count("GET /click_i"));
        assertTrue(activity.isFinishing());
        // Destroying the screen is expected to publish promo_closed exactly once.
        screen.pause().stop().destroy();
        assertEquals(1, bus.of("promo_closed").size());

        // A second screen reads the same cached interstitial and checks that the close button
        // finishes it.
        InterstitialActivity second = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        second.findViewById(R.id.close_cross_image).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void videoScreenPlaysTheClipMutesAndEndsOnTheEndImage() throws Exception {
        File clip = new File(host.getExternalCacheDir(), "clip.mp4");
        // A one-byte file exists on disk, which is what separates this case from the missing-clip
        // test below.
        Files.write(clip.toPath(), new byte[] {1});
        Cache.saveVideo(host, clip.getPath(), image("end.png", 5, 4).getPath(), "market://details?id=v",
                server.url("/click_v"), server.url("/imp_v"), 360, 640, 1);
        Cache.changeAd(host, Cache.VIDEO_KEY);

        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class).setup();
        VideoActivity activity = screen.get();
        VideoView video = activity.findViewById(R.id.video_view);
        assertEquals(clip.getPath(), shadowOf(video).getVideoPath());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        ImageButton sound = activity.findViewById(R.id.sound_button);
        sound.performClick();
        assertEquals(R.drawable.mute_button, shadowOf(sound.getDrawable()).getCreatedFromResId());
        // Back is ignored while the clip is playing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // Completing playback by hand and then advancing the TestScheduler one second is what
        // should bring up the end image.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        Bus.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.interstitial).getVisibility());
        assertEquals(View.INVISIBLE, video.getVisibility());
        // Width 5 confirms end.png is the image shown.
        assertEquals(5, shownWidth(activity.findViewById(R.id.imageView)));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        screen.pause().stop().destroy();
        assertEquals(1, bus.of("promo_closed").size());
    }

    @Test
    public void aMissingClipGoesStraightToTheEndImage() throws Exception {
        // gone.mp4 is never written, so the screen is expected to skip playback and open on the
        // end image.
        Cache.saveVideo(host, new File(host.getExternalCacheDir(), "gone.mp4").getPath(),
                image("end.png", 5, 4).getPath(), "market://details?id=v", server.url("/click_v"),
                server.url("/imp_v"), 640, 360, 1);
        Cache.changeAd(host, Cache.VIDEO_KEY);

        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.interstitial).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.video_view).getVisibility());
    }

    @Test
    public void aBuildConfigThatCannotBeFoundCountsAsRelease() {
        // A package name with no matching BuildConfig class should make the debug lookup return
        // false.
        assertFalse(VideoActivity.getBuildConfigDebugValue(new ContextWrapper(host) {
            @Override
            public String getPackageName() {
                return "com.example.other_application_id";
            }
        }));
    }

    @Test
    public void deleteCacheRemovesEveryCachedFile() throws Exception {
        File dir = host.getExternalCacheDir();
        File nested = new File(dir, "nested");
        assertTrue(nested.mkdirs());
        image("banner.png", 1, 1);
        Files.write(new File(nested, "clip.mp4").toPath(), new byte[] {1});

        // The whole external cache directory, nested folders included, is expected to be removed,
        // and deleteDir(null) to return false.
        CacheCrossPromo.deleteCache(host);
        assertFalse(dir.exists());
        assertFalse(CacheCrossPromo.deleteDir(null));
    }
}
