/*
 * Fills the single text view from the launching intent's extra; the terms link and the menu items
 * elsewhere open this screen that way.
 */
package com.pelmebex.videocall;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the text that the extra "info" names: "2" is the terms of use.
 */
public class Info extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        TextView info_text = findViewById(R.id.info_text);
        // Putting the constant first means a missing extra, which gives null, falls through and
        // keeps the layout's own text.
        if ("2".equals(getIntent().getStringExtra("info"))) {
            info_text.setText(R.string.terms);
        }
    }
}
