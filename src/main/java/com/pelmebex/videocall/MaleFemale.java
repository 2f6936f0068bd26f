/*
 * Gender picker whose two image views share one click listener, and that listener moves on to the
 * next screen.
 */
package com.pelmebex.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Either gender opens the same ContinueActivity, and no choice is passed along.
 */
public class MaleFemale extends AppCompatActivity implements View.OnClickListener {
    /**
     * Both are set in onCreate. onClick compares views against them by identity, so they must be
     * assigned before any click.
     */
    ImageView male, female;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_male_female);
        male = findViewById(R.id.male);
        female = findViewById(R.id.female);
        male.setOnClickListener(this);
        female.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other view reaching this listener is ignored, since only these two are registered.
        if (view == male || view == female) {
            Intent intent = new Intent(MaleFemale.this, ContinueActivity.class);
            startActivity(intent);
        }
    }
}
