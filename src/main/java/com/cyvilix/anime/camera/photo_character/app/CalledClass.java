/*
 * Shows a two-button dialog on the given activity that asks for a rating. The rate button opens
 * the store page for the app's own package. The home button returns to MainActivity and closes the
 * calling activity.
 */
package com.cyvilix.anime.camera.photo_character.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.cyvilix.anime.camera.photo_character.activity.MainActivity;

public class CalledClass {

    /**
     * Asks for a rating: rate opens this app's store page, home goes back to MainActivity.
     */
    public static void showRateMe(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String id = activity.getPackageName();
                        try {
                            // The market scheme opens the store app. If no app handles it,
                            // ActivityNotFoundException leads to the store's web page for the same
                            // package id.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
                        } catch (ActivityNotFoundException anfe) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
                        }
                    }
                })
                .setNegativeButton("Home", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        // Finishing the caller keeps the back key in MainActivity from returning
                        // to it.
                        activity.finish();
                    }
                })
                .show();
    }
}
