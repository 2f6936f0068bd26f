/*
 * Abstract base activity that gates starting another screen on CAMERA and INTERNET permissions,
 * and adds helpers to open a store page and share a store link. checkPermission reports whether
 * both permissions are granted. requestPermission asks for both and keeps the given Intent in a
 * field. onRequestPermissionsResult starts that Intent only when both are granted. Otherwise it
 * shows a toast and, when the system advises a camera rationale, offers a dialog whose OK asks
 * again.
 */
package com.pelmebex.videocall;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Matches the permission result to this class's request; results carrying any other code are
     * ignored by the callback.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Set by requestPermission and started when both permissions are granted; each call replaces
     * the Intent held from the previous one.
     */
    private Intent intent;
    private boolean startForResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Opens uri with ACTION_VIEW; when no installed app handles it, the ActivityNotFoundException
     * is caught and a long toast is shown instead.
     */
    protected void launchMarket(Uri uri) {
        Intent market = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(market);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(BaseActivity.this, " unable to find market app",
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Builds a plain-text ACTION_SEND with subjectText as subject and a body of a fixed
     * recommendation line plus the store link, then opens a chooser; any exception in these steps
     * is caught and dropped, so nothing is shown on failure.
     */
    protected void shareApp(String subjectText,String packageName){
        try {
            Intent myIntent = new Intent(Intent.ACTION_SEND);
            myIntent.setType("text/plain");
            String shareBody;
            shareBody = "\nLet me recommend you this application\n\n";
            // The body carries the store listing for packageName, e.g.
            // "...details?id=com.pelmebex.videocall".
            shareBody = shareBody + "https://play.google.com/store/apps/details?id=" + packageName + "\n";
            myIntent.putExtra(Intent.EXTRA_SUBJECT, subjectText);
            myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(myIntent, "choose one"));
        } catch (Exception e) {
        }
    }


    /**
     * Returns true only when both checks against the application context report
     * PERMISSION_GRANTED; one denial makes it false.
     */
    protected boolean checkPermission() {

        int cameraPermission =
                ContextCompat.checkSelfPermission(getApplicationContext(),
                        android.Manifest.permission.CAMERA);
        int internetPermission =
                ContextCompat.checkSelfPermission(getApplicationContext(),
                        android.Manifest.permission.INTERNET);
        return  cameraPermission == PackageManager.PERMISSION_GRANTED &&
                internetPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The Intent is stored right after the request is sent; the grant result comes back later
     * through onRequestPermissionsResult, which reads it.
     */
    protected void requestPermission(Intent i) {
        ActivityCompat.requestPermissions(BaseActivity.this,
                new String[]{android.Manifest.permission.CAMERA
                        , android.Manifest.permission.INTERNET}, PERMISSION_REQUEST_CODE);
        intent = i;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull  String[] permissions, @NonNull  int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array ends the method with nothing started and no message.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {

            // Indices follow the order of the request array: 0 is CAMERA and 1 is INTERNET.
            boolean cameraAccepted =
                    grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean internetAccepted =
                    grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (cameraAccepted && internetAccepted) {
                startActivity(intent);
            } else {
                Toast.makeText(BaseActivity.this, "not gran", Toast.LENGTH_SHORT).show();
                // shouldShowRequestPermissionRationale and requestPermissions exist only from API
                // 23 (M), hence both version checks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // True when the camera was denied without "don't ask again". OK then repeats
                    // the same request, which comes back to this callback with the same code.
                    if (shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
                        showMessageOKCancel("You need to allow access to both the permissions",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermissions(new String[]{android.Manifest.permission.CAMERA
                                                            , android.Manifest.permission.INTERNET},
                                                    PERMISSION_REQUEST_CODE);
                                        }
                                    }
                                });

                        return;
                    }
                }

            }
        }
    }

    /**
     * OK runs okListener; Cancel has no listener, so it only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(BaseActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


}
