/*
 * Middle level of ResponseModel, holding the post itself as shortcode_media.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.other.mymodel;

public class Graphql {
    private ShortcodeMedia shortcode_media;

    public ShortcodeMedia getShortcode_media() {
        return shortcode_media;
    }
}
