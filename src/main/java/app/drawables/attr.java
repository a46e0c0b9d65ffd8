package app.drawables;

import com.music.gbwhatsapp.gblatestversion.R;

/**
 * The theme attribute ids MaterialRadioButton reads, as the merged resources number them.
 */
public final class attr {
    public static final int radioButtonStyle = R.attr.radioButtonStyle;
    public static final int colorControlActivated = R.attr.colorControlActivated;
    public static final int colorOnSurface = R.attr.colorOnSurface;
    public static final int colorSurface = R.attr.colorSurface;
}
