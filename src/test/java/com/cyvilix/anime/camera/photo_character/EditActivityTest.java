/*
 * Runs EditActivity under Robolectric with native graphics on a white picture of a chosen size.
 * Categories are tapped through the menu and stickers through the page grid. The tests check the
 * saved PNG's size and pixels, and which folder a page shows, including after the activity is
 * recreated.
 */
package com.cyvilix.anime.camera.photo_character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.cyvilix.anime.camera.photo_character.activity.BaseActivity;
import com.cyvilix.anime.camera.photo_character.activity.EditActivity;
import com.cyvilix.anime.camera.photo_character.activity.SaveActivity;
import com.cyvilix.anime.camera.photo_character.adapter.stickerItemsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    private static ActivityController<EditActivity> start(int width, int height) {
        Bitmap crop = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        crop.eraseColor(Color.WHITE);
        // This must be set before the build, because onCreate copies this bitmap.
        BaseActivity.setFinalCropedImage(crop);
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Taps a category in the menu and returns the grid of the page it shows. */
    private static GridView chooseCategory(EditActivity activity, int position) {
        RecyclerView menu = activity.findViewById(R.id.stickersMenu);
        menu.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For a page that is already added, instantiateItem returns the existing fragment from the
        // fragment manager, so this is the page on screen.
        Fragment page = (Fragment) ((FragmentPagerAdapter) activity.viewPager.getAdapter())
                .instantiateItem(activity.viewPager, activity.viewPager.getCurrentItem());
        return page.getView().findViewById(R.id.hl_stickers);
    }

    @Test
    public void tappedStickersGoOnThePictureAndSaveOpensTheShareScreen() {
        EditActivity activity = start(300, 240).get();
        assertEquals(View.INVISIBLE, activity.viewPager.getVisibility());
        GridView grid = chooseCategory(activity, 0);
        assertEquals(View.VISIBLE, activity.viewPager.getVisibility());
        // Each item click adds one sticker: the first to cell 0 and the second to cell 1, each
        // cell being 100x80 here. The points (50, 40) and (150, 40) checked below are the centres
        // of those two cells.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);

        activity.findViewById(R.id.saveBtn).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(next.getStringExtra("picture_path"));
        // The saved size equals the crop size, since stickers are drawn into the picture without
        // resizing it.
        assertEquals(300, saved.getWidth());
        assertEquals(240, saved.getHeight());
        // the first sticker in the top left cell, the second beside it, and the rest untouched
        assertNotEquals(Color.WHITE, saved.getPixel(50, 40));
        assertNotEquals(Color.WHITE, saved.getPixel(150, 40));
        // (250, 200) is the centre of cell 8 at the bottom right, which no sticker reached.
        assertEquals(Color.WHITE, saved.getPixel(250, 200));
    }

    @Test
    public void aCategoryTapShowsThatFoldersStickersAlsoAfterTheScreenIsRecreated() throws Exception {
        ActivityController<EditActivity> controller = start(90, 90);
        EditActivity activity = controller.get();
        // Position 4 is the fifth menu entry, so the page should show the folder named by
        // R.string.sticker_5.
        stickerItemsAdapter stickers = (stickerItemsAdapter) chooseCategory(activity, 4).getAdapter();
        assertEquals(4, activity.viewPager.getCurrentItem());
        assertEquals(activity.getString(R.string.sticker_5), stickers.getPath());
        // The adapter's list must match the asset listing of that folder, in the same order.
        assertEquals(Arrays.asList(activity.getAssets().list("sticker_5")), stickers.getList());

        // as after a rotation: the pages come back from the saved state
        EditActivity recreated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        stickers = (stickerItemsAdapter) chooseCategory(recreated, 4).getAdapter();
        assertEquals(activity.getString(R.string.sticker_5), stickers.getPath());
    }
}
