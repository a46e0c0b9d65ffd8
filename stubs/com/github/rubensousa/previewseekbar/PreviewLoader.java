package com.github.rubensousa.previewseekbar;

/**
 * Stand-in for the PreviewSeekBar library's PreviewLoader (not served by the registry).
 */
public interface PreviewLoader {
    void loadPreview(long currentPosition, long max);
}
