/*
 * Loads cross-promotion creatives from a server and serves banner, interstitial and video ads from
 * records read back through Cache.take. onCreate builds an Api, and a countdown timer starts it
 * once the device is online, trying again every 15 seconds while offline. The static
 * isCrossPromoLoading flag then stops any later timer from starting another load. In the
 * background the task posts a JSON request and downloads each creative unless a file of that name
 * is already cached. It then saves the records through Cache, calls Cache.changeAd for each kind
 * and publishes "promo_banner_available". A banner is shown only after both a "show_promo_banner"
 * event, sent while the activity is resumed, and that availability event.
 */
package com.ad.crosspromo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.ad.wrapper.AdInstance;
import com.ad.wrapper.CacheCrossPromoInterface;
import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;
import com.ssd.ssdconfigsparser.BuildsParser;
import com.ssd.utils.HashHelper;
import com.ssd.utils.Logger;
import com.ssd.utils.info.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class CacheCrossPromo extends Wrapper {
	static final String SDK = "CacheCrossPromo";

	private static final String DEFAULT_URL = "https://promo.example/go/5";

	/**
	 * Empties the "crosspromo" preferences file, then deletes the external cache directory tree,
	 * where downloaded creatives are stored unless external storage was unavailable.
	 */
	void clearCache() {
		SharedPreferences sp = activity.getSharedPreferences("crosspromo", Context.MODE_PRIVATE);
		sp.edit().clear().apply();
		deleteCache(activity);
	}

	/**
	 * Any exception is swallowed. getExternalCacheDir may return null, which deleteDir treats as
	 * nothing to delete and answers with false.
	 */
	public static void deleteCache(Context context) {
		try {
			File dir = context.getExternalCacheDir();
			deleteDir(dir);
		} catch (Exception e) {}
	}

	/**
	 * Deletes depth first, because File.delete removes only empty directories. For example, a dir
	 * holding a.png and sub/b.mp4 loses a.png, then b.mp4, then sub, then the dir itself. The
	 * first child that fails to delete makes it return false at once, leaving that child's later
	 * siblings and the dir in place. A null or missing path returns false.
	 */
	public static boolean deleteDir(File dir) {
		boolean ret = false;
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return ret;

				}
			}
			ret = dir.delete();
			return ret;

		} else if (dir != null && dir.isFile()) {
			ret = dir.delete();
			return ret;
		} else {
			return ret;
		}
	}

	private static final String TAG = "SSDLOG-CacheCrossPromo-api";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Cache.dirtyHack(activity);
		Logger.i(TAG, "Try Cache CrossPromo");

		// Creating the Api through getApi also schedules its first load attempt one second later.
		// keysJson, inherited from Wrapper, supplies the optional "crosspromo_parameters" URL that
		// doInBackground reads, and both callbacks only log.
		Api CacheCrossPromoApi = getApi(activity, new Api.Callback() {
			@Override
			public void onInitialized() {
				Logger.i(TAG, "Cross Promo loaded");
			}

			@Override
			public void onError() {
				Logger.w(TAG, "Loading failed");
			}
		}, keysJson);
		setCacheCrossPromoInterface(CacheCrossPromoApi);


		// fromCallable reads AdInstance.isCrossPromoStandardNeeded once, so a later change to it
		// has no effect. Each resume starts a fresh stream of "show_promo_banner" events, at most
		// one per second, that ends on pause. combineLatest emits only after the first
		// "promo_banner_available" has also arrived, so a show request made earlier is held until
		// then. Destroy ends the whole chain, and results come on the main thread because they
		// build views.
		Observable.fromCallable(() -> AdInstance.isCrossPromoStandardNeeded)
				.filter(isNeed -> isNeed)
				.concatMap(isNeed -> Observable.combineLatest(Rx.subscribeToLifecycle(activity, "activity_on_resume").switchMap(resumed -> Rx.subscribeVoid("show_promo_banner")
								.throttleFirst(1000, TimeUnit.MILLISECONDS)
								.takeUntil(Rx.subscribeToLifecycle(activity, "activity_on_pause"))),
						Rx.subscribeVoid("promo_banner_available").take(1),
						(show, available) -> null)
						.takeUntil(Rx.subscribeToLifecycle(activity, "activity_on_destroy"))
						.observeOn(AndroidSchedulers.mainThread())
				)
				.subscribe(x -> {
					AdInstance.getInstance(activity).GetCrossPromoBanner();
					AdInstance.getInstance(activity).ChangeCrossPromoBanner();
				});

		// Observable.just runs Cache.take right away on this thread. If a banner record survives
		// from an earlier run, availability is published now instead of waiting for the network
		// load.
		Observable.just(Cache.take(activity, "banner_key", "ad_view_key"))
				.filter(cachedBanner -> cachedBanner != null)
				.subscribe(cachedBanner -> {
					Rx.publish("promo_banner_available", "Promo@Cache");
				});
	}

	/**
	 * Kept only as an alias that delegates to startCanShowTimer.
	 */
	@Deprecated
	static void startCanShowVideoInterstitialTimer() {
		CacheCrossPromo.startCanShowTimer();
	}

	/**
	 * A closed promo screen restarts the interstitial pacing timer, as "promo_closed" does.
	 */
	static void startCanShowTimer() {
		Rx.publish("promo_closed", SDK);
	}

	/**
	 * Shared across all Api instances. It turns true once a load task has started, and nothing in
	 * this class sets it back, so every later timer's check finds it set and starts nothing.
	 */
	private static boolean isCrossPromoLoading = false;

	public static Api getApi(Activity activity, Api.Callback callback, JSONObject jsonObject) {
		Api api = new Api(activity, callback, jsonObject);
		StartExecuteTimer(api, 1 * 1000);
		return api;
	}

	/**
	 * The flag is checked when the timer is created and again in onFinish, because another timer
	 * may start a load in between. onTick is empty, so only the delay matters. For example,
	 * offline at start gives attempts at 1 s, then 16 s, then 31 s, until a connection exists.
	 */
	private static void StartExecuteTimer(Api api, long max) {
		Logger.i(TAG, "Try Start Execute Timer");
		if (!CacheCrossPromo.isCrossPromoLoading) {
			Logger.i(TAG, "Start Execute Timer");
			new CountDownTimer(max, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {

				}

				@Override
				public void onFinish() {
					if (CacheCrossPromo.isCrossPromoLoading) {
						return;
					}
					Logger.i(TAG, "Finish Execute Timer");
					ConnectivityManager cm =
							(ConnectivityManager) api.activity.getSystemService(Context.CONNECTIVITY_SERVICE);

					// A null active network counts as offline and leads to the 15-second retry.
					NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
					boolean isConnected = (activeNetwork != null) && activeNetwork.isConnected();
					if (isConnected) {
						Logger.i(TAG, "Finish Execute Timer And Execute Executor");
						CacheCrossPromo.isCrossPromoLoading = true;
						// The thread-pool executor keeps this task from queuing behind other
						// AsyncTasks on the default serial executor. An AsyncTask runs only once,
						// and the flag set just above keeps this call from being repeated.
						api.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					} else {
						CacheCrossPromo.StartExecuteTimer(api, 15 * 1000);
					}
				}

			}.start();
		}
	}

	/**
	 * Acts both as the one-shot loader task and as the interface the wrapper uses to show ads. The
	 * three loaded flags are set on the worker thread when at least one creative of that kind was
	 * saved.
	 */
	public static class Api extends AsyncTask<Void, Void, Boolean> implements CacheCrossPromoInterface {
		public boolean isPromoBannerLoaded;
		public boolean isPromoInterstitialLoaded;
		public boolean isPromoVideoLoaded;

		private Callback callback;
		private Activity activity;
		private JSONObject json;

		public interface Callback {
			void onInitialized();

			void onError();
		}

		private Api(Activity activity, Callback callback, final JSONObject json) {
			this.callback = callback;
			this.activity = activity;
			this.json = json;
		}

		/**
		 * The file name that URLUtil.guessFileName derives from the URL is the cache key, kept in
		 * the external cache dir or, when that is unavailable, the internal one. An existing file
		 * is reused without any download. Callers treat an empty or null result as a failed
		 * download.
		 */
		private String downloadWithCacheCheck(final String url) throws MalformedURLException, NullPointerException {
			File cacheDir = activity.getExternalCacheDir();
			if (cacheDir == null) {
				cacheDir = activity.getCacheDir();
			}

			final File path = new File(cacheDir, URLUtil.guessFileName(url, null, null));
			return path.exists() ? cachedPath(path) : Network.download(url, cacheDir);
		}

		private String cachedPath(final File path) {
			Logger.i(TAG, path.getName() + " already in cache");
			return path.toString();
		}

		@Override
		public boolean hasCachedBanner() {
			Logger.v(TAG, "Cached banner" + (Cache.take(activity, "banner_key", "ad_view_key") != null ? " " : " not ") + "available");
			return Cache.take(activity, "banner_key", "ad_view_key") != null;
		}

		@Override
		public boolean hasCachedInterstitial() {
			Logger.v(TAG, "Cached interstitial" + (Cache.take(activity, "interstitial_key", "ad_view_key") != null ? " " : " not ") + "available");
			return Cache.take(activity, "interstitial_key", "ad_view_key") != null;
		}

		@Override
		public boolean hasCachedVideo() {
			Logger.v(TAG, "Cached video" + (Cache.take(activity, "video_key", "ad_view_key") != null ? " " : " not ") + "available");
			return Cache.take(activity, "video_key", "ad_view_key") != null;
		}

		@Override
		public void ShowVideoBanner() {
			activity.startActivity(new Intent(activity, VideoActivity.class));
		}

		@Override
		public int GetVideoWidth() {
			return Api.getVideoWidth(activity);
		}

		@Override
		public int GetVideoHeight() {
			return Api.getVideoHeight(activity);
		}

		@Override
		public void ShowInterstitial() {
			activity.startActivity(new Intent(activity, InterstitialActivity.class));
		}

		@Override
		public View GetBanner() {
			final String marketUrl = Api.getBannerMarketUrl(activity);
			final String clickStatUrl = Api.getBannerClickStatUrl(activity);
			final WebView newBanner = new WebView(activity);
			newBanner.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			final WebSettings webSettings = newBanner.getSettings();
			webSettings.setJavaScriptEnabled(false);
			webSettings.setSupportZoom(false);
			webSettings.setBuiltInZoomControls(false);
			newBanner.loadUrl("file://" + Api.getBanner(activity));
			newBanner.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Reacting only to ACTION_DOWN opens the market and pings the click URL once
					// per gesture, not on every move event. Returning false lets the WebView still
					// receive the touch.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Logger.i(TAG, "CrossPromo Banner Clicked");
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
						activity.startActivity(browserIntent);
						Network.get(clickStatUrl);
					}
					return false;
				}
			});
			Network.get(Api.getBannerImpStatUrl(activity));
			final int currentBannerWidth = toPixelUnits(Api.getBannerWidth(activity), activity);
			final int currentBannerHeight = toPixelUnits(Api.getBannerHeight(activity), activity);

			final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(currentBannerWidth, currentBannerHeight);

			newBanner.setLayoutParams(lp);
			Rx.publish("promo_banner_loaded", "Promo", "value", newBanner);
			return newBanner;
		}

		/**
		 * Rounds dp times screen density, so 320 dp at density 1.5 gives 480 px and 50 dp gives 75
		 * px.
		 */
		private static int toPixelUnits(final int dipUnit, Context context) {
			float density = context.getResources().getDisplayMetrics().density;
			return Math.round(dipUnit * density);
		}

		@Override
		public int GetBannerWidth() {
			return Api.getBannerWidth(activity);
		}

		@Override
		public int GetBannerHeight() {
			return Api.getBannerHeight(activity);
		}

		@Override
		public void changeVideo() {
			// Makes the same Cache.changeAd call for "video_key" that the loader makes after each
			// load.
			Cache.changeAd(activity, "video_key");
		}

		@Override
		public void changeInterstitial() {
			Cache.changeAd(activity, "interstitial_key");
		}

		@Override
		public void changeBanner() {
			Cache.changeAd(activity, "banner_key");
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			final JSONObject request = new JSONObject();
			String url;
			try {
				url = json.optJSONObject("crosspromo_parameters").optString("url");
				if (url.isEmpty()) {
					url = DEFAULT_URL;
				}
			} catch (NullPointerException e) {
				url = DEFAULT_URL;
				Logger.e(TAG, e);
			}

			String app_id;
			try {
				// If the build config cannot be read, the request is sent with app_id "STUB"
				// rather than given up.
				app_id = BuildsParser.getInstance(activity).getInnerId();
			} catch (IOException | JSONException e) {
				app_id = "STUB";
				Logger.e(TAG, e);
			}
			try {
				request.put("app_id", app_id)
						.put("device_id", HashHelper.SHA1(DeviceInfo.getAndroidId(activity)))
						.put("v", "1.0.1")
						.put("os", "android")
						.put("type", 0)
						.put("ad_size", 0);

				Logger.v(TAG, "Promo url: " + url);
				Logger.v(TAG, "Request: " + request.toString(2));

				// A null or empty response skips all parsing but still reaches changeAllAd and
				// returns false, so it counts as success.
				final String responseString = Network.post(url, request.toString());
				Logger.v(TAG, "Response: " + responseString);

				if (responseString != null && !responseString.isEmpty()) {

					final Response response = new Response(responseString);
					// A banner whose download fails is skipped on its own. After the loop, the
					// banner changeAd call and the availability event happen even if no banner was
					// saved.
					for (int i = 0; i < response.banners.size(); i++) {
						final String banner = downloadWithCacheCheck(response.banners.get(i).img);
						if (!TextUtils.isEmpty(banner)) {
							Cache.saveBanner(activity,
									banner,
									response.banners.get(i).market_url,
									response.banners.get(i).click_stat,
									response.banners.get(i).imp_stat,
									response.banners.get(i).w,
									response.banners.get(i).h,
									response.banners.get(i).r,
									response.banners.get(i).weight
							);
							isPromoBannerLoaded = true;
						}
					}
					Cache.changeAd(activity, "banner_key");
					Rx.publish("promo_banner_available", "Promo@Loading");

					for (int i = 0; i < response.interstitial.size(); i++) {
						final String interstitial = downloadWithCacheCheck(response.interstitial.get(i).img);
						if (!TextUtils.isEmpty(interstitial)) {
							Cache.saveInterstitial(activity,
									interstitial,
									response.interstitial.get(i).market_url,
									response.interstitial.get(i).click_stat,
									response.interstitial.get(i).imp_stat,
									response.interstitial.get(i).w,
									response.interstitial.get(i).h,
									response.interstitial.get(i).weight);
							isPromoInterstitialLoaded = true;
						}

					}
					for (int i = 0; i < response.video.size(); i++) {
						// Only the first entry of each item's videos list is used, and an empty
						// list throws IndexOutOfBoundsException, ending the whole load with an
						// error. A video record is saved only when both its video file and its
						// image download.
						final String video = downloadWithCacheCheck(response.video.get(i).videos.get(0).video_url);
						final String interstitial = downloadWithCacheCheck(response.video.get(i).img);
						if (!TextUtils.isEmpty(video) && !TextUtils.isEmpty(interstitial)) {
							Cache.saveVideo(activity,
									video,
									interstitial,
									response.video.get(i).market_url,
									response.video.get(i).click_stat,
									response.video.get(i).imp_stat,
									response.video.get(i).w,
									response.video.get(i).h,
									response.video.get(i).weight);
							isPromoVideoLoaded = true;

						}
					}

				}
				// All three kinds go through changeAd whether or not anything new was saved, and
				// the catch below does the same.
				changeAllAd();
			} catch (NullPointerException | JSONException | IOException | IndexOutOfBoundsException e) {
				changeAllAd();
				Logger.e(TAG, e);
				return true;
			}

			return false;
		}

		private void changeAllAd() {
			Cache.changeAd(activity, "banner_key");
			Cache.changeAd(activity, "interstitial_key");
			Cache.changeAd(activity, "video_key");
		}

		@Override
		protected void onPostExecute(Boolean error) {
			if (!isCancelled()) {
				if (error) {
					callback.onError();
				} else {
					callback.onInitialized();
				}
			}
		}

		/**
		 * Each static getter reads one field of the current record for its kind through
		 * Cache.take.
		 */
		public static String getVideo(Activity activity) {
			return Cache.take(activity, "video_key", "video_path");
		}

		public static String getVideoInterstitial(Activity activity) {
			return Cache.take(activity, "video_key", "interstitial_path");
		}

		public static String getVideoMarketUrl(Activity activity) {
			return Cache.take(activity, "video_key", "market_url");
		}

		public static String getVideoClickStatUrl(Activity activity) {
			return Cache.take(activity, "video_key", "click_url");
		}

		public static String getVideoImpStatUrl(Activity activity) {
			return Cache.take(activity, "video_key", "imp_url");
		}

		/**
		 * Sizes are stored as strings. Integer.parseInt throws NumberFormatException when the
		 * field is absent (null) or not numeric, so call these only when a record exists, for
		 * example after hasCachedVideo returns true.
		 */
		public static Integer getVideoWidth(Activity activity) {
			return Integer.parseInt(Cache.take(activity, "video_key", "width"));
		}

		public static Integer getVideoHeight(Activity activity) {
			return Integer.parseInt(Cache.take(activity, "video_key", "height"));
		}

		public static String getInterstitial(Activity activity) {
			return Cache.take(activity, "interstitial_key", "interstitial_path");
		}

		public static String getInterstitialMarketUrl(Activity activity) {
			return Cache.take(activity, "interstitial_key", "market_url");
		}

		public static String getInterstitialClickStatUrl(Activity activity) {
			return Cache.take(activity, "interstitial_key", "click_url");
		}

		public static String getInterstitialImpStatUrl(Activity activity) {
			return Cache.take(activity, "interstitial_key", "imp_url");
		}

		public static Integer getInterstitialWidth(Activity activity) {
			return Integer.parseInt(Cache.take(activity, "interstitial_key", "width"));
		}

		public static Integer getInterstitialHeight(Activity activity) {
			return Integer.parseInt(Cache.take(activity, "interstitial_key", "height"));
		}

		public static String getBanner(Activity activity) {
			return Cache.take(activity, "banner_key", "banner_path");
		}

		public static String getBannerMarketUrl(Activity activity) {
			return Cache.take(activity, "banner_key", "market_url");
		}

		public static String getBannerClickStatUrl(Activity activity) {
			return Cache.take(activity, "banner_key", "click_url");
		}

		public static String getBannerImpStatUrl(Activity activity) {
			return Cache.take(activity, "banner_key", "imp_url");
		}

		public static Integer getBannerWidth(Activity activity) {
			return Integer.parseInt(Cache.take(activity, "banner_key", "width"));
		}

		public static Integer getBannerHeight(Activity activity) {
			return Integer.parseInt(Cache.take(activity, "banner_key", "height"));
		}
	}
}
