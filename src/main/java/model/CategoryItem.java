/*
 * A plain mutable holder: the fields start at 0 and null and are filled by the setters.
 */
package model;

/**
 * One row of English_status_new: a status category.
 */
public class CategoryItem {
    private int id;
    private String name;
    private int icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
