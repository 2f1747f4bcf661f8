/*
 * Reads four lists from the Firebase Realtime Database while a loading view shows, then follows an
 * on/off value under Admin to decide whether to move on. onCreate starts four single reads, each
 * filling one list field. Every read bumps a shared counter, whether it ends in data or in an
 * error, and the fourth to end attaches the Admin listener. When TURN reads ON, the splash view
 * shows and, a second later, the lists go to HomeActivity and this screen finishes; onDestroy
 * detaches the Admin listener.
 */
package com.valberex.talking.antomcartoon.talkingtom.TM2.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.valberex.talking.antomcartoon.talkingtom.TM2.Adapters.MyApplication;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.NewVdoData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.SuperHeroData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.TomGangData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.Models.TomRaceData;
import com.valberex.talking.antomcartoon.talkingtom.TM2.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
{
    private long backPressedTime;
    LinearLayout SplashLayout,Loading;
    /**
     * Holds the database root while the four lists load, and the Admin node once CheckAppSwitch
     * has run.
     */
    private DatabaseReference myreff;
    /**
     * Stays null until all four reads have ended, so onDestroy only detaches a listener that was
     * really attached.
     */
    private ValueEventListener switchListener;
    /**
     * Counts ended reads from 0 to 4. All four callbacks share it, and only the step to 4 starts
     * the switch listener.
     */
    private int listsLoaded;
    private static int SPLASH_TIME_OUT = 1000;
    MyApplication myApplication;
    String app;
    /**
     * The four lists start empty and are filled in place by the read callbacks; what they hold
     * when the switch fires is what HomeActivity receives.
     */
    ArrayList<NewVdoData> NewVdoData = new ArrayList<>();
    ArrayList<SuperHeroData> SuperHeroData = new ArrayList<>();
    ArrayList<TomGangData> TomGangData = new ArrayList<>();
    ArrayList<TomRaceData> TomRaceData = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        myApplication = MyApplication.getmInstance();
        SplashLayout=findViewById(R.id.SplashLayout);
        Loading=findViewById(R.id.Loading);

        // The four list loads start first. Each load appends into its own list field whenever its
        // data arrives, and the last one to end starts the switch listener unless the splash is
        // already gone.
        getAppAllDataFromFirebase();
    }

    private void getAppAllDataFromFirebase() {
        myreff = FirebaseDatabase.getInstance().getReference();
        for(int x=1;x<=4;x++) {
            String FName;
            // Picks the child node for this pass. 1 gives HomeData; any other x first takes a
            // placeholder that a later check overwrites, e.g. x = 3 takes the else branch, then
            // becomes Super.
            if(x==1){
                FName = "HomeData";
            } else {
                FName = "childName";
            }
            if(x==2){
                FName = "TrendingData";
            }

            if(x==3){
                FName = "Super";
            }

            if(x==4){
                FName = "TomGangData";
            }

            // The anonymous listener needs an effectively final copy of the loop counter to know
            // which list to fill.
            final int finalX = x;
            // A single-value read delivers the node once and stops listening, so each read ends in
            // one callback, data or cancel.
            myreff.child(FName).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    for(DataSnapshot ds : snapshot.getChildren()) {
                        if(finalX == 1){
                            // Every pass reads a child the same way, its Image and Title values as
                            // text; only the target list differs.
                            String img = ds.child("Image").getValue().toString();
                            String title = ds.child("Title").getValue().toString();
                            NewVdoData.add(new NewVdoData(img, title));
                        }
                        // Pass 2 reads TrendingData, so its entries land in TomRaceData.
                        if(finalX == 2){
                            String img = ds.child("Image").getValue().toString();
                            String title = ds.child("Title").getValue().toString();
                            TomRaceData.add(new TomRaceData(img, title));
                        }
                        if(finalX == 3){
                            String img = ds.child("Image").getValue().toString();
                            String title = ds.child("Title").getValue().toString();
                            SuperHeroData.add(new SuperHeroData(img, title));
                        }
                        if(finalX == 4){
                            String img = ds.child("Image").getValue().toString();
                            String title = ds.child("Title").getValue().toString();
                            TomGangData.add(new TomGangData(img, title));
                        }
                    }
                    // Counted only after every child is added, so the switch never runs on a list
                    // this read has half filled.
                    onListLoaded();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // A failed read still counts; otherwise the counter would stop short of 4 and
                    // the switch listener would never attach. That read's list stays empty.
                    onListLoaded();
                }
            });
        }
    }

    /**
     * Counts a list read that has ended, with or without data. The last of the four starts the
     * switch listener, unless the splash is already gone.
     */
    private void onListLoaded() {
        // Pre-increment, so the read that brings the count to 4 is the one that triggers.
        // isDestroyed skips attaching to a screen already torn down.
        if(++listsLoaded == 4 && !isDestroyed()){
            CheckAppSwitch();
        }
    }

    /**
     * This is a persistent listener, not a single read, so each later change to Admin runs
     * onDataChange again until onDestroy removes it.
     */
    private void CheckAppSwitch() {
        // Reassigned before the listener is added, so onDestroy removes it from the same node it
        // was attached to.
        myreff = FirebaseDatabase.getInstance().getReference().child("Admin");

        switchListener = myreff.addValueEventListener(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

               Object turn = snapshot.child("TURN").getValue();
               // A missing TURN value gives null, which changes neither view.
               app = turn != null ? turn.toString() : null;
                if (app!=null)
                {
                   // matches tests ON as a regular expression against the whole string, so only
                   // the exact text ON passes; "on" or "ON1" fall to the else branch.
                   if (app.matches("ON"))
                   {
                       SplashLayout.setVisibility(View.VISIBLE);
                       Loading.setVisibility(View.GONE);
                       // After SPLASH_TIME_OUT (1000 ms), all four lists go to HomeActivity, each
                       // under its own field name.
                       new Handler().postDelayed(new Runnable() {
                           @Override
                           public void run() {
                               // This method will be executed once the timer is over
                               Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                               Bundle bundle = new Bundle();
                               bundle.putSerializable("NewVdoData", NewVdoData);
                               bundle.putSerializable("SuperHeroData", SuperHeroData);
                               bundle.putSerializable("TomGangData", TomGangData);
                               bundle.putSerializable("TomRaceData", TomRaceData);
                               intent.putExtras(bundle);

                               startActivity(intent);
                               // finish takes this screen off the back stack, and its onDestroy
                               // then detaches the Admin listener.
                               finish();
                           }
                       }, SPLASH_TIME_OUT);
                   }
                   else
                   {
                       // Any non-null value other than ON keeps the loading view up. The listener
                       // stays attached, so a later change to ON still moves on.
                       SplashLayout.setVisibility(View.GONE);
                       Loading.setVisibility(View.VISIBLE);
                   }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        if (switchListener != null) {
            myreff.removeEventListener(switchListener);
        }
        super.onDestroy();
    }
}
