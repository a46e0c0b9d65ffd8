/*
 * Callback type with one no-argument method, onComplete.
 */
package com.music.gbwhatsapp.gblatestversion;

public interface PlaybackCallback {
    void onComplete();
}
