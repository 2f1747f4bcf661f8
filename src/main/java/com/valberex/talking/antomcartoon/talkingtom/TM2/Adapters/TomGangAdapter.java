/*
 * Shows a RecyclerView list of TomGangData items, each with a Glide-loaded image and a title, with
 * Facebook Audience Network native ads placed at positions 4, 8, 12 and onward. getItemViewType
 * decides the row kind from the position. onCreateViewHolder inflates either the ad layout or the
 * video item layout, and onBindViewHolder turns the position into a data index or an ad slot. Ads
 * are taken from the NativeAdsManager handed in and are remembered in mAdItem across binds. A tap
 * on a data row opens Activity_VideoPlayer with the item's image and title.
 */
package com.valberex.talking.antomcartoon.talkingtom.TM2.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Activity.Activity_VideoPlayer;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.TomGangData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.R;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists TomGangData rows, with a native ad row between the data rows at every fourth position
 * after the first.
 */
public class TomGangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Context used to load thumbnails, build the AdOptionsView and launch the player; inflation
     * uses the parent's context instead.
     */
    Context context;
    /**
     * Replaced in the constructor by the caller's own list reference, which is not copied, so
     * later edits by the caller show up on the next bind. getItemCount and the data index both
     * depend on its size.
     */
    ArrayList<TomGangData> TomGangData = new ArrayList<>();
    NativeAdsManager nativeAdsManager;
    /**
     * Ads kept in the order they were fetched, one added per bind that finds none at its slot; the
     * list is never emptied here.
     */
    List<NativeAd> mAdItem;

    /**
     * The modulus that places ad rows, and, minus one, the data rows counted per ad row in
     * getItemCount.
     */
    private static final int AD_DISPLAY_FREQUENCY=4;

    /**
     * Row kinds returned by getItemViewType and checked when creating and binding holders.
     */
    private static final int POST_TYPE=0;
    private static final int AD_TYPE=1;

    public TomGangAdapter(Context context, ArrayList<TomGangData> TomGangData, NativeAdsManager nativeAdsManager) {
        this.context = context;
        this.TomGangData = TomGangData;
        this.nativeAdsManager = nativeAdsManager;
        mAdItem = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad_unit, parent, false);
            // Requires that native_ad_unit has a NativeAdLayout as its root; otherwise this cast
            // throws ClassCastException.
            return new UnifiedFbHolder((NativeAdLayout)v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
            return new VideoViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Casting the holder is valid only because onCreateViewHolder created it for the view type
        // this switch derives from the same position.
        switch (getItemViewType(position)) {
            case POST_TYPE:
                final VideoViewHolder movieItemHolder = (VideoViewHolder) holder;
                // Ad rows sit between the data rows, so the data index is the position less the
                // ad rows before it.
                final int index = position - position / AD_DISPLAY_FREQUENCY;
                // For example, position 6 gives 6 - 6 / 4 = 5, so it shows the sixth item.
                String img = TomGangData.get(index).getImage();
                String title = TomGangData.get(index).getTitle();

                // If loading the image fails, imag1 is displayed in its place.
                Glide.with(context).load(img).error(R.mipmap.imag1).into(movieItemHolder.imageViewThumb);
                movieItemHolder.textViewTitle.setText(title);

                // Rebinding replaces the listener, so a recycled row opens the item now bound to
                // it.
                movieItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(context, Activity_VideoPlayer.class);
                        // Looks the item up again when clicked, using the data index captured at
                        // bind.
                        intent.putExtra("img",TomGangData.get(index).getImage());
                        intent.putExtra("title",TomGangData.get(index).getTitle());
                        context.startActivity(intent);
                    }
                });
                break;
            case AD_TYPE:
                NativeAd nativeAd;
                // Ad slot for this row, e.g. position 12 gives 12 / 4 - 1 = 2.
                int adIndex = position/ AD_DISPLAY_FREQUENCY - 1;
                // Reuses a cached ad only when more than adIndex are held; otherwise fetches one
                // and caches it if usable.
                if(mAdItem.size() > adIndex){
                    // Ads are stored in bind order, not by slot: on an empty cache, binding
                    // position 8 first stores its ad at index 0, which position 4 then reuses.
                    nativeAd = mAdItem.get(adIndex);
                }else{
                    nativeAd = nativeAdsManager.nextNativeAd();
                    if(nativeAd != null && !nativeAd.isAdInvalidated()){
                        // A null or invalidated ad is skipped here, so the slot asks the manager
                        // again on its next bind, although a non-null invalidated ad is still
                        // displayed this time.
                        mAdItem.add(nativeAd);
                    }
                }
                final UnifiedFbHolder nativeHolder = (UnifiedFbHolder) holder;
                // Drops the options view left by this holder's previous bind so they do not stack
                // on a recycled row; this also runs when no ad is shown.
                nativeHolder.adChoicesContainer.removeAllViews();

                // When no ad is available, the row is hidden.
                if (nativeAd != null) {

                    nativeHolder.layoutAll.setVisibility(View.VISIBLE);
                    nativeHolder.tvAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeHolder.tvAdBody.setText(nativeAd.getAdBodyText());
                    nativeHolder.tvAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeHolder.tvAdSponsoredLabel.setText("Sponsored");
                    nativeHolder.btnCallToAction.setText(nativeAd.getAdCallToAction());
                    // INVISIBLE keeps the button's space, so the row keeps its shape whether or
                    // not there is a call to action.
                    nativeHolder.btnCallToAction.setVisibility(
                            nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                    AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeHolder.nativeAdLayout);
                    nativeHolder.adChoicesContainer.addView(adOptionsView, 0);
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeHolder.ivAdIcon);
                    clickableViews.add(nativeHolder.mvAdMedia);
                    clickableViews.add(nativeHolder.btnCallToAction);
                    // Hands the ad its layout, media view and icon view, and marks the icon, media
                    // and button as the views whose taps go to the ad.
                    nativeAd.registerViewForInteraction(nativeHolder.nativeAdLayout, nativeHolder.mvAdMedia, nativeHolder.ivAdIcon, clickableViews);
                } else {
                    // No ad for this row: hides what a recycled holder still shows of an earlier ad.
                    nativeHolder.layoutAll.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 never becomes an ad, so the list begins with a data row.
        return (position % AD_DISPLAY_FREQUENCY == 0 && position !=0) ? AD_TYPE : POST_TYPE;

    }

    /**
     * Fewer than five items add no ad row: 0 items give 0 + (-2) / 3 = 0 since Java truncates
     * toward zero, and 3 items give 3 + 1 / 3 = 3.
     */
    @Override
    public int getItemCount() {
        // Adds an ad row after every three data rows past the first four, e.g. 9 items give
        // 11 rows.
        return TomGangData.size() + (TomGangData.size() - 2) / (AD_DISPLAY_FREQUENCY - 1);
    }

    /**
     * Looks up the title and thumbnail once per created row so binds only set content; both ids
     * must exist in item_video, or findViewById leaves these fields null.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;
        ImageView imageViewThumb;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textTitleHorizontal);
            imageViewThumb = itemView.findViewById(R.id.ivThumb);
        }
    }
}
