/*
 * Drives CropActivity with a blank PNG on disk. Every fixed ratio in the bottom menu must shape
 * the crop frame and highlight its item. Save must hand the crop to EditActivity through
 * BaseActivity, and a path with no file must leave the frame hidden. MainActivityTest and
 * SaveActivityTest also use both helpers.
 */
package com.cyvilix.anime.camera.photo_character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvilix.anime.camera.photo_character.activity.BaseActivity;
import com.cyvilix.anime.camera.photo_character.activity.CropActivity;
import com.cyvilix.anime.camera.photo_character.activity.EditActivity;
import com.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    static File pictureFile(int width, int height) throws Exception {
        // The file name is the same on each call, so a later call overwrites the earlier picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static CropActivity start(String imageuri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("imageuri", imageuri);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // Runs work posted to the main thread during setup, such as loading the picture, before
        // the caller inspects the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void eachRatioItemSetsItsRatioAndSaveOpensTheEditorWithTheCrop() throws Exception {
        CropActivity activity = start(pictureFile(400, 300).getAbsolutePath());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
        RecyclerView menu = activity.findViewById(R.id.BottomMenuRecycleView);
        CropImageView crop = activity.findViewById(R.id.iv_cropview);
        assertEquals(12, menu.getAdapter().getItemCount());
        // The loop starts at 1 because position 0 is Free, whose label has no ratio to parse.
        for (int i = 1; i < 12; i++) {
            // Scrolling first makes sure a view holder is bound for this position.
            menu.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View item = menu.findViewHolderForAdapterPosition(i).itemView;
            String[] ratio = ((TextView) item.findViewById(R.id.iv_text)).getText().toString().split(":");
            item.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RectF rect = crop.getActualCropRect();
            // The tolerance is 0.05 either way. For 16:9, the frame's width over height must lie
            // between about 1.728 and 1.828.
            assertEquals(Float.parseFloat(ratio[0]) / Float.parseFloat(ratio[1]), rect.width() / rect.height(), 0.05);
            // Only the clicked item's highlight is checked, not that the previous item's highlight
            // was cleared.
            View highlighted = menu.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_bg);
            assertEquals(activity.getResources().getColor(R.color.black_02), ((ColorDrawable) highlighted.getBackground()).getColor());
        }
        activity.findViewById(R.id.saveBtn).performClick();

        Bitmap cropped = BaseActivity.getFinalCropedImage();
        // The last item clicked is 9:16 at position 11, so the saved crop must be portrait, at a
        // ratio of about 0.5625.
        assertEquals(9 / 16f, cropped.getWidth() / (float) cropped.getHeight(), 0.05);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        // CropActivity finishes itself once it has handed on the crop.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingFileLeavesTheCropFrameHidden() {
        CropActivity activity = start(new File("/nonexistent/picture.jpg").getPath());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
    }
}
