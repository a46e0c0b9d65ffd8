/*
 * Exposes the app's resource id for the Material radio button widget style under a fixed name.
 */
package app.drawables;

import com.music.gbwhatsapp.gblatestversion.R;

/**
 * The style ids MaterialRadioButton reads.
 */
public final class style {
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
}
