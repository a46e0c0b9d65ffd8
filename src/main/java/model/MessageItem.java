package model;

/**
 * One status of a category, as listed by GBV_MainListview.
 */
public class MessageItem {
    private int categoryId;
    private String text;
    private int position;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
