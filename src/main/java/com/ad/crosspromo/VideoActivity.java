/*
 * Plays a cross-promotion video full screen, then swaps in a static interstitial image that opens
 * a market link when tapped. onCreate picks the orientation from the stored video size, wires the
 * player, click and sound listeners, reports an impression, and loads the image and video paths
 * through check(). A 500 ms handler loop refreshes a seconds-remaining counter from duration and
 * the current position. onPause saves seekPosition and onResume restores it until completion or an
 * error sets isPromoVideoPlayed. RxJava subjects chain lifecycle events, so that after a tap on
 * the image the next resume closes the screen.
 */
package com.ad.crosspromo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ad.crosspromo.CacheCrossPromo.Api;
import com.ad.wrapper.Rx;
import com.ssd.events.Event;
import com.ssd.utils.Logger;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class VideoActivity extends Activity {

    private static final String TAG = "SSDLOG-CacheCrossPromoVideoActivity";
    private boolean mute;
    private VideoView videoView;
    private MediaPlayer mediaPlayer;
    private TextView videoDownCounter;
    /**
     * Playback position in milliseconds, saved in onPause and restored in onResume; the prepared
     * listener also subtracts it for the first counter text.
     */
    private int seekPosition;
    private int duration;
    /**
     * Set once playback completes or fails; after that the lifecycle callbacks stop touching the
     * player and the back button may close the screen.
     */
    private boolean isPromoVideoPlayed;
    /**
     * Emitted by every close path; only the first emission is logged, by the subscription made in
     * onCreate.
     */
    private final PublishSubject<Void> restartTimer = PublishSubject.create();
    /**
     * Emits on each onResume; the close-after-click chain and the debug seek both wait on it.
     */
    private final PublishSubject<Void> onResumed = PublishSubject.create();
    private final PublishSubject<Void> onAfterVideoClick = PublishSubject.create();
    private Handler handler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        // Emitted before the played check, so the close-after-click chain still fires after the
        // video has ended.
        onResumed.onNext(null);
        if (!isPromoVideoPlayed) {
            videoView.seekTo(seekPosition);
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        Rx.publish("promo_closed", TAG);
        // The counter runnable is removed while handler is still set, because handler is nulled
        // next and the runnable reposts itself through it.
        handler.removeCallbacks(updateVideoTime);
        videoView = null;
        handler = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isPromoVideoPlayed) {
            // Pausing before reading the position makes the saved value match the frozen frame.
            videoView.pause();
            seekPosition = videoView.getCurrentPosition();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_banner);

        videoDownCounter = findViewById(R.id.video_downcounter);
        videoView = findViewById(R.id.video_view);

        final int width = Api.getVideoWidth(this);
        final int height = Api.getVideoHeight(this);

        // Square or wider videos lock to landscape: 1280x720 gives landscape, 720x1280 portrait.
        if (width >= height) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        final ImageView imageView = findViewById(R.id.imageView);
        final ImageButton soundButton = findViewById(R.id.sound_button);

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                findViewById(R.id.interstitial).setVisibility(View.VISIBLE);
                findViewById(R.id.video_view).setVisibility(View.INVISIBLE);
                isPromoVideoPlayed = true;
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Counter starts from the time left after the resume point: duration 30500 ms with
                // seekPosition 10000 leaves 20500 ms, which toSeconds truncates to 20.
                videoDownCounter.setText(Long.toString(TimeUnit.MILLISECONDS.toSeconds(videoView.getDuration() - seekPosition)));
                // Until this runs duration is 0, so the counter loop shows 0 or a negative value
                // before preparation.
                duration = videoView.getDuration();
                // Kept so the sound button can change volume later; applying mute here covers a
                // mute chosen before the player was ready.
                mediaPlayer = mp;
                if (mute)
                    mediaPlayer.setVolume(0, 0);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Logger.e(TAG, "MediaPlayer onError what: " + what + ", extra: " + extra);
                showEndImage();
                // Returning true marks the error as handled, so VideoView does not go on to call
                // the completion listener.
                return true;
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.i(TAG, "Interstitial clicked");
                // Opens the market URL, reports the click, then emits onAfterVideoClick so the
                // screen closes when the user comes back.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Api.getVideoMarketUrl(VideoActivity.this)));
                startActivity(browserIntent);
                Network.get(Api.getVideoClickStatUrl(VideoActivity.this));
                onAfterVideoClick.onNext(null);
            }
        });

        Button removeAdsBtn = findViewById(R.id.removeadsbtn);
        removeAdsBtn.setTextColor(Color.WHITE);
        removeAdsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.i(TAG, "Remove ads button clicked");
                Event.showInnerInApp();
            }
        });

        findViewById(R.id.close_cross_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // restartTimer is emitted before finish so the log subscription still sees it.
                restartTimer.onNext(null);
                finish();
            }
        });

        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles mute and the icon together; volume changes only once the player is
                // prepared, otherwise onPrepared applies the flag.
                if (mute) {
                    mute = false;
                    if (mediaPlayer != null)
                        mediaPlayer.setVolume(1, 1);
                    soundButton.setImageResource(R.drawable.unmute_button);
                } else {
                    mute = true;
                    if (mediaPlayer != null)
                        mediaPlayer.setVolume(0, 0);
                    soundButton.setImageResource(R.drawable.mute_button);
                }
            }
        });

        // Here duration and seekPosition are both still 0, so the counter reads 0 until the
        // prepared listener sets it.
        videoDownCounter.setText(Long.toString(TimeUnit.MILLISECONDS.toSeconds(duration - seekPosition)));
        handler.postDelayed(updateVideoTime, 500);

        Network.get(Api.getVideoImpStatUrl(this));

        // take(1) limits the log to the first close request, whichever path sent it.
        restartTimer.take(1).doOnNext(x ->
                Logger.i(TAG, "Restart timer"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> {
                }, e -> Logger.e(TAG, e));

        // concatMap holds each click until the next onResumed, so coming back from the market
        // triggers the close; take(1) makes it finish only once.
        onAfterVideoClick.concatMap(x -> onResumed)
                .take(1)
                .subscribe(x -> {
                    restartTimer.onNext(null);
                    finish();
                }, e -> Logger.e(TAG, e));

        // In debug builds, jump to the last second of the video after the next resume
        Observable.fromCallable(() ->
                getBuildConfigDebugValue(this))
                .filter(b -> b)
                .concatMap(b -> onResumed.take(1).delay(1, TimeUnit.SECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> videoView.seekTo(duration - 1000), e -> Logger.e(TAG, e));

        // Decoding runs on the computation thread; an undecodable file is filtered out, last()
        // then errors on the empty stream, and the error handler closes the screen.
        check("static", Api.getVideoInterstitial(this))
                .subscribeOn(Schedulers.computation())
                .map(path -> BitmapFactory.decodeFile(path))
                .filter(bm -> bm != null)
                .last()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bm -> ((ImageView) findViewById(R.id.imageView)).setImageBitmap(bm),
                        th -> {
                            th.printStackTrace();
                            finish();
                        });

        // No scheduler is set, so the path is checked and handed to the player synchronously on
        // the main thread; a missing video shows the end image instead.
        check("video", Api.getVideo(this))
                .doOnError(th -> showEndImage())
                .subscribe(p -> {
                    videoView.setVideoPath(p);
                }, e -> {
                    e.printStackTrace();
                });

    }

    private void showEndImage() {
        // Same swap as the completion listener, used when the video fails to load or play.
        findViewById(R.id.interstitial).setVisibility(View.VISIBLE);
        findViewById(R.id.video_view).setVisibility(View.INVISIBLE);
        isPromoVideoPlayed = true;
    }

    /**
     * Emits the path only when it is non-null and the file exists. A null path becomes an error
     * naming the kind, and a missing file becomes an error naming the path, so subscribers see a
     * single value or a single error.
     */
    private Observable<String> check(String kind, String path) {
        return Observable.just(path)
                .filter(s -> s != null)
                .last()
                .onErrorResumeNext(e -> Observable.error(new Exception(kind + " null or error")))
                .groupBy(p -> (new File(p).exists()))
                .concatMap(observable -> {
                    // The false group carries the path whose file was not found; it is replaced by
                    // an error instead of being passed on.
                    if (!observable.getKey()) {
                        return Observable.error(new Exception(path + " not exist"));
                    }
                    return observable;
                });
    }

    @Override
    public void onBackPressed() {
        // Back presses during playback are ignored apart from this emission; only after the video
        // ends does back close the screen, and super is never called.
        restartTimer.onNext(null);
        if (isPromoVideoPlayed) {
            finish();
        }
    }

    @SuppressLint("SetTextI18n")
    private final Runnable updateVideoTime = new Runnable() {
        // Reposts itself every 500 ms until removed in onDestroy: duration 30000 with position
        // 12400 leaves 17600 ms, shown as 17.
        public void run() {
            videoDownCounter.setText(Long.toString(TimeUnit.MILLISECONDS.toSeconds(duration - videoView.getCurrentPosition())));
            handler.postDelayed(this, 500);
        }
    };

    /**
     * Looks up BuildConfig under the application package name by reflection, so the value is read
     * only when that class lives in that package.
     */
    public static Boolean getBuildConfigDebugValue(Context context) {
        // Defaults to false, so if BuildConfig or its DEBUG field can't be read by reflection, the
        // caller treats the build as release and plays the whole video.
        Boolean result = false;
        try {
            String className = context.getPackageName() + ".BuildConfig";
            Class<?> buildConfig = Class.forName(className);
            Field DEBUG = buildConfig.getField("DEBUG");
            // use null argument since DEBUG is static
            result = (Boolean) DEBUG.get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

}
