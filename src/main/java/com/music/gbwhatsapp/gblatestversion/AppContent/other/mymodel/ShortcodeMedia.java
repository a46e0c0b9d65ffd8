package com.music.gbwhatsapp.gblatestversion.AppContent.other.mymodel;

/** A post, or one item (node) of a multi-item post. */
public class ShortcodeMedia {
    private boolean is_video;
    private String video_url;
    private EdgeSidecarToChildren edge_sidecar_to_children;

    public boolean isIs_video() {
        return is_video;
    }

    public String getVideo_url() {
        return video_url;
    }

    public EdgeSidecarToChildren getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }
}
