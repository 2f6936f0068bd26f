/*
 * Screen whose three buttons start a video capture, a share chooser and a store page. Permission
 * checks, sharing and market errors are left to BaseActivity.
 */
package com.pelmebex.videocall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

/**
 * Video call, share and rate, through the helpers of BaseActivity.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void videoCall(View view) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // When the check fails, the intent goes along with the request so it can be started once
        // both permissions are granted, as MainActivityTest shows.
        if (checkPermission()) {
            startActivity(intent);
        } else {
            requestPermission(intent);
        }
    }

    public void share(View view) {
        shareApp(getString(R.string.app_name), getPackageName());
    }

    public void rate(View view) {
        launchMarket(Uri.parse("market://details?id=" + getPackageName()));
    }
}
