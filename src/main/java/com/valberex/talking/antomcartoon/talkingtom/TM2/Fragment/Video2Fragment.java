/*
 * Lists TomRaceData in a vertical RecyclerView through TomRaceAdapter, which also receives a
 * NativeAdsManager for native ads. A full-screen interstitial is loaded when the view is created
 * and shown as soon as it loads. All four model lists are read from the arguments sent by
 * MainFragment so the back button can return them in a new MainFragment. onAdsLoaded redraws the
 * list once ads are ready, and onDestroyView frees the interstitial.
 */
package com.valberex.talking.antomcartoon.talkingtom.TM2.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.talking.antomcartoon.talkingtom.TM2.Adapters.TomRaceAdapter;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.NewVdoData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.SuperHeroData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.TomGangData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.TomRaceData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;

public class Video2Fragment extends Fragment implements NativeAdsManager.Listener {

    ImageView backButton;
    TextView TitleText;
    RecyclerView recyclerView;
    NativeAdsManager nativeAdsManager;
    TomRaceAdapter adapter;
    /**
     * Only TomRaceData is displayed. The other three lists are held just to be passed back to
     * MainFragment, and all four stay empty when there are no arguments.
     */
    ArrayList<NewVdoData> NewVdoData = new ArrayList<>();
    ArrayList<SuperHeroData> SuperHeroData = new ArrayList<>();
    ArrayList<TomGangData> TomGangData = new ArrayList<>();
    ArrayList<TomRaceData> TomRaceData = new ArrayList<>();

    private InterstitialAd interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video2, container, false);
        backButton = view.findViewById(R.id.backButton);
        TitleText = view.findViewById(R.id.titleTxt);

        if (getArguments() != null) {
            NewVdoData = (ArrayList<com.valberex.talking.antomcartoon.talkingtom.TM2.Models.NewVdoData>) getArguments().getSerializable("NewVdoData");
            SuperHeroData = (ArrayList<com.valberex.talking.antomcartoon.talkingtom.TM2.Models.SuperHeroData>) getArguments().getSerializable("SuperHeroData");
            TomGangData = (ArrayList<com.valberex.talking.antomcartoon.talkingtom.TM2.Models.TomGangData>) getArguments().getSerializable("TomGangData");
            TomRaceData = (ArrayList<com.valberex.talking.antomcartoon.talkingtom.TM2.Models.TomRaceData>) getArguments().getSerializable("TomRaceData");
            // For this screen MainFragment sends "Watch Angela Cartoon" under titleTxt.
            TitleText.setText(getArguments().getString("titleTxt"));
        } else {
            Toast.makeText(getContext(), "An problem to get database", Toast.LENGTH_SHORT).show();
        }

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Uses the application context so the manager does not keep this fragment's activity
        // alive; 4 is the number of native ads requested.
        nativeAdsManager = new NativeAdsManager(getContext().getApplicationContext(), getString(R.string.NATIVE_ADS_CODE), 4);
        nativeAdsManager.loadAds();
        nativeAdsManager.setListener(this);

        // TomRaceData becomes the adapter's item list, and the manager is passed along so the
        // adapter can insert ads once they are loaded.
        adapter = new TomRaceAdapter(getContext(), TomRaceData, nativeAdsManager);
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds MainFragment with the same four lists so its video cards can forward
                // them again.
                Fragment fragment = new MainFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("NewVdoData", NewVdoData);
                bundle.putSerializable("SuperHeroData", SuperHeroData);
                bundle.putSerializable("TomGangData", TomGangData);
                bundle.putSerializable("TomRaceData", TomRaceData);
                fragment.setArguments(bundle);
                ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
            }
        });

        interstitialAd = new InterstitialAd(getContext(),getString(R.string.FB_Interstitial_Code));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The interstitial is shown straight from the load callback; with the error
                // callback left empty, a failed load simply shows no ad.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        return view;
    }

    /**
     * Destroys this view's interstitial, so it no longer holds the activity or shows after leaving.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        interstitialAd.destroy();
    }

    @Override
    public void onAdsLoaded() {
        // Redraws all rows once the requested native ads are available to the adapter.
        adapter.notifyDataSetChanged();
    }

    /**
     * Load errors for native ads are dropped without a retry.
     */
    @Override
    public void onAdError(AdError adError) {

    }
}
