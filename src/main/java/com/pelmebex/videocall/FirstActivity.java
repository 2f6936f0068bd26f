/*
 * Entry screen after the agreement, which fixes light mode and starts loading an interstitial ad
 * when created. The start button opens CountryActivity and shows the ad if it has loaded. The
 * activity is its own ad listener and loads a new ad after one is hidden or fails to load or
 * display, so a later tap can find one ready. The menu's term item and the terms handler open Info
 * with "info" set to "2", and privacy opens a web page.
 */
package com.pelmebex.videocall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class FirstActivity extends AppCompatActivity implements View.OnClickListener, MaxAdListener {
    /**
     * One ad object per activity instance, created in onCreate; every listener callback below acts
     * on it.
     */
    private MaxInterstitialAd interstitialAd;
    ImageView start_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // The activity passed here is the screen the ad is tied to; the listener is set before
        // loadAd so no load callback is missed.
        interstitialAd = new MaxInterstitialAd("YOUR_FIRST_INTERSTITIAL_AD_UNIT_ID", this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
        start_btn = findViewById(R.id.start_butn);
        start_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // CountryActivity is started whatever the ad state; showAd is called only when isReady is
        // true, so a tap before loading finishes shows no ad.
        if (view == start_btn) {
            Intent intent = new Intent(FirstActivity.this, CountryActivity.class);
            startActivity(intent);
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.term:
                Intent intent = new Intent(FirstActivity.this, Info.class);
                intent.putExtra("info", "2");
                startActivity(intent);

                //terms
                return true;
            default:
                // If we got here, the user's action was not recognized.
                return false;
        }

    }

    /**
     * Public single-View signature used as a layout click handler; it opens the policy page with
     * ACTION_VIEW.
     */
    public void privacy(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://privacy.example/policy"));
        startActivity(browserIntent);
    }

    /**
     * Builds the same Intent as the menu's term item.
     */
    public void terms(View view) {
        Intent intent = new Intent(FirstActivity.this, Info.class);
        intent.putExtra("info", "2");
        startActivity(intent);
    }

    /**
     * No action is needed on load; readiness is checked through isReady at tap time.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    /**
     * Hiding starts a new load, so the next tap can find another ad ready.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    /**
     * The load is retried at once; each further failure comes back here and triggers another
     * loadAd.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display also starts a fresh load for the next tap.
        interstitialAd.loadAd();
    }
}
