/*
 * Shows a video player above a list of recommended videos with native ads mixed in. onCreate binds
 * the views, starts the native ads load and builds the adapter around the still-empty
 * RecommendedData list. It then plays the video named in the intent and starts a one-time database
 * read. That read and the ads callback both refresh the same adapter. Taps on rows come back
 * through onVdoItemClick to playVideo, so the tapped video replaces the current one in this same
 * activity.
 */
package com.valberex.talking.antomcartoon.talkingtom.TM2.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.talking.antomcartoon.talkingtom.TM2.Adapters.RecommendedAdapter;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.RecommendedData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.R;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Plays the "img" extra (the video's address) and shows the "title" extra. Below it, the videos of
 * the RecommendedData node are listed with native ads; tapping one plays it here.
 */
public class Activity_VideoPlayer extends AppCompatActivity implements RecommendedAdapter.OnVdoPlayItemClickListener, NativeAdsManager.Listener
{
    VideoView videoView;
    TextView videoTitle;
    RecyclerView recyclerView;
    NativeAdsManager nativeAdsManager;
    RecommendedAdapter adapter;
    /**
     * The adapter reads this list through the same reference, so rows are only ever added to it in
     * place; giving the field a new list would leave the adapter showing the old one.
     */
    ArrayList<RecommendedData> RecommendedData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        videoView = findViewById(R.id.videoView);
        videoTitle = findViewById(R.id.videoTitle);
        recyclerView = findViewById(R.id.recommendedList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Asks for up to 4 native ads; the manager is handed to the adapter below, which uses them
        // for its ad rows.
        nativeAdsManager = new NativeAdsManager(getApplicationContext(), getString(R.string.NATIVE_ADS_CODE), 4);
        nativeAdsManager.loadAds();
        nativeAdsManager.setListener(this);

        // The activity is passed twice, once as the context and once as the row click listener.
        adapter = new RecommendedAdapter(this, RecommendedData, nativeAdsManager, this);
        recyclerView.setAdapter(adapter);

        playVideo(getIntent().getStringExtra("img"), getIntent().getStringExtra("title"));
        getRecommendedData();
    }

    /**
     * Used both for the first video and for every tapped row, so setting a new URI here replaces
     * whatever was playing.
     */
    private void playVideo(String img, String title) {
        videoTitle.setText(title);
        videoView.setVideoURI(Uri.parse(img));
        videoView.start();
    }

    /**
     * Reads each child's Image and Title, as the splash reads its lists.
     */
    private void getRecommendedData() {
        // Reads the node once and takes no later updates. Each child becomes one row, appended in
        // snapshot order, so nine children give nine rows.
        FirebaseDatabase.getInstance().getReference().child("RecommendedData").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot ds : snapshot.getChildren()) {
                    String img = ds.child("Image").getValue().toString();
                    String title = ds.child("Title").getValue().toString();
                    RecommendedData.add(new RecommendedData(img, title));
                }
                // One full refresh after the loop, rather than one per added row.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @Override
    public void onVdoItemClick(String Image, String Title) {
        playVideo(Image, Title);
    }

    @Override
    public void onAdsLoaded() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError adError) {

    }
}
