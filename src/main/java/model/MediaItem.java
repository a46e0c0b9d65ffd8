package model;

/**
 * A media file on the device, known by its path (one row of the media store).
 */
public class MediaItem {
    private String path = "";
    private String name;
    private String size;
    private float score;
    private boolean selected;
    private boolean longPressed;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name the rows show: the same value as the name. */
    public String getTitle() {
        return name;
    }

    /** Name of the folder holding the file. */
    public String getFolderName() {
        java.io.File parent = new java.io.File(path).getParentFile();
        return parent == null ? "" : parent.getName();
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLongPressed() {
        return longPressed;
    }

    public void setLongPressed(boolean longPressed) {
        this.longPressed = longPressed;
    }
}
