package adapters;

/**
 * The image paths GBV_PicActivity pages through; set by its starter before it starts.
 */
public class ImageList {
    public static String[] paths = new String[0];
}
