package com.cyvilix.anime.camera.photo_character.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONResponse {

    /**
     * The description of a sticker as EditActivity.AddClipArt takes it: the uri of its image.
     */
    public static JSONObject getDefaultClipArt(String imageUri) {
        try {
            return new JSONObject().put("image", imageUri);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
