/*
 * Callback fired when an item in a bottom menu is tapped.
 */
package com.cyvilix.anime.camera.photo_character.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {
    void onItemClick(View view, int position);
}
