/*
 * Stand-in for the Audience Network ad SDK (see Ad): a native ad with placeholder text.
 */
package com.facebook.ads;

import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    private final int number;

    NativeAd(int number) {
        this.number = number;
    }

    public String getAdvertiserName() {
        return "Sample advertiser " + number;
    }

    public String getAdBodyText() {
        return "Placeholder ad " + number;
    }

    public String getAdSocialContext() {
        return "Stand-in ad";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public boolean hasCallToAction() {
        return true;
    }

    /**
     * Always false here.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    /**
     * Empty: no clicks or impressions are tracked, unlike the SDK.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }
}
