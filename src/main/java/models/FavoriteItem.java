package models;

/**
 * A favourite page: its title, URL and the favicon file name under files/.thumbs.
 */
public class FavoriteItem {
    private final int id;
    private final String title;
    private final String url;
    private final String icon;
    private final int position;
    private final int type;

    public FavoriteItem(int id, String title, String url, String icon, int position, int type) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.icon = icon;
        this.position = position;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }
}
