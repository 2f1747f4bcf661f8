/*
 * Shows RecommendedData items as video rows in a RecyclerView, with a native ad row at each fourth
 * position after the first. Ads come from a NativeAdsManager and are cached per slot in mAdItem.
 * Binding and tapping both convert between a row position and a data index by subtracting the ad
 * rows before that position. Taps are not handled here but passed to an OnVdoPlayItemClickListener
 * given by the caller, which receives the tapped item's image and title.
 */
package com.valberex.talking.antomcartoon.talkingtom.TM2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.RecommendedData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.R;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

public class RecommendedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<RecommendedData> RecommendedData = new ArrayList<>();
    /**
     * Given by the caller and handed to each video holder; it decides what a tap does.
     */
    private OnVdoPlayItemClickListener mOnVdoPlayItemClickListener;
    NativeAdsManager nativeAdsManager;
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;
    /**
     * One row in four from position 4 on is an ad; getItemViewType, getItemCount and both index
     * conversions share this value.
     */
    private static final int AD_DISPLAY_FREQUENCY = 4;
    /**
     * Ads handed out so far, looked up by position / 4 - 1, so a rebound slot shows its earlier
     * ad.
     */
    List<NativeAd> mAdItem;

    /**
     * Stores the caller's list reference, not a copy. mAdItem starts empty, so every slot fetches
     * an ad on its first bind.
     */
    public RecommendedAdapter(Context context, ArrayList<RecommendedData> RecommendedData, NativeAdsManager nativeAdsManager, OnVdoPlayItemClickListener itemClickListener) {
        this.context = context;
        this.RecommendedData = RecommendedData;
        this.nativeAdsManager = nativeAdsManager;
        this.mOnVdoPlayItemClickListener = itemClickListener;
        mAdItem = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            NativeAdLayout nativeAdLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_unit, parent, false);
            return new UnifiedFbHolder(nativeAdLayout);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
            // The holder keeps the listener and sets itself as the row's click handler once, when
            // it is created.
            return new VideoViewHolder(view, mOnVdoPlayItemClickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case POST_TYPE:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                // Ad rows sit between the data rows, so the data index is the position less the
                // ad rows before it.
                final int index = position - position / AD_DISPLAY_FREQUENCY;
                String img = RecommendedData.get(index).getImage();
                String title = RecommendedData.get(index).getTitle();
                Glide.with(context).load(img).error(R.mipmap.imag1).into(videoViewHolder.imageViewThumb);
                videoViewHolder.textViewTitle.setText(title);
                // No click wiring here: the holder's own handler works out the item from its
                // position at tap time.
                break;
            case AD_TYPE:
            default:

                NativeAd nativeAd;
                // Ads are cached by position / 4 - 1, so position 4 uses index 0 and 8 uses 1.
                // Rebinding a row reuses its ad.
                if (mAdItem.size() > position / AD_DISPLAY_FREQUENCY - 1) {
                    nativeAd = mAdItem.get(position / AD_DISPLAY_FREQUENCY - 1);
                } else {
                    // First bind of a slot: takes the next ad, which is null when the manager has
                    // none ready.
                    nativeAd = nativeAdsManager.nextNativeAd();
                    if (nativeAd != null) {
                        // Only a live ad is cached. A null or invalidated one leaves the slot to
                        // fetch again on its next bind, though an invalidated ad is still drawn
                        // this time.
                        if (!nativeAd.isAdInvalidated()) {
                            mAdItem.add(nativeAd);
                        }
                    }
                }

                UnifiedFbHolder unifiedFbHolder = (UnifiedFbHolder) holder;
                // A recycled ad holder may still contain an earlier ad's options view; removing it
                // first keeps just one.
                unifiedFbHolder.adChoicesContainer.removeAllViews();

                if (nativeAd != null) {
                    unifiedFbHolder.layoutAll.setVisibility(View.VISIBLE);
                    unifiedFbHolder.tvAdTitle.setText(nativeAd.getAdvertiserName());
                    unifiedFbHolder.tvAdBody.setText(nativeAd.getAdBodyText());
                    unifiedFbHolder.tvAdSocialContext.setText(nativeAd.getAdSocialContext());
                    unifiedFbHolder.tvAdSponsoredLabel.setText("Sponsored");
                    unifiedFbHolder.btnCallToAction.setText(nativeAd.getAdCallToAction());
                    // INVISIBLE keeps the button's space when the ad has no call to action.
                    unifiedFbHolder.btnCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, unifiedFbHolder.nativeAdLayout);
                    unifiedFbHolder.adChoicesContainer.addView(adOptionsView, 0);
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(unifiedFbHolder.ivAdIcon);
                    clickableViews.add(unifiedFbHolder.mvAdMedia);
                    clickableViews.add(unifiedFbHolder.btnCallToAction);
                    // The icon, media view and button become the ad's clickable parts; the whole
                    // layout is the view the ad tracks.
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
        return RecommendedData.size() + (RecommendedData.size() - 2) / (AD_DISPLAY_FREQUENCY - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Every 4th position except 0 is an ad. For 9 items, the ads are at 4 and 8. Item count adds
        // the ad rows to the data size, so no data item is hidden.
        return (position % AD_DISPLAY_FREQUENCY == 0 && position != 0 ? AD_TYPE : POST_TYPE);

    }

    /**
     * Callback for video row taps, given the item's Image and Title values.
     */
    public interface OnVdoPlayItemClickListener {
        void onVdoItemClick(String Image, String Title);
    }

    /**
     * Each holder listens to its own row and forwards taps to the stored listener.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textViewTitle;
        ImageView imageViewThumb;

        OnVdoPlayItemClickListener onPlayItemClickListener;

        public VideoViewHolder(View itemView, OnVdoPlayItemClickListener onPlayItemClickListener) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textTitleHorizontal);
            imageViewThumb =  itemView.findViewById(R.id.ivThumb);
            this.onPlayItemClickListener = onPlayItemClickListener;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time rather than bind time, so it matches the row's
            // current place in the adapter, less the ad rows before it.
            int index = getAdapterPosition() - getAdapterPosition() / AD_DISPLAY_FREQUENCY;
            // Example: a tap on position 6 gives index 6 - 1 = 5, the sixth item, since one ad
            // row, at position 4, comes before it.
            onPlayItemClickListener.onVdoItemClick(RecommendedData.get(index).getImage(), RecommendedData.get(index).getTitle());
        }
    }

}
