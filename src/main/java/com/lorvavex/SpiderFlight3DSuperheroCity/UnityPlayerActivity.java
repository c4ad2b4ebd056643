/*
 * Hosts a Unity player as the activity's only view and forwards lifecycle, memory, configuration,
 * focus and input events to it, while also relaying most lifecycle callbacks to the ad wrapper's
 * ActivityLifecycle. onCreate first builds the player, then initializes Wrapper with a JSON
 * settings string and a list of adapter classes, and then calls ActivityLifecycle.onCreate. Pause
 * and destroy notify the wrapper before Unity, while resume notifies it after Unity. The
 * mUnityPlayer field is the state shared by most callbacks.
 */
package com.lorvavex.SpiderFlight3DSuperheroCity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.ad.admob.Admob;
import com.ad.analytiall_adapter.AnalytiallAdapter;
import com.ad.crosspromo.CacheCrossPromo;
import com.ad.dummywrapper.DummyWrapper;
import com.ad.flurry.Flurry;
import com.ad.fyber.FyberAdapter;
import com.ad.internet.InternetChecking;
import com.ad.wrapper.ActivityLifecycle;
import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity
{
	/**
	 * Set in onCreate, so every callback that uses it relies on onCreate having run first.
	 */
	protected UnityPlayer mUnityPlayer;

	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
        // Window features must be requested before any content is set, so this runs even ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		super.onCreate(savedInstanceState);
		
		// Gives the window surface the player renders into an opaque 32-bit format with no alpha
		// channel.
		getWindow().setFormat(PixelFormat.RGBX_8888);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

        // ADS & CPR //
        String setting = "{\"VungleApplicationID\":\"YOUR_VUNGLE_APP_ID\",\"AdMobStandardAdUnitID\":\"YOUR_ADMOB_STANDARD_AD_UNIT_ID\",\"MobFoxInventoryID\":\"YOUR_MOBFOX_INVENTORY_ID\",\"MobFoxInventoryHash\":\"YOUR_MOBFOX_INVENTORY_HASH\",\"UnityAdsGameId\":\"YOUR_UNITY_ADS_GAME_ID\",\"FyberAppID\":\"YOUR_FYBER_APP_ID\",\"AdMobFullscreenAdUnitID\":\"YOUR_ADMOB_FULLSCREEN_AD_UNIT_ID\",\"AnalytiallID\":\"YOUR_ANALYTIALL_ID\",\"FyberToken\":\"YOUR_FYBER_TOKEN\",\"AdMobVideoAdUnitID\":\"YOUR_ADMOB_VIDEO_AD_UNIT_ID\",\"FlurryID\":\"YOUR_FLURRY_ID\",\"crosspromo_parameters\":{\"interstitial\":false,\"standard\":true,\"video\":false,\"url\":\"https://promo.example/go/5\"},\"build_tech_version\":40,\"versions\":{\"admob\":\"3.0.1\",\"fyber\":\"1.3.0\",\"analytiall-adapter\":\"2.0.1\",\"flurry\":\"2.2.0\",\"crosspromo\":\"1.2.6\",\"dummywrapper\":\"5.4.0\",\"internetChecking\":\"1.0.0\"},\"project_type\":\"unity\"}";
        // The settings are a JSON object of ad and analytics identifiers, cross-promo flags and
        // module versions, and the class list names the adapters handed to the wrapper.
        Wrapper.create(this, setting, Admob.class, FyberAdapter.class, AnalytiallAdapter.class, Flurry.class, CacheCrossPromo.class, DummyWrapper.class, InternetChecking.class);
        // Runs after Wrapper.create, so the wrapper has its settings before the first lifecycle
        // relay.
        ActivityLifecycle.onCreate(this, savedInstanceState);
	}
	@Override	protected void onNewIntent(Intent intent)
	{
		// Keep the most recent intent as the activity's current one
		setIntent(intent);
	}
	// Quit Unity
	@Override protected void onDestroy ()
	{
        // The wrapper is told first, then Unity quits, and the framework teardown runs last.
        ActivityLifecycle.onDestroy(this);
		mUnityPlayer.quit();
		super.onDestroy();
	}

	// Pause Unity
	@Override protected void onPause()
	{
        // The order here is wrapper, framework, then Unity, and onResume reverses it so that Unity
        // resumes before the wrapper.
        ActivityLifecycle.onPause(this);
		super.onPause();
		mUnityPlayer.pause();
	}

	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
        ActivityLifecycle.onResume(this);
	}
	

	@Override public void onLowMemory()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}
	
	@Override public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		// Only the critical running level reaches Unity, and lower trim levels go to the framework
		// alone.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			mUnityPlayer.lowMemory();
		}
	}

	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
        ActivityLifecycle.onConfigurationChanged(this, newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override public boolean dispatchKeyEvent (KeyEvent event)
	{
		// ACTION_MULTIPLE events, which are repeated keys or character strings, go straight to
		// Unity, while other events take the normal dispatch path, which leads to onKeyDown and
		// onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// The Activity's own onKeyUp is never called, so key handling, including the back key's,
		// is left to Unity.
		return mUnityPlayer.injectEvent(event);
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	@Override public boolean onTouchEvent (MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	@Override public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
    @Override protected void onStart() {
        super.onStart();
        ActivityLifecycle.onStart(this);
    }
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityLifecycle.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override protected void onStop() {
        ActivityLifecycle.onStop(this);

        super.onStop();
    }
    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Publishes an attach event on Wrapper.events, with this activity as the value.
        Rx.publish(Wrapper.events, "activity_on_attached_to_window", "Wrapper", "value", this);
    }
    @Override public void onBackPressed() {
        // The wrapper sees the back press before the default handling, which finishes the
        // activity.
        ActivityLifecycle.onBackPressed(this);
        super.onBackPressed();
    }
}
