/*
 * Stand-in for the Audience Network ad SDK (see Ad): loads as many placeholder native ads as were
 * asked for and hands them out in turn.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {

    private final int numAdsRequested;
    private final List<NativeAd> ads = new ArrayList<>();
    private int next;
    private Listener listener;

    /**
     * Context and placement ID are ignored; every load gives exactly numAdsRequested ads, and
     * onAdError is never called.
     */
    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        this.numAdsRequested = numAdsRequested;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (int i = 1; i <= numAdsRequested; i++) {
                    ads.add(new NativeAd(i));
                }
                if (listener != null) {
                    listener.onAdsLoaded();
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Null until the ads have loaded; after that each call gives the next ad, round the list. */
    public NativeAd nextNativeAd() {
        return ads.isEmpty() ? null : ads.get(next++ % ads.size());
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
