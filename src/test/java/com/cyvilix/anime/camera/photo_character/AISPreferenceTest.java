/*
 * Tests AISPreference under Robolectric with native graphics, so bitmaps hold real pixels and real
 * PNG encoding. Bitmaps must survive a round trip through bytes, and remove and clear must delete
 * files in the preference folder.
 */
package com.cyvilix.anime.camera.photo_character;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.cyvilix.anime.camera.photo_character.Preferences.AISPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AISPreferenceTest {

    @Test
    public void bitmapsGoToPngBytesAndBack() {
        AISPreference preference = AISPreference.getInstance(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(3, 2, Color.RED);
        byte[] bytes = preference.serializeBitmap(bitmap);
        // The first four bytes are the PNG file signature.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(bytes, 4));
        Bitmap back = preference.deserializeBitmap(bytes);
        assertEquals(7, back.getWidth());
        assertEquals(Color.RED, back.getPixel(3, 2));
        // A null byte array gives null rather than an exception.
        assertNull(preference.deserializeBitmap(null));
    }

    @Test
    public void removeDeletesTheKeysFilesAndClearEmptiesTheFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AISPreference preference = AISPreference.getInstance(app);
        // Each key is stored as the key plus .txt in this folder. createNewFile needs the folder
        // to exist already, so the test relies on getInstance having created it.
        File folder = new File(app.getExternalFilesDir(null), "aisPreferece");
        assertTrue(new File(folder, "a.txt").createNewFile());
        assertTrue(new File(folder, "b.txt").createNewFile());

        // The key missing has no file and is passed over without error, while a is deleted and b
        // stays.
        preference.remove("a", "missing");
        assertFalse(new File(folder, "a.txt").exists());
        assertTrue(new File(folder, "b.txt").exists());
        preference.clear();
        assertEquals(0, folder.list().length);
    }
}
