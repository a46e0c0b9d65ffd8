package com.music.gbwhatsapp.gblatestversion.AppContent.other.mymodel;

/** Root of a post's "?__a=1" JSON. */
public class ResponseModel {
    private Graphql graphql;

    public Graphql getGraphql() {
        return graphql;
    }
}
