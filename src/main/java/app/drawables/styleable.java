/*
 * Re-exports the generated MaterialRadioButton attribute array and the positions of its buttonTint
 * and useMaterialThemeColors entries, for reading a TypedArray.
 */
package app.drawables;

import com.music.gbwhatsapp.gblatestversion.R;

/**
 * The MaterialRadioButton styleable and its indexes.
 */
public final class styleable {
    public static final int[] MaterialRadioButton = R.styleable.MaterialRadioButton;
    public static final int MaterialRadioButton_buttonTint = R.styleable.MaterialRadioButton_buttonTint;
    public static final int MaterialRadioButton_useMaterialThemeColors = R.styleable.MaterialRadioButton_useMaterialThemeColors;
}
