package app.bookmarks;

/**
 * One stored site: a title, its website URL and an image (a file name under .thumbs or a resource
 * name such as "drawable/browsericon"). getUrl and getThumbnail/getIcon read the same fields as
 * getWebsite and getImage.
 */
public class HistoryEntry {
    private String title;
    private String website;
    private String image;

    public HistoryEntry(String title, String website, String image) {
        this.title = title;
        this.website = website;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return website;
    }

    public String getThumbnail() {
        return image;
    }

    public String getIcon() {
        return image;
    }
}
