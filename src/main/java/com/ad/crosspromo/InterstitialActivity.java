/*
 * Shows a cached full-screen cross-promotion image and turns the screen to landscape or portrait
 * to match the image's shape. Tapping the image opens its market URL, reports a click and closes
 * the screen. The remove-ads button fires an in-app purchase event, while the close icon and Back
 * only finish. Each onCreate also reports an impression, and onDestroy starts the CacheCrossPromo
 * timer that gates the next interstitial. Every URL, size and file path comes from
 * CacheCrossPromo.Api lookups made with this activity as context.
 */
package com.ad.crosspromo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.ssd.events.Event;
import com.ssd.utils.Logger;

@SuppressWarnings({"DeprecatedIsStillUsed", "deprecation"})
@Deprecated
public class InterstitialActivity extends Activity
{
    private static final String TAG = "SSDLOG-" + "CacheCrossPromo" + "InterstitialActivity";

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView below, or Android throws
        // when it is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.interstitial_banner);
        int width = CacheCrossPromo.Api.getInterstitialWidth(this);
        int height = CacheCrossPromo.Api.getInterstitialHeight(this);
        // A square image counts as landscape. For example, 1024x768 gives landscape and 768x1024
        // gives portrait.
        if (width >= height)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        ImageView image = findViewById(R.id.imageView);
        image.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                Logger.i(TAG, "Interstitial clicked");

                // The market URL is opened with ACTION_VIEW, so whichever installed app handles
                // that URL's scheme receives it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(CacheCrossPromo.Api.getInterstitialMarketUrl(InterstitialActivity.this)));
                startActivity(browserIntent);
                // The click is reported after the market intent is launched and before this screen
                // finishes.
                Network.get(CacheCrossPromo.Api.getInterstitialClickStatUrl(InterstitialActivity.this));
                finish();
            }
        });


        Button removeAdsBtn = findViewById(R.id.removeadsbtn);
        removeAdsBtn.setTextColor(Color.WHITE);
        removeAdsBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Logger.i(TAG, "Remove ads button clicked");
                Event.showAutoInApp();
            }
        });

        findViewById(R.id.close_cross_image).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });


        // BitmapFactory.decodeFile returns null when the cached path can't be decoded, which
        // leaves the view blank; the impression below is still reported.
        image.setImageBitmap(BitmapFactory.decodeFile(CacheCrossPromo.Api.getInterstitial(this)));

        // One impression is reported for each onCreate of this activity.
        Network.get(CacheCrossPromo.Api.getInterstitialImpStatUrl(this));
    }

    @Override
    protected void onDestroy()
    {
        // Begin countdown of showing new intersititial when this is full closed
        CacheCrossPromo.startCanShowVideoInterstitialTimer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // Back skips the default handling and closes the screen the same way the close icon does.
        finish();
    }
}
