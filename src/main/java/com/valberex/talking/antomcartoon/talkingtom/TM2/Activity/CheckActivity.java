/*
 * Shows one game's picture and title from the intent, and forwards the game's link to PlayActivity
 * when the play control is tapped. The link is read once in onCreate and kept in a field for the
 * click handler.
 */
package com.valberex.talking.antomcartoon.talkingtom.TM2.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valberex.talking.antomcartoon.talkingtom.TM2.R;

/**
 * Shows a game's image and title from the "Image" (a mipmap id) and "Title" extras. The play
 * control opens PlayActivity with the game's "Link".
 */
public class CheckActivity extends AppCompatActivity
{
    ImageView gameImage;
    TextView gameTitle;
    Button playButton;
    private String Link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);

        Bundle extras = getIntent().getExtras();
        Link = extras.getString("Link");

        gameImage = findViewById(R.id.gameImage);
        gameTitle = findViewById(R.id.gameTitle);
        playButton = findViewById(R.id.playButton);

        // The "Image" extra is a resource id, so it goes to setImageResource rather than being
        // loaded as an address.
        gameImage.setImageResource(extras.getInt("Image"));
        gameTitle.setText(extras.getString("Title"));

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckActivity.this, PlayActivity.class);
                // Passes the link on under the same "Link" key that this activity read.
                intent.putExtra("Link", Link);
                startActivity(intent);
            }
        });
    }
}
