/*
 * Feeds a RecyclerView a mix of video rows from a NewVdoData list and native ad rows from a
 * NativeAdsManager. getItemViewType gives each position its type, and getItemCount sizes the list
 * so the data rows and the ad slots between them all fit. onBindViewHolder maps a row position
 * back to a data index or to an ad cache index. An ad is pulled from the manager on a slot's first
 * bind and kept in mAdItem. A tap on a video row opens Activity_VideoPlayer with that item's image
 * and title.
 */
package com.valberex.talking.antomcartoon.talkingtom.TM2.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Activity.Activity_VideoPlayer;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.NewVdoData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.R;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists NewVdoData items. Positions 4, 8, 12 … render a native ad between the items.
 */
public class NewVdoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;
    /**
     * Every 4th position except 0 is an ad slot. getItemCount counts the data items and the ad
     * slots, so no data item is hidden.
     */
    private static final int AD_DISPLAY_FREQUENCY = 4;
    Context context;
    NativeAdsManager nativeAdsManager;
    /**
     * Ads handed out so far, looked up by slot number position / 4 - 1.
     */
    List<NativeAd> mAdItem;
    ArrayList<NewVdoData> NewVdoData = new ArrayList<>();

    /**
     * Stores the caller's list reference, not a copy, so binding reads whatever the list holds at
     * that moment.
     */
    public NewVdoAdapter(Context context, ArrayList<NewVdoData> arraylist, NativeAdsManager nativeAdsManager) {
        this.context = context;
        this.NewVdoData = arraylist;
        this.nativeAdsManager = nativeAdsManager;
        mAdItem = new ArrayList<>();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad slots inflate the native ad layout inside a UnifiedFbHolder; every other type gets a
        // video row.
        if (viewType == AD_TYPE) {
            NativeAdLayout nativeAdLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_unit, parent, false);
            return new UnifiedFbHolder(nativeAdLayout);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
            return new VideoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the position; both it and the holder's type come from
        // getItemViewType, so the casts below match.
        switch (getItemViewType(position)) {
            case POST_TYPE:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                // Ad rows sit between the data rows, so the data index is the position less the
                // ad rows before it.
                final int index = position - position / AD_DISPLAY_FREQUENCY;
                String img = NewVdoData.get(index).getImage();
                String title = NewVdoData.get(index).getTitle();
                // Glide loads the thumbnail URL and falls back to the imag1 image if loading
                // fails.
                Glide.with(context).load(img).error(R.mipmap.imag1).into(videoViewHolder.imageViewThumb);
                videoViewHolder.textViewTitle.setText(title);

                // The listener captures the index from bind time. Taps open
                // Activity_VideoPlayer with that item's "img" and "title".
                videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, Activity_VideoPlayer.class);
                        intent.putExtra("img",NewVdoData.get(index).getImage());
                        intent.putExtra("title", NewVdoData.get(index).getTitle());
                        context.startActivity(intent);
                    }
                });
                break;
            case AD_TYPE:
            default:

                NativeAd nativeAd;
                // Ads are cached by position / 4 - 1, so position 4 uses index 0, 8 uses 1 and 12
                // uses 2. A row that rebinds after scrolling keeps its ad.
                if (mAdItem.size() > position / AD_DISPLAY_FREQUENCY - 1) {
                    nativeAd = mAdItem.get(position / AD_DISPLAY_FREQUENCY - 1);
                } else {
                    // On a slot's first bind, takes the manager's next ad. If the manager has
                    // none, nothing is cached and the next bind of that slot asks again.
                    nativeAd = nativeAdsManager.nextNativeAd();
                    if (nativeAd != null) {
                        // An ad already invalidated is still drawn in this bind but not cached, so
                        // a rebind fetches another.
                        if (!nativeAd.isAdInvalidated()) {
                            mAdItem.add(nativeAd);
                        }
                    }
                }

                UnifiedFbHolder unifiedFbHolder = (UnifiedFbHolder) holder;
                // Clears the AdOptionsView a recycled holder may still hold from an earlier ad, so
                // options views don't pile up.
                unifiedFbHolder.adChoicesContainer.removeAllViews();
                if (nativeAd != null) {
                    unifiedFbHolder.layoutAll.setVisibility(View.VISIBLE);
                    unifiedFbHolder.tvAdTitle.setText(nativeAd.getAdvertiserName());
                    unifiedFbHolder.tvAdBody.setText(nativeAd.getAdBodyText());
                    unifiedFbHolder.tvAdSocialContext.setText(nativeAd.getAdSocialContext());
                    unifiedFbHolder.tvAdSponsoredLabel.setText("Sponsored");
                    unifiedFbHolder.btnCallToAction.setText(nativeAd.getAdCallToAction());
                    // INVISIBLE, not GONE, keeps the button's space, so the layout doesn't shift
                    // between ads with and without a call to action.
                    unifiedFbHolder.btnCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, unifiedFbHolder.nativeAdLayout);
                    unifiedFbHolder.adChoicesContainer.addView(adOptionsView, 0);
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(unifiedFbHolder.ivAdIcon);
                    clickableViews.add(unifiedFbHolder.mvAdMedia);
                    clickableViews.add(unifiedFbHolder.btnCallToAction);
                    // Registers the layout with the ad so its impressions and clicks on the icon,
                    // media and button are tracked.
                    nativeAd.registerViewForInteraction(
                            unifiedFbHolder.nativeAdLayout,
                            unifiedFbHolder.mvAdMedia,
                            unifiedFbHolder.ivAdIcon,
                            clickableViews);
                } else {
                    // No ad for this row: hides what a recycled holder still shows of an earlier ad.
                    unifiedFbHolder.layoutAll.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Adds an ad row after every three data rows past the first four, e.g. 9 items give
        // 11 rows.
        return NewVdoData.size() + (NewVdoData.size() - 2) / (AD_DISPLAY_FREQUENCY - 1);
    }


    @Override
    public int getItemViewType(int position) {
        // For 9 items, positions 4 and 8 are ads; position 0 is excluded though 0 % 4 is 0.
        return (position % AD_DISPLAY_FREQUENCY == 0 && position != 0 ? AD_TYPE : POST_TYPE);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;
        ImageView imageViewThumb;

        public VideoViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textTitleHorizontal);
            imageViewThumb =  itemView.findViewById(R.id.ivThumb);

        }
    }


}
