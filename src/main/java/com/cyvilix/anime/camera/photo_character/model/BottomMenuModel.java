/*
 * An immutable menu entry: a numeric id used for dispatch, the drawable resource id of its icon,
 * and the label shown with it.
 */
package com.cyvilix.anime.camera.photo_character.model;

public class BottomMenuModel {
    private final int itemId;
    private final int image;
    private final String title;

    public BottomMenuModel(int itemId, int image, String title) {
        this.itemId = itemId;
        this.image = image;
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
