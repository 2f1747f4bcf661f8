/*
 * Holds the views of one native ad row, found once by id inside the NativeAdLayout the adapters
 * inflate, so each bind fills them without searching the layout again. The adapters set the ad's
 * texts and button, show or hide layoutAll depending on whether an ad is available, and put the
 * options view into adChoicesContainer.
 */
package com.valberex.talking.antomcartoon.talkingtom.TM2.Adapters;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valberex.talking.antomcartoon.talkingtom.TM2.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

public class UnifiedFbHolder extends RecyclerView.ViewHolder {

    public LinearLayout layoutAll;
    public MediaView mvAdMedia;
    public TextView tvAdTitle, tvAdBody, tvAdSocialContext, tvAdSponsoredLabel;
    public Button btnCallToAction;

    /**
     * The icon is a MediaView rather than an ImageView, and the adapters pass it to
     * registerViewForInteraction as the icon view.
     */
    public MediaView ivAdIcon;

    public NativeAdLayout nativeAdLayout;
    public LinearLayout adChoicesContainer;

    public UnifiedFbHolder(NativeAdLayout nativeAdLayout) {
        super(nativeAdLayout);
        this.nativeAdLayout = nativeAdLayout;
        mvAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
        layoutAll = nativeAdLayout.findViewById(R.id.layoutAll);
        tvAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
        tvAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
        tvAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
        tvAdSponsoredLabel = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        btnCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
        ivAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
        adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
    }
}
