/*
 * Callback fired when an item in a stickers menu is tapped.
 */
package com.cyvilix.anime.camera.photo_character.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    void onItemClick(View view, int position);
}
