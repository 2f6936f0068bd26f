/*
 * Shows four flag images, and tapping any of them opens LanguageActivity with no extras, so which
 * flag was chosen is not passed on. The options menu is inflated from R.menu.menu. Its only
 * handled item, R.id.term, opens Info with the extra "info" set to "2".
 */
package com.pelmebex.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class CountryActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Compared by reference in onClick; all four are found and given this listener in onCreate.
     */
    ImageView usa, dubai, india, uk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        usa = findViewById(R.id.usa);
        dubai = findViewById(R.id.dubai);
        india = findViewById(R.id.india);
        uk = findViewById(R.id.uk);
        usa.setOnClickListener(this);
        dubai.setOnClickListener(this);
        india.setOnClickListener(this);
        uk.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // Every branch builds the same Intent; a view other than these four matches no branch and
        // nothing happens.
        if (view == usa) {
            Intent intent = new Intent(CountryActivity.this, LanguageActivity.class);
            startActivity(intent);

        } else if (view == dubai) {
            Intent intent = new Intent(CountryActivity.this, LanguageActivity.class);
            startActivity(intent);

        } else if (view == india) {
            Intent intent = new Intent(CountryActivity.this, LanguageActivity.class);
            startActivity(intent);
        } else if (view == uk) {
            Intent intent = new Intent(CountryActivity.this, LanguageActivity.class);
            startActivity(intent);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.term:
                Intent intent = new Intent(CountryActivity.this, Info.class);
                intent.putExtra("info","2");
                startActivity(intent);
                //terms
                return true;
            // Returning false for any other item leaves it to the normal menu handling.
            default:
                // If we got here, the user's action was not recognized.
                return false;
        }
    }
}
