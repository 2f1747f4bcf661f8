/*
 * Home screen fragment that ties a grid of cards to three kinds of targets. Four video cards swap
 * in a video-list fragment, eight game cards start CheckActivity with a link, an image and a
 * title, and one card opens a store page in whatever app handles the URL. The four model lists
 * arrive in the fragment arguments and are read by getData before any listener is set. They are
 * then handed unchanged to whichever video fragment is opened. The video fragments pass the same
 * lists back when they rebuild MainFragment, so the data travels in a loop through arguments
 * rather than through shared state.
 */
package com.valberex.talking.antomcartoon.talkingtom.TM2.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.valberex.talking.antomcartoon.talkingtom.TM2.Activity.CheckActivity;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.NewVdoData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.SuperHeroData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.TomGangData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.TomRaceData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.R;

import java.util.ArrayList;

public class MainFragment extends Fragment implements View.OnClickListener {

    /**
     * Card views found in onCreateView. The four video cards share this fragment's onClick, while
     * the game cards and AllApp each get their own anonymous listener.
     */
    CardView Video1, Video2, Video3, Video4;
    CardView AllApp;
    CardView Game1, Game2, Game3, Game4;
    CardView Game5, Game6, Game7, Game8;
    /**
     * The lists start empty so that, when the fragment has no arguments, getData leaves them empty
     * rather than null and onClick can still forward them.
     */
    ArrayList<NewVdoData> NewVdoData = new ArrayList<>();
    ArrayList<SuperHeroData> SuperHeroData = new ArrayList<>();
    ArrayList<TomGangData> TomGangData = new ArrayList<>();
    ArrayList<TomRaceData> TomRaceData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Reads the lists before any click can happen, because onClick only forwards what these
        // fields hold at the moment of the click.
        getData();
        Video1 = view.findViewById(R.id.Video1);
        Video2 = view.findViewById(R.id.Video2);
        Video3 = view.findViewById(R.id.Video3);
        Video4 = view.findViewById(R.id.Video4);

        Game1 = view.findViewById(R.id.Game1);
        Game2 = view.findViewById(R.id.Game2);
        Game3 = view.findViewById(R.id.Game3);
        Game4 = view.findViewById(R.id.Game4);

        Game5 = view.findViewById(R.id.Game5);
        Game6 = view.findViewById(R.id.Game6);
        Game7 = view.findViewById(R.id.Game7);
        Game8 = view.findViewById(R.id.Game8);

        AllApp = view.findViewById(R.id.AllApp);

        // All four video cards go to onClick below, which tells them apart by view id.
        Video1.setOnClickListener(this);
        Video2.setOnClickListener(this);
        Video3.setOnClickListener(this);
        Video4.setOnClickListener(this);

