package com.cyvilix.anime.camera.photo_character.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

/**
 * Holds the cropped picture between CropActivity and EditActivity, and the banner type of the
 * screens that show ads.
 */
public class BaseActivity extends AppCompatActivity {
    private static Bitmap finalCropedImage;
    public int mTypeBanner;

    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    public static Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }

    /**
     * No consent form can be shown without the ad service, so only the banner type is kept; a
     * null container leaves the banner to the layout.
     */
    public void checkForConsent(Activity activity, int typeBanner, LinearLayout bannerContainer) {
        mTypeBanner = typeBanner;
    }
}
