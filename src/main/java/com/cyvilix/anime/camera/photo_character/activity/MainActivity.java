package com.cyvilix.anime.camera.photo_character.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cyvilix.anime.camera.photo_character.R;

/**
 * The launcher: opens the gallery at start, and again from its button, and opens the picked
 * picture in CropActivity.
 */
public class MainActivity extends AppCompatActivity {
    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.galleryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
        if (savedInstanceState == null) {
            pickImage();
        }
    }

    private void pickImage() {
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        startActivityForResult(pick, PICK_IMAGE);
    }

    /**
     * CropActivity takes a content uri as it is and a file by its path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            Intent crop = new Intent(this, CropActivity.class);
            crop.putExtra("imageuri", "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
            startActivity(crop);
        }
    }
}
