/*
 * Stand-in for the Audience Network ad SDK (see Ad): an interstitial that loads at once and, when
 * shown, only reports that it was displayed; no ad screen is opened.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Context and placement ID are ignored.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    /**
     * onInterstitialDismissed is never called here, whereas the SDK calls it when the user closes
     * the ad.
     */
    public boolean show() {
        listener.onInterstitialDisplayed(this);
        return true;
    }

    /** Drops a load that has not answered yet. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public class InterstitialLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
