/*
 * Callback contract for a smoothing/whitening editor reporting slider values and edit start/end.
 */
package com.cyvilix.anime.camera.photo_character.Interface;

public interface SmoothImageFragmentListener {
    void onWhiteChanged(float WhiteValue);
    void onSmoothChanged(float SmoothValue);
    void OnEditCompleted();
    void onEditStarted();
}
