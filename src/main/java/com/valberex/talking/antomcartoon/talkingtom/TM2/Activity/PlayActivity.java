package com.valberex.talking.antomcartoon.talkingtom.TM2.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.valberex.talking.antomcartoon.talkingtom.TM2.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Full-screen WebView that opens the "Link" extra. Interstitial ad loads are scheduled on timers.
 */
public class PlayActivity extends AppCompatActivity
{
    WebView web;
    private String Link;
    private InterstitialAd interstitialAd;
    private final Handler handler = new Handler();
    private static int LOADING_TIME_OUT = 10000;
    private static int LOADING_TIME_OUT2 = 120000;
    private static int LOADING_TIME_OUT3 = 180000;
    private static int LOADING_TIME_OUT4 = 240000;
    private static int LOADING_TIME_OUT5 = 60000;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);

        // The starting Intent must carry extras holding "Link"; otherwise getExtras() gives null
        // here.
        Link = getIntent().getExtras().getString("Link");

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        hideNavigationBar();

        // Five timers fire after creation, at 10 s, 60 s (LOADING_TIME_OUT5), 120 s, 180 s and 240
        // s. Each one loads a new interstitial.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                showInterstitialAd();
            }
        }, LOADING_TIME_OUT);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                showInterstitialAd();
            }
        }, LOADING_TIME_OUT2);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                showInterstitialAd();
            }
        }, LOADING_TIME_OUT3);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                showInterstitialAd();
            }
        }, LOADING_TIME_OUT4);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                showInterstitialAd();
            }
        }, LOADING_TIME_OUT5);

        web = findViewById(R.id.webView);
        web.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView. Without it, links
        // open in an external browser.
        web.setWebViewClient(new Callback());
        web.loadUrl(Link);
    }

    /**
     * Cancels the timers that have not fired and the interstitial still loading, so none shows
     * after this screen is gone.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Returning false from shouldOverrideKeyEvent lets the WebView handle key events itself.
     */
    private class Callback extends WebViewClient {
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return false;
        }
    }

    private void hideNavigationBar() {
        final View decorView = getWindow().getDecorView();
        // IMMERSIVE_STICKY with HIDE_NAVIGATION brings the bars back briefly on a swipe, then
        // hides them again. SYSTEM_UI_FLAG_VISIBLE is 0 and adds nothing to the OR.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_VISIBLE |
                View.SYSTEM_UI_FLAG_FULLSCREEN);

    }

    /**
     * Each call builds a fresh ad and replaces the interstitialAd field. The ad is shown as soon
     * as it loads, with no user action.
     */
    private void showInterstitialAd() {

        interstitialAd = new InterstitialAd(PlayActivity.this, getString(R.string.FB_Interstitial_Code));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            // show() is called only from the loaded callback, because an interstitial cannot be
            // shown before it has loaded.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

}
