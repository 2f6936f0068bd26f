/*
 * Shows three language images; tapping any one opens MaleFemale with no extras and then shows the
 * screen's interstitial ad if it has loaded. The ad is created and loaded in onCreate with this
 * activity as its listener. A new load is started after an ad is hidden or fails to load or
 * display, so the next tap can find one ready. The options menu's R.id.term item opens Info with
 * "info" set to "2"; any other item returns false.
 */
package com.pelmebex.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class LanguageActivity extends AppCompatActivity implements View.OnClickListener, MaxAdListener {
    /**
     * Compared by reference in onClick; each is found and given this listener in onCreate.
     */
    ImageView eng, arbi, hindi;
    /**
     * Separate from FirstActivity's ad object; its state lives only as long as this activity.
     */
    private MaxInterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // The listener is set before loadAd so the first load's callbacks reach this activity.
        interstitialAd = new MaxInterstitialAd("YOUR_LANGUAGE_INTERSTITIAL_AD_UNIT_ID", this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
        eng = findViewById(R.id.eng);
        arbi = findViewById(R.id.arb);
        hindi = findViewById(R.id.hindi);
        eng.setOnClickListener(this);
        arbi.setOnClickListener(this);
        hindi.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // All three branches do the same thing, so which language was chosen is not passed on; a
        // view other than these matches no branch.
        if (view == eng) {
            Intent intent = new Intent(LanguageActivity.this, MaleFemale.class);
            startActivity(intent);
            // Without a ready ad the tap still proceeds to MaleFemale with no ad shown.
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
            }

        } else if (view == arbi) {
            Intent intent = new Intent(LanguageActivity.this, MaleFemale.class);
            startActivity(intent);
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
            }
        } else if (view == hindi) {
            Intent intent = new Intent(LanguageActivity.this, MaleFemale.class);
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
            // Same Intent as in FirstActivity and CountryActivity, so Info receives "2" from every
            // screen shown here.
            case R.id.term:
                Intent intent = new Intent(LanguageActivity.this, Info.class);
                intent.putExtra("info", "2");
                startActivity(intent);
                //terms
                return true;
            // Returning false for other items leaves them to the normal menu handling.
            default:
                // If we got here, the user's action was not recognized.
                return false;
        }
    }

    /**
     * No action is needed on load or display; readiness is checked through isReady when an image
     * is tapped.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    /**
     * Hiding starts a new load for the next tap.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    /**
     * Retries loading right away; each further failure returns here and calls loadAd again.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        interstitialAd.loadAd();
    }

    /**
     * A failed display also starts a fresh load, so a later tap can still show an ad.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        interstitialAd.loadAd();
    }
}
