/*
 * Shows the NewVdoData list in a vertical RecyclerView through NewVdoAdapter, with native ads
 * fetched by a NativeAdsManager and handed to that adapter. It also loads a full-screen
 * interstitial that is shown the moment it arrives. The four model lists come in as arguments from
 * MainFragment. Only NewVdoData is displayed, but all four are bundled into a new MainFragment
 * when the back button is pressed. onAdsLoaded refreshes the adapter once native ads arrive, and
 * onDestroyView releases the interstitial.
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

import com.valberex.talking.antomcartoon.talkingtom.TM2.Adapters.NewVdoAdapter;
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

public class Video1Fragment extends Fragment implements NativeAdsManager.Listener {

    ImageView backButton;
    TextView TitleText;
    RecyclerView recyclerView;
    NativeAdsManager nativeAdsManager;
    NewVdoAdapter adapter;
    private InterstitialAd interstitialAd;
    /**
     * The lists not shown here are kept only so the back button can forward the whole set. They
     * start empty and stay empty if no arguments were supplied.
     */
    ArrayList<NewVdoData> NewVdoData = new ArrayList<>();
    ArrayList<SuperHeroData> SuperHeroData = new ArrayList<>();
    ArrayList<TomGangData> TomGangData = new ArrayList<>();
    ArrayList<TomRaceData> TomRaceData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video1, container, false);
        backButton = view.findViewById(R.id.backButton);
        TitleText = view.findViewById(R.id.titleTxt);

        if (getArguments() != null) {
            NewVdoData = (ArrayList<com.valberex.talking.antomcartoon.talkingtom.TM2.Models.NewVdoData>) getArguments().getSerializable("NewVdoData");
            SuperHeroData = (ArrayList<com.valberex.talking.antomcartoon.talkingtom.TM2.Models.SuperHeroData>) getArguments().getSerializable("SuperHeroData");
            TomGangData = (ArrayList<com.valberex.talking.antomcartoon.talkingtom.TM2.Models.TomGangData>) getArguments().getSerializable("TomGangData");
            TomRaceData = (ArrayList<com.valberex.talking.antomcartoon.talkingtom.TM2.Models.TomRaceData>) getArguments().getSerializable("TomRaceData");
            // The title comes from the titleTxt argument set by MainFragment.onClick, which is
            // "All New Videos" for this screen.
            TitleText.setText(getArguments().getString("titleTxt"));
        } else {
            Toast.makeText(getContext(), "An problem to get database", Toast.LENGTH_SHORT).show();
        }

        recyclerView = view.findViewById(R.id.recyclerView);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes do not force a relayout of the list view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The application context keeps the manager from holding on to this fragment's activity;
        // the last argument asks for 4 native ads.
        nativeAdsManager = new NativeAdsManager(getContext().getApplicationContext(), getString(R.string.NATIVE_ADS_CODE), 4);
        nativeAdsManager.loadAds();
        nativeAdsManager.setListener(this);

        // The adapter receives the manager itself so it can draw from the ads once they load; only
        // NewVdoData is given as item data.
        adapter = new NewVdoAdapter(getContext(), NewVdoData, nativeAdsManager);
        recyclerView.setAdapter(adapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh MainFragment instead of popping the back stack. Because this
                // transaction is also added to the back stack, each trip back and forth adds
                // another entry.
                Fragment fragment = new MainFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("NewVdoData", NewVdoData);
                bundle.putSerializable("SuperHeroData", SuperHeroData);
                bundle.putSerializable("TomGangData", TomGangData);
                bundle.putSerializable("TomRaceData", TomRaceData);
                fragment.setArguments(bundle);
                ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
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
                // Display happens only here, on a successful load; the other callbacks are empty,
                // so a failed load shows nothing and is not retried.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // Loading runs in the background; the listener attached through the load config is what
        // later calls show.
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
        // Rebinds every row so the adapter can place the native ads that have just arrived.
        adapter.notifyDataSetChanged();
    }

    /**
     * Native ad failures are ignored and no new load is attempted.
     */
    @Override
    public void onAdError(AdError adError) {

    }
}
