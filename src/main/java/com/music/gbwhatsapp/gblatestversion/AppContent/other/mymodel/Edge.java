/*
 * One entry of EdgeSidecarToChildren's edges, holding its item in node.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.other.mymodel;

public class Edge {
    private ShortcodeMedia node;

    public ShortcodeMedia getNode() {
        return node;
    }
}
