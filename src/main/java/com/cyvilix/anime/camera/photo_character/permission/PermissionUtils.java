/*
 * Requests the read and write storage permissions for an activity, asking only for those not yet
 * granted.
 */
package com.cyvilix.anime.camera.photo_character.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * This code comes back with the result in the activity's onRequestPermissionsResult, where it
     * tells this request apart from others.
     */
    public static final int REQUEST_STORAGE = 1;
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Asks for the storage permissions that saving and sharing need and that are not granted yet.
     */
    public static void verifyPermission(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When both permissions are already granted, no request is made at all, which
        // SaveActivityTest checks.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_STORAGE);
        }
    }
}
