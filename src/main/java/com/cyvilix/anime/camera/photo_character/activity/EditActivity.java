/*
 * Puts stickers on a mutable copy of the cropped picture and saves the result for SaveActivity.
 * onCreate copies the bitmap held by BaseActivity, so setFinalCropedImage must run before this
 * screen starts. The asset folders under "sticker" become a horizontal category menu. The first
 * tap on a category builds the sticker pager, and every tap moves the pager to that position.
 * Stickers chosen on a page come back through AddClipArt, which draws onto the same copy that save
 * later writes as a PNG.
 */
package com.cyvilix.anime.camera.photo_character.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyvilix.anime.camera.photo_character.Interface.stickersMenuItemClickListener;
import com.cyvilix.anime.camera.photo_character.R;
import com.cyvilix.anime.camera.photo_character.activity.fragment.stikcersFragment;
import com.cyvilix.anime.camera.photo_character.adapter.StickersMenuAdapter;
import com.cyvilix.anime.camera.photo_character.constants.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Puts stickers on the picture that CropActivity handed on, and saves the result for SaveActivity.
 */
public class EditActivity extends BaseActivity {
    /**
     * The pager always has nine pages, whatever number of folders the asset listing returns.
     */
    private static final int CATEGORIES = 9;
    /** Hidden until a category is chosen; the sticker page shows it. */
    public ViewPager viewPager;
    private ImageView editImage;
    private Bitmap edited;
    /**
     * Counts the stickers drawn so far. Its remainder by 9 picks the next grid cell, so the tenth
     * sticker goes back to the top left.
     */
    private int stickerCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        editImage = findViewById(R.id.editImage);
        viewPager = findViewById(R.id.viewPager);
        // copy with true gives a mutable bitmap, which a Canvas needs in order to draw on it, and
        // it leaves the shared bitmap in BaseActivity untouched. If the shared bitmap is null,
        // this line throws.
        edited = getFinalCropedImage().copy(Bitmap.Config.ARGB_8888, true);
        editImage.setImageBitmap(edited);

        String[] categories;
        try {
            categories = getAssets().list("sticker");
        } catch (IOException e) {
            // An asset folder that can't be read leaves the menu empty instead of failing the
            // screen.
            categories = new String[0];
        }
        // Sorting fixes the menu positions, and each position becomes a pager page. Names compare
        // character by character, so a name ending in 10 sorts before one ending in 2.
        Arrays.sort(categories);
        RecyclerView stickersMenu = findViewById(R.id.stickersMenu);
        stickersMenu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickersMenu.setAdapter(new StickersMenuAdapter(this, Arrays.asList(categories), new stickersMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The pages are made on the first choice, so the pager stays hidden until then.
                if (viewPager.getAdapter() == null) {
                    viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int page) {
                            return new stikcersFragment(page);
                        }

                        @Override
                        public int getCount() {
                            return CATEGORIES;
                        }
                    });
                }
                // This runs after the adapter is set, so the first tap already lands on the tapped
                // page.
                viewPager.setCurrentItem(position);
            }
        }));

        findViewById(R.id.saveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Draws the sticker onto the picture: stickers take the cells of a 3x3 grid in turn, each
     * fitted into its cell.
     */
    public void AddClipArt(JSONObject clipArt) {
        Bitmap sticker = ImageLoader.getInstance().loadImageSync(clipArt.optString("image"), Constants.optionsadapter);
        if (sticker == null) {
            // An image that fails to load draws nothing. Because this returns before the counter
            // moves, the failed image does not use up a cell.
            return;
        }
        // Cells come from integer division. For a 300x240 picture each cell is 100x80, and with a
        // width of 301 the last 1-pixel column lies outside every cell.
        int cellWidth = edited.getWidth() / 3;
        int cellHeight = edited.getHeight() / 3;
        int cell = stickerCount++ % 9;
        // The smaller factor fits the whole sticker while keeping its aspect. A 200x100 sticker in
        // a 100x80 cell gets min(0.5, 0.8) = 0.5 and is drawn at 100x50, anchored at the cell's
        // top left.
        float scale = Math.min(cellWidth / (float) sticker.getWidth(), cellHeight / (float) sticker.getHeight());
        // Cells run row by row. In the 300x240 example, cell 1 starts at left 100, top 0, and cell
        // 3 starts the second row at left 0, top 80.
        float left = cell % 3 * cellWidth;
        float top = cell / 3 * cellHeight;
        RectF target = new RectF(left, top, left + sticker.getWidth() * scale, top + sticker.getHeight() * scale);
        new Canvas(edited).drawBitmap(sticker, null, target, null);
        // The view holds this same bitmap object, so it must be told to redraw the changed pixels.
        editImage.invalidate();
    }

    private void save() {
        // The time in milliseconds keeps file names apart between saves. The folder is the app's
        // own pictures folder.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            edited.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "The picture could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, SaveActivity.class);
        intent.putExtra("picture_path", file.getAbsolutePath());
        startActivity(intent);
    }
}
