/*
 * Gates entry to the app on a stored consent flag. onCreate reads the boolean "agree" from private
 * shared preferences named after the app, and if it is already true goes straight on to
 * FirstActivity. Otherwise the layout's handlers decide: accept stores the flag and moves on, and
 * reject only closes this screen.
 */
package com.pelmebex.videocall;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class Agreement extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The default of false means a first run, or a run after app data was cleared, shows the
        // agreement screen.
        if (sharedPreferences.getBoolean("agree", false)){
            launch();
        }
    }

    public void reject(View view) {
        finish();
    }

    public void accept(View view) {
        editor.putBoolean("agree", true);
        // commit() writes synchronously, so the flag is stored before launch() finishes this
        // activity.
        editor.commit();
        launch();

    }

    /**
     * Finishing after starting FirstActivity removes this screen from the back stack, so Back from
     * FirstActivity does not return here.
     */
    private void launch() {
        Intent intent = new Intent(Agreement.this, FirstActivity.class);
        startActivity(intent);
        finish();

    }
}
