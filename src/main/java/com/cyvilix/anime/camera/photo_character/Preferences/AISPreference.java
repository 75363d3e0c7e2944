/*
 * Keeps a singleton tied to a directory under the app's external files dir, where each key is a
 * file named key plus ".txt". getInstance refreshes the shared static context and recreates the
 * directory on every call. The other methods turn bitmaps into PNG bytes and back, and delete key
 * files one at a time or all at once.
 */
package com.cyvilix.anime.camera.photo_character.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {
    static AISPreference aisPreference;
    private static Context context;
    static File prefFile;

    /**
     * Public, so a direct call also overwrites the static context and prefFile used by the
     * singleton; mkdirs does nothing when the directory already exists.
     */
    public AISPreference(Context context) {
        AISPreference.context = context;
        File dir = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        AISPreference.prefFile = dir;
        dir.mkdirs();
    }

    /**
     * The context is replaced even when the instance already exists, and the directory is
     * re-created each call, so it reappears if it was deleted since.
     */
    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }
        prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
        return aisPreference;
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect on the bytes.
     */
    public byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Returns null for null input; decodeByteArray itself yields null when the bytes are not a
     * decodable image.
     */
    public Bitmap deserializeBitmap(byte[] bytes) {
        if (bytes != null) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }

    /**
     * Each key maps to one file, e.g. remove("a", "b") deletes a.txt and b.txt; keys with no file
     * are skipped.
     */
    public void remove(String... keys) {
        for (String key : keys) {
            File file = new File(prefFile, key + ".txt");
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void clear() {
        // Relies on the directory existing; listFiles returns null when prefFile is not a readable
        // directory.
        for (File file : prefFile.listFiles()) {
            file.delete();
        }
    }
}
