/*
 * Crop screen that loads the image named by the "imageuri" extra and fits it into the layout. A
 * horizontal menu lets the user choose a free or fixed crop aspect ratio. On save, the cropped
 * bitmap goes to BaseActivity's static holder, and EditActivity is launched through the
 * interstitial ad helper. onCreate must call initCrop first, because it builds the menu and
 * assigns imageLoader and the views that the rest of onCreate uses.
 */
package com.cyvilix.anime.camera.photo_character.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edmodo.cropper.CropImageView;
import com.cyvilix.anime.camera.photo_character.Interface.bottomMenuItemClickListener;
import com.cyvilix.anime.camera.photo_character.R;
import com.cyvilix.anime.camera.photo_character.adapter.BottomMenuAdapter;
import com.cyvilix.anime.camera.photo_character.app.Ads;
import com.cyvilix.anime.camera.photo_character.constants.Constants;
import com.cyvilix.anime.camera.photo_character.model.BottomMenuModel;
import com.cyvilix.anime.camera.photo_character.model.MenuLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivity extends AppCompatActivity {

    /**
     * Cropper view; its aspect-ratio settings are changed by the menu listener and its result is
     * read on save.
     */
    CropImageView iv_cropimage;
    ImageView btnSave,btnClose;
    Bitmap origBitmap;
    /**
     * main_layout supplies the available area, rl_cropresize is sized to the fitted image, and
     * rl_cropper_layout is shown once the image is placed.
     */
    RelativeLayout main_layout, rl_cropresize,rl_cropper_layout;
    private ImageLoader imageLoader;
    /**
     * Shared display options from Constants, used for both loadImageSync calls.
     */
    public DisplayImageOptions options = Constants.options;

    //Ad
    private Ads ads;

    LinearLayoutManager horizontalLayoutManager;
    private RecyclerView BottomMenuRecyclerView;
    private BottomMenuAdapter mbottomMenuAdapter;
    private RelativeLayout ration_16_9, ration_1_1,ration_3_2,ration_9_16,ration_free;
    /**
     * Backs the menu adapter; it starts empty and is filled in loadMenu after the adapter is
     * attached.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // Must come before imageLoader.init, since initCrop assigns imageLoader.
        initCrop();

        ads = new Ads(getApplicationContext());
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no crop available, the screen closes without opening the editor.
                if (iv_cropimage.getCroppedImage() == null) {
                    finish();
                    return;
                }
                // The crop is handed over through BaseActivity's static setter, not through the
                // intent.
                BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedImage());

                Intent i = new Intent(CropActivity.this, EditActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The EditActivity intent is handed to the ad helper rather than started directly
                // here.
                ads.showInterstitial(i);
                finish();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The extra must be present; a null string would throw at startsWith.
        String uriString = getIntent().getStringExtra("imageuri");
        if (uriString.startsWith("content://")) {
            origBitmap = imageLoader.loadImageSync(uriString, options);
        } else {
            origBitmap = imageLoader.loadImageSync("file://" + uriString, options);
        }

        setCropLayout(origBitmap);

    }

    private void setCropLayout(final Bitmap bitmap) {

        if(bitmap != null) {
            // Posted so that main_layout has been measured; before layout its width and height are
            // still zero.
            main_layout.post(new Runnable() {
                @Override
                public void run() {
                    int newWidth;
                    int newHeight;

                    // Fits the bitmap inside the layout and keeps its aspect ratio. For example,
                    // with a 1080x1920 layout and a 2000x1000 bitmap, 0.5625 > 2 is false, so
                    // width is 1080 and height is 1080*1000/2000 = 540.
                    if ((main_layout.getWidth()*1f / main_layout.getHeight()) > (bitmap.getWidth() * 1f / bitmap.getHeight())) {
                        newHeight = main_layout.getHeight();
                        // Integer arithmetic truncates, so the fitted side can be a pixel short of
                        // the exact ratio.
                        newWidth = newHeight * bitmap.getWidth() / bitmap.getHeight();
                    } else {
                        newWidth = main_layout.getWidth();
                        newHeight = newWidth * bitmap.getHeight() / bitmap.getWidth();
                    }

                    Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);

                    // The resize container is given exactly the fitted image size and centered, so
                    // the cropper frame matches the displayed bitmap.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(newWidth, newHeight);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                    rl_cropresize.setLayoutParams(layoutParams);

                    iv_cropimage.setImageBitmap(newBitmap);
                    rl_cropper_layout.setVisibility(View.VISIBLE);
                    rl_cropper_layout.bringToFront();

                }
            });
        }

    }

    public void initCrop() {

        // Uses findViewById, so it must run after setContentView.
        loadMenu();
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);
        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);
        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
        rl_cropresize = findViewById(R.id.rl_cropresize);
    }

    private Uri getImageUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        String str = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(str);
    }


    ////////////////////////Crop Menu\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    private void loadMenu() {
        // Supplies the crop menu entries added below.
        MenuLoad menuLoad = new MenuLoad(this);
        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager = new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);

        // Items are added after the adapter is set, so notifyDataSetChanged is needed for them to
        // appear.
        BottomMenuList.addAll(menuLoad.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();
    }

    ///////////////////////BottomMenu ItemClick \\\\\\\\\\\\\\\\\\\\\\\\
    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {

        @Override
        public void onItemClick(View view, final int position) {

            // Scrolls the tapped item to the middle. For example, with a 1080-wide list and a
            // 200-wide item, the offset is 540 - 100 = 440, so its left edge lands at 440 and its
            // center at 540.
            int childPosition = BottomMenuRecyclerView.getChildPosition(view);
            int childViewCenter = view.getWidth() / 2;
            int recyclerViewNewCenter = BottomMenuRecyclerView.getWidth() / 2;
            int offset = recyclerViewNewCenter - childViewCenter;
            horizontalLayoutManager.scrollToPositionWithOffset(childPosition, offset);

            // Chooses by the item's id, not its list position, so reordering the menu keeps each
            // ratio on its item; an id with no case leaves the cropper unchanged.
            switch (BottomMenuList.get(position).getItemId()){

                case 1:
                    // Id 1 removes the ratio lock so the crop box can be resized freely.
                    iv_cropimage.setFixedAspectRatio(false);
                    break;

                case 2:
                    iv_cropimage.setFixedAspectRatio(true);
                    // Ratios are given as width then height; fixed ratios also switch the lock
                    // back on, undoing id 1.
                    iv_cropimage.setAspectRatio(1,1);
                    break;

                case 3:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2,1);
                    break;

                case 4:
                    iv_cropimage.setFixedAspectRatio(true);
                    // Several ratios come in landscape/portrait pairs, such as 3:2 here and 2:3
                    // for id 5.
                    iv_cropimage.setAspectRatio(3,2);
                    break;

                case 5:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2,3);
                    break;

                case 6:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4,3);
                    break;

                case 7:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5,4);
                    break;

                case 8:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4,5);
                    break;

                case 9:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7,5);
                    break;

                case 10:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5,7);
                    break;

                case 11:
                    iv_cropimage.setFixedAspectRatio(true);
                    // Ids 11 and 12 give the 16:9 and 9:16 widescreen crops.
                    iv_cropimage.setAspectRatio(16,9);
                    break;

                case 12:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(9,16);
                    break;

            }
        }
    };
}
