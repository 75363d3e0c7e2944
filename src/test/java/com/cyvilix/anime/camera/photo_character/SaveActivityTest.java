/*
 * Drives SaveActivity on a saved PNG. The tests cover what it shows depending on the network and
 * storage permissions, and what each button starts. They also cover where the back key leads,
 * depending on the static rate_type and on a return from another app.
 */
package com.cyvilix.anime.camera.photo_character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.cyvilix.anime.camera.photo_character.activity.MainActivity;
import com.cyvilix.anime.camera.photo_character.activity.SaveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** SaveActivity started as EditActivity starts it; its check closes it on resume under this package. */
@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup takes the activity through resume, so its views, permission request and finishing
     * check are all done when this returns.
     */
    private SaveActivity start(String path) {
        Intent intent = new Intent(app, SaveActivity.class).putExtra("picture_path", path);
        return Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
    }

    private Intent nextStarted() {
        // Idles the main looper first, so that clicks which post their work have started their
        // activity. getNextStartedActivity then takes the intent off the queue, so each call sees
        // the next one.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @After
    public void resetRateType() {
        // rate_type is static and outlives a test, so a test that changes it must not leak the
        // change into the next test.
        SaveActivity.rate_type = 1;
    }

    @Test
    public void showsTheSavedPictureAsksForStorageAndClosesUnderThisPackage() throws Exception {
        SaveActivity activity = start(CropActivityTest.pictureFile(120, 80).getAbsolutePath());
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.picture)).getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth());
        assertEquals(80, shown.getHeight());
        // With the test's default network state, the banner shows and the no-ads view is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ads_banner).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_ads).getVisibility());
        // Storage is not granted by default, so the write permission is requested.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineWithoutItsFileAndWithStorageGrantedItShowsNoAdsNoPictureAndAsksNothing() {
        // With no active network the screen takes its offline branch: no_ads is shown and the
        // banner is hidden.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Granting both permissions first means that nothing is requested.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SaveActivity activity = start("/nonexistent/picture.png");
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // A path with no file leaves the image view empty instead of failing.
        assertNull(((ImageView) activity.findViewById(R.id.picture)).getDrawable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_ads).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ads_banner).getVisibility());
    }

    @Test
    public void eachButtonGivesItsResult() throws Exception {
        SaveActivity activity = start(CropActivityTest.pictureFile(120, 80).getAbsolutePath());

        activity.findViewById(R.id.activity_save_share_content_imageV).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, which must carry the picture as its stream.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.instagram_btn).performClick();
        // The Instagram button leads to that app's store page.
        assertEquals(Uri.parse("market://details?id=com.instagram.android"), nextStarted().getData());

        activity.findViewById(R.id.activity_save_save_content_imageV).performClick();
        assertEquals(activity.getString(R.string.picture_saved), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.activity_save_rate_app_imageV).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This is the same store uri that CalledClass.showRateMe builds for this package.
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), nextStarted().getData());

        activity.findViewById(R.id.activity_save_home_img).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theBackKeyOffersTheRateDialogOrAfterAnAdRequestOrAReturnGoesHome() throws Exception {
        Intent intent = new Intent(app, SaveActivity.class)
                .putExtra("picture_path", CropActivityTest.pictureFile(120, 80).getAbsolutePath());
        ActivityController<SaveActivity> controller = Robolectric.buildActivity(SaveActivity.class, intent).setup();
        SaveActivity activity = controller.get();
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button of the rate dialog is Home, which leads back to MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // With rate_type at -1, back skips the dialog, goes straight home and sets rate_type back
        // to 1.
        SaveActivity.rate_type = -1;
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, SaveActivity.rate_type);

        // back from another app, as after sharing: no rate dialog, straight home
        controller.pause().resume();
        // Drops the intents started so far, so the next one read comes from this back press, which
        // follows a pause and resume that stand for returning from a shared app.
        shadowOf(app).clearNextStartedActivities();
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
