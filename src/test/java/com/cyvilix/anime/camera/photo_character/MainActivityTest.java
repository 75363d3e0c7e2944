/*
 * Checks the path from the gallery pick to the crop screen. MainActivity asks for an image on its
 * first start. A content uri returned from the pick must reach CropActivity unchanged and load
 * through the content resolver.
 */
package com.cyvilix.anime.camera.photo_character;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyvilix.anime.camera.photo_character.activity.CropActivity;
import com.cyvilix.anime.camera.photo_character.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void aPickedGalleryPictureOpensInTheCropFrame() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        final File file = CropActivityTest.pictureFile(200, 100);
        Uri uri = Uri.parse("content://com.example.gallery/pictures/7");
        // The fake uri is backed by a real PNG so that CropActivity can read it. The supplier
        // cannot throw checked exceptions, hence the unchecked wrapper.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        // Delivers the pick result to onActivityResult. Since the scheme is content, the uri is
        // passed on as its string rather than as a path.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(uri.toString(), crop.getStringExtra("imageuri"));
        CropActivity cropActivity = CropActivityTest.start(crop.getStringExtra("imageuri"));
        // A visible crop frame shows that the picture was read through the registered stream.
        assertEquals(View.VISIBLE, cropActivity.findViewById(R.id.rl_cropper_layout).getVisibility());
    }
}
