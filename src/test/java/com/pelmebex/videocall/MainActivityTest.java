/*
 * Checks MainActivity's video call permission flow, the share chooser and the market link under
 * Robolectric. Results are read from the intents started, the last permission request, toasts and
 * dialogs. callAndAnswer drives one full request and answer, so the tests differ only in which
 * results they feed back and whether a rationale is wanted.
 */
package com.pelmebex.videocall;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.INTERNET;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    /**
     * Field initializers run for each test's new instance, so every test gets a fresh, resumed
     * activity with no earlier requests.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Taps Video call and answers the permission request with the given results. */
    private void callAndAnswer(int camera, int internet) {
        main.videoCall(null);
        // Popping this intent leaves the queue holding only what the answer starts, so tests can
        // assert null when nothing follows.
        shadowOf(main).getNextStartedActivity(); // the system's permission screen
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The results array below is matched to this order: camera first, internet second.
        assertArrayEquals(new String[]{CAMERA, INTERNET}, request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{camera, internet});
    }

    @Test
    public void videoCallStartsTheCameraAtOnceWhenGranted() {
        // With both permissions already granted, no request is recorded and the capture intent is
        // the first thing started.
        shadowOf(main.getApplication()).grantPermissions(CAMERA, INTERNET);
        main.videoCall(null);
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void videoCallAsksAndStartsWhenBothAreGranted() {
        callAndAnswer(GRANTED, GRANTED);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void videoCallDeniedShowsTheToastAndNoDialogWithoutRationale() {
        // One denied result is enough to stop the capture.
        callAndAnswer(GRANTED, DENIED);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("not gran", ShadowToast.getTextOfLatestToast());
        // Robolectric reports no rationale by default, so the denied path shows only the toast.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void videoCallDeniedWithRationaleAsksAgainFromTheDialog() {
        // Wanting a rationale for the camera adds the dialog on top of the same toast.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        callAndAnswer(DENIED, GRANTED);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("not gran", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ShadowActivity.PermissionsRequest first = shadowOf(main).getLastRequestedPermission();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button click reaches its listener through a posted message, so the main
        // looper must run before the new request exists.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest again = shadowOf(main).getLastRequestedPermission();
        // assertNotSame shows that a second request object was recorded, not the first one read
        // again.
        assertNotSame(first, again);
        assertArrayEquals(new String[]{CAMERA, INTERNET}, again.requestedPermissions);
    }

    @Test
    public void shareSendsTheStoreLinkInAChooser() {
        main.share(null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // contains is used because the link sits inside longer text, followed by a newline.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.pelmebex.videocall\n"));
        assertEquals(main.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateOpensTheMarketOrToastsWithoutOne() {
        main.rate(null);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.pelmebex.videocall", market.getDataString());
        // With activity checking on, startActivity throws when no app resolves the market link,
        // and rate turns that into this toast, leading space included.
        shadowOf(main.getApplication()).checkActivities(true);
        main.rate(null);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }
}
