/*
 * Shows a screen whose handler contin opens MainActivity and then finishes this activity, so Back
 * from MainActivity skips this screen.
 */
package com.pelmebex.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class ContinueActivity extends AppCompatActivity  {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue);

    }


    /**
     * Public with a single View parameter, the signature a layout onClick attribute calls.
     */
    public void contin(View view) {
        launch();
        finish();
    }

    private void launch() {
        Intent intent = new Intent(ContinueActivity.this,MainActivity.class);
        startActivity(intent);
    }


}