        // Each game card starts CheckActivity with the same three extras: a page URL under Link, a
        // mipmap resource id (an int) under Image and a display string under Title. Only the
        // values differ from Game1 to Game8.
        Game1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), CheckActivity.class);
                intent.putExtra("Link", "https://play.famobi.com/cuties-kitty-rescue");
                intent.putExtra("Image", R.mipmap.game1);
                intent.putExtra("Title", "Cutie's Kitty Rescue");
                startActivity(intent);
            }
        });


        Game2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CheckActivity.class);
                intent.putExtra("Link", "https://play.famobi.com/kawaii-chibi-creator");
                intent.putExtra("Image", R.mipmap.game2);
                intent.putExtra("Title", "kawaii chibi creator");
                startActivity(intent);
            }
        });

        Game3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CheckActivity.class);
                intent.putExtra("Link", "https://play.famobi.com/cooking-super-girls");
                intent.putExtra("Image", R.mipmap.game3);
                intent.putExtra("Title", "Cooking Super Girls");
                startActivity(intent);
            }
        });

        Game4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CheckActivity.class);
                intent.putExtra("Link", "https://play.famobi.com/happy-lemur");
                intent.putExtra("Image", R.mipmap.game4);
                intent.putExtra("Title", "Happy Lemur");
                startActivity(intent);            }
        });

        Game5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), CheckActivity.class);
                intent.putExtra("Link","https://play.famobi.com/cute-unicorn-care");
                intent.putExtra("Image", R.mipmap.game5);
                intent.putExtra("Title", "Cute Unicorn Care");
                startActivity(intent);
            }
        });

        Game6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CheckActivity.class);
                intent.putExtra("Link", "https://play.famobi.com/cute-kitty-care");
                intent.putExtra("Image", R.mipmap.game6);
                intent.putExtra("Title", "Cute Kitty Care");
                startActivity(intent);

            }
        });


        Game7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), CheckActivity.class);
                intent.putExtra("Link", "https://play.famobi.com/cat-fashion-designer");
                intent.putExtra("Image", R.mipmap.game7);
                intent.putExtra("Title", "Cat Fashion Designer");
                startActivity(intent);

            }
        });

        Game8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), CheckActivity.class);
                intent.putExtra("Link", "https://play.famobi.com/happy-cat");
                intent.putExtra("Image", R.mipmap.game8);
                intent.putExtra("Title", "Happy Cat");
                startActivity(intent);
            }
        });

        AllApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands an ACTION_VIEW intent for a store-page URL to the system, which picks an
                // app able to open it; no particular package is targeted.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.valberex.talking.antomcartoon.talkingtom.TM2")));
            }
        });
        return view;
    }

    /**
     * Copies the four lists out of the arguments by key. With no arguments at all, the fields keep
     * their empty starting lists and a short toast is shown. With arguments present, an absent key
     * makes getSerializable return null, so that field becomes null.
     */
    private void getData() {
        if (getArguments() != null) {
            // The unchecked casts depend on the sender having stored ArrayLists of the matching
            // model type under each key, as onClick and the video fragments' back buttons do.
            NewVdoData = (ArrayList<com.valberex.talking.antomcartoon.talkingtom.TM2.Models.NewVdoData>) getArguments().getSerializable("NewVdoData");
            SuperHeroData = (ArrayList<com.valberex.talking.antomcartoon.talkingtom.TM2.Models.SuperHeroData>) getArguments().getSerializable("SuperHeroData");
            TomGangData = (ArrayList<com.valberex.talking.antomcartoon.talkingtom.TM2.Models.TomGangData>) getArguments().getSerializable("TomGangData");
            TomRaceData = (ArrayList<com.valberex.talking.antomcartoon.talkingtom.TM2.Models.TomRaceData>) getArguments().getSerializable("TomRaceData");
        } else {
            Toast.makeText(getContext(), "An problem to get database", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared handler for Video1 to Video4. Each branch picks the matching fragment and fills one
     * bundle with all four lists plus a title, and the common tail swaps that fragment in. For
     * example, a click on Video3 builds a Video3Fragment whose titleTxt argument is "Watch Angela
     * Cartoon".
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Stays null unless the clicked view's id matches one of the four branches; only the four
        // video cards are registered with this listener.
        Fragment fragment = null;
        String title = null;

        if (v.getId() == R.id.Video1) {
            fragment = new Video1Fragment();
            // All four lists are passed even though a video fragment may show only one of them,
            // because its back button needs the others to rebuild MainFragment.
            bundle.putSerializable("NewVdoData", NewVdoData);
            bundle.putSerializable("SuperHeroData", SuperHeroData);
            bundle.putSerializable("TomGangData", TomGangData);
            bundle.putSerializable("TomRaceData", TomRaceData);
            title = "All New Videos";
        }
        if (v.getId() == R.id.Video2) {
            fragment = new Video2Fragment();
            bundle.putSerializable("NewVdoData", NewVdoData);
            bundle.putSerializable("SuperHeroData", SuperHeroData);
            bundle.putSerializable("TomGangData", TomGangData);
            bundle.putSerializable("TomRaceData", TomRaceData);
            title = "Watch Angela Cartoon";
        }
        if (v.getId() == R.id.Video3) {
            fragment = new Video3Fragment();
            bundle.putSerializable("NewVdoData", NewVdoData);
            bundle.putSerializable("SuperHeroData", SuperHeroData);
            bundle.putSerializable("TomGangData", TomGangData);
            bundle.putSerializable("TomRaceData", TomRaceData);
            title = "Watch Angela Cartoon";
        }
        if (v.getId() == R.id.Video4) {
            fragment = new Video4Fragment();
            bundle.putSerializable("NewVdoData", NewVdoData);
            bundle.putSerializable("SuperHeroData", SuperHeroData);
            bundle.putSerializable("TomGangData", TomGangData);
            bundle.putSerializable("TomRaceData", TomRaceData);
            title = "Watch Angela Cartoon";
        }
        // The video fragments read this key to fill their title text view.
        bundle.putString("titleTxt", title);
        // Arguments must be attached before the transaction below commits. The replace puts the
        // new fragment into fragment_container and adds the step to the back stack, so Back
        // returns to this screen. The cast requires the host activity to be an AppCompatActivity.
        fragment.setArguments(bundle);
        ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }
}
