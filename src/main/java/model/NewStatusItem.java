/*
 * A mutable holder filled through setters. categoryId and favorite can be set but have no getter,
 * so only id and text are read back.
 */
package model;

/**
 * One row of English_newstatus, as paged by GBV_FragmentPagerSupport.
 */
public class NewStatusItem {
    private int id;
    private String text;
    private int categoryId;
    private int favorite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
}
