/*
 * Checks the running app's package name, lowercased, against a required length and three text
 * fragments stored as Base64. Any mismatch finishes the calling Activity.
 */
package com.cyvilix.anime.camera.photo_character.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {
    // Closes the activity when the package name does not match the expected one
    public static void cameraAllowed(Context context) {
        byte[] firstPart = Base64.decode("b20ubWFuZ2EuYQ==", 0);
        byte[] secondPart = Base64.decode("aW1lLmNhbWVyYQ==", 0);
        byte[] thirdPart = Base64.decode("YS5waG90b19jaGFyYWN0ZXI=", 0);
        String packageName = context.getPackageName().toLowerCase(Locale.getDefault());
        // All four conditions must hold to keep running; the context is cast to Activity only when
        // a check fails, so a non-Activity context throws at that point.
        if (packageName.length() != Integer.valueOf(new String(Base64.decode("Mzg=", 0))).intValue() || !packageName.contains(new String(thirdPart).toLowerCase(Locale.getDefault())) || !packageName.contains(new String(firstPart).toLowerCase(Locale.getDefault())) || !packageName.contains(new String(secondPart).toLowerCase(Locale.getDefault()))) {
            ((Activity) context).finish();
        }
    }
}
