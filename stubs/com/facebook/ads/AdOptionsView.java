/*
 * Stand-in for the Audience Network ad SDK (see Ad): the small "ad" mark beside a native ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdOptionsView extends TextView {
    /**
     * Both arguments are ignored, unlike the SDK.
     */
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout nativeAdLayout) {
        super(context);
        setText("Ad");
    }
}
