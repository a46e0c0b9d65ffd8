package adapters;

/**
 * The image paths GBV_PicActivity pages through, set before it starts (no screen of the app starts it).
 */
public class ImageList {
    public static String[] paths = new String[0];
}
