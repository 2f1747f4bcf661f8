/*
 * Starts the home screen by putting a MainFragment into fragment_container once, with the
 * launching intent's extras as its arguments.
 */
package com.valberex.talking.antomcartoon.talkingtom.TM2.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valberex.talking.antomcartoon.talkingtom.TM2.Fragment.MainFragment;
import com.valberex.talking.antomcartoon.talkingtom.TM2.R;

/**
 * Hosts the home screen. The four lists that the splash sends come in as extras and are handed to
 * MainFragment as its arguments.
 */
public class HomeActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // After a recreation the fragment manager restores the fragment that was showing.
        if (savedInstanceState == null) {
            MainFragment fragment = new MainFragment();
            // The whole extras bundle is reused, so the four list keys set by the splash reach
            // MainFragment unchanged.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }
}
