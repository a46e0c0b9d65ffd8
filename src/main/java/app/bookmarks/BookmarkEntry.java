package app.bookmarks;

/**
 * A site link of the links home; the same shape as HistoryEntry.
 */
public class BookmarkEntry extends HistoryEntry {
    public BookmarkEntry(String title, String website, String image) {
        super(title, website, image);
    }
}
