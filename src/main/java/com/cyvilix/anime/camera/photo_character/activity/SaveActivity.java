/*
 * Shows a picture whose file path arrives in the "picture_path" intent extra and lets the user
 * share it, post it to one target app, rate the app or return to MainActivity. onCreate decodes
 * the file into the bitmap field, which every share path then reads. Before sharing, the bitmap is
 * inserted into the MediaStore and the resulting content URI is sent. Both the on-screen back
 * control and the system back key go through showdialog. That method chooses between an
 * interstitial, the rate dialog or MainActivity, using the static rate_type and the
 * is_return_to_activity flag that onPause sets.
 */
package com.cyvilix.anime.camera.photo_character.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.cyvilix.anime.camera.photo_character.Preferences.CameraSc;
import com.cyvilix.anime.camera.photo_character.R;
import com.cyvilix.anime.camera.photo_character.app.Ads;
import com.cyvilix.anime.camera.photo_character.app.CalledClass;
import com.cyvilix.anime.camera.photo_character.permission.PermissionUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class SaveActivity extends BaseActivity {
    LinearLayout noAds;
    Bitmap bitmap;
    ImageView picture;
    /**
     * Set by onPause; once true, showdialog skips the rate dialog and goes straight to
     * MainActivity.
     */
    private Boolean is_return_to_activity = false;
    private Boolean is_ads_loaded = false;
    private Ads ads;
    LinearLayout ads_banner;
    private InterstitialAd mInterstitialAd;
    /**
     * Static, so the value is shared by every instance and survives this activity being finished;
     * showdialog treats -1 as a one-shot request for the interstitial path.
     */
    public static int rate_type = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        checkForConsent(SaveActivity.this, 0, null);

        picture = findViewById(R.id.picture);

        Intent i = getIntent();

        ads = new Ads(SaveActivity.this);
        noAds = findViewById(R.id.no_ads);
        ads_banner = findViewById(R.id.ads_banner);
        // The network is checked only once, at creation, so the banner and no-ads views keep this
        // choice even if connectivity changes later.
        if (isNetworkConnected()) {
            noAds.setVisibility(View.GONE);
            ads_banner.setVisibility(View.VISIBLE);
        } else {
            noAds.setVisibility(View.VISIBLE);
            ads_banner.setVisibility(View.GONE);
        }
        // The view stays without an image when the file is missing or cannot be decoded, because
        // setImage then returns null.
        bitmap = setImage(i.getStringExtra("picture_path"));
        if (bitmap != null) {
            picture.setImageBitmap(bitmap);
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Returns true whenever the system reports an active network.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * A null URI, for example from a failed MediaStore insert, does nothing; the read-permission
     * flag lets the chosen app open the content URI.
     */
    private void shareImage(Uri uri) {
        if (uri != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share Image Using"));
        }
    }

    /**
     * Builds and loads a new interstitial on every call and shows it as soon as it loads. A failed
     * load is tried once more from inside the listener.
     */
    public void showInterstitialAd() {
        mInterstitialAd = new InterstitialAd(SaveActivity.this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            private boolean retried = false;

            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            public void onAdFailedToLoad(int errorCode) {
                if (!retried) {
                    retried = true;
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }

            public void onAdClosed() {
            }

            public void onAdLeftApplication() {
            }

            public void onAdOpened() {
            }
        });
    }


    /**
     * Each call adds a new entry titled "Image" to the device image collection, so sharing twice
     * creates two gallery copies; returns null when the insert yields no path.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Image", null);

        if (path == null || path.isEmpty()) {
            return null;
        }
        return Uri.parse(path);
    }

    /**
     * Decodes at full resolution; returns null when the file does not exist, and decodeFile itself
     * gives null for data it cannot decode.
     */
    private Bitmap setImage(String path) {
        File fPath = new File(path);
        if (fPath.exists()) {
            return BitmapFactory.decodeFile(fPath.getAbsolutePath());
        }
        return null;
    }


    /**
     * Routes the on-screen back control through the same decision as the system back key.
     */
    public void back(View view) {
        showdialog();
    }


    @Override
    public void onBackPressed() {
        showdialog();
    }


    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, together with the camera and permission
        // checks.
        MobileAds.initialize(SaveActivity.this, "YOUR_ADMOB_APP_ID");
        CameraSc.cameraAllowed(SaveActivity.this);
        Log.e(getClass().getSimpleName(), "onResume()");
        PermissionUtils.verifyPermission(SaveActivity.this);
        mTypeBanner = 0;
    }

    public void onPause() {
        super.onPause();
        // While is_ads_loaded is false, any pause sets is_return_to_activity. After that,
        // showdialog no longer offers the rate dialog, and back goes to MainActivity.
        if (!is_ads_loaded) {
            is_return_to_activity = true;
        }
    }

    /**
     * Picks one of three exits. For example, with rate_type 1 and no pause since creation, the
     * rate dialog is shown; after any pause, MainActivity opens and this activity finishes.
     */
    private void showdialog() {
        if (rate_type == -1) {
            // Reset before showing, so the next back press takes the normal branch instead of
            // another interstitial.
            rate_type = 1;
            ads.showInterstitial(MainActivity.class);
        } else {
            if (!is_return_to_activity) {
                try {
                    CalledClass.showRateMe(SaveActivity.this);
                } catch (Exception e) {
                    Intent intent = new Intent(SaveActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            } else {
                startActivity(new Intent(SaveActivity.this, MainActivity.class));
                finish();
            }
        }
    }

    public void instagram(View view) {
        // A launch intent exists only when the target package is installed; otherwise the store
        // page is opened instead.
        if (getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
            if (bitmap != null) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setPackage("com.instagram.android");
                // getImageUri may return null here, and the intent is then sent with a null
                // stream.
                share.putExtra(Intent.EXTRA_STREAM, getImageUri(getApplicationContext(), bitmap));
                share.setType("image/jpeg");
                startActivity(share);
            }
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=" + "com.instagram.android"));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                        + "com.instagram.android"));
                startActivity(intent);
            }
        }
    }

    /**
     * Dispatches clicks by view id; ids not listed here are ignored.
     */
    public void myActions(View v) {
        switch (v.getId()) {
            case R.id.activity_save_home_img:
                startActivity(new Intent(SaveActivity.this, MainActivity.class));
                // finish runs before the interstitial call, so the ad is requested while this
                // activity is closing.
                finish();
                ads.showInterstitial();
                break;
            case R.id.activity_save_back_img:
                // Unlike back and onBackPressed, this closes directly without going through
                // showdialog.
                finish();
                break;
            case R.id.activity_save_save_content_imageV:
                // This branch shows the saved message and starts an interstitial; the method
                // writes no file itself.
                Toast.makeText(this, getResources().getString(R.string.picture_saved), Toast.LENGTH_SHORT).show();
                showInterstitialAd();
                break;
            case R.id.activity_save_share_content_imageV:
                if (bitmap != null) {
                    shareImage(getImageUri(SaveActivity.this, bitmap));
                }
                break;
            case R.id.activity_save_rate_app_imageV:
                try {
                    CalledClass.showRateMe(SaveActivity.this);
                } catch (Exception e) {
                }
                break;
            case R.id.instagram_btn:
                instagram(v);
                break;
        }
    }


}
