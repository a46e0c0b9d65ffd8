package com.music.gbwhatsapp.gblatestversion.AppContent.other.mymodel;

import java.util.List;

/** The items of a multi-item post. */
public class EdgeSidecarToChildren {
    private List<Edge> edges;

    public List<Edge> getEdges() {
        return edges;
    }
}
