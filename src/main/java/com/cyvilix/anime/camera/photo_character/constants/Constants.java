package com.cyvilix.anime.camera.photo_character.constants;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
    /** For the picture to crop: full colour, turned as its EXIF data says. */
    public static final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    /** For the sticker thumbnails in the lists, kept in memory while scrolling. */
    public static final DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();
}
