/*
 * The constructor wraps the context in the Material theme overlay, applies an XML buttonTint when
 * one is given and records the useMaterialThemeColors flag. On attach, if that flag is set and no
 * tint is in place, a four-state tint list is built from the theme's activated, on-surface and
 * surface colors and cached for reuse. setUseMaterialThemeColors can apply or clear that tint at
 * any time.
 */
package ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import app.drawables.attr;
import app.drawables.style;
import app.drawables.styleable;

/**
 * Radio button that can tint its button with colors taken from the Material theme.
 */
public class MaterialRadioButton extends AppCompatRadioButton {
    private static final int DEFAULT_STYLE = style.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * Rows pair with the colors array by index: enabled and checked, enabled and unchecked,
     * disabled and checked, disabled and unchecked. A negative id means that state must be absent.
     */
    private static final int[][] TINT_STATES = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    /**
     * Built once and reused, so theme changes after the first build do not refresh it.
     */
    private ColorStateList materialTintList;
    private boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        // Uses the theme's radioButtonStyle attribute as the source of default values.
        this(context, attrs, attr.radioButtonStyle);
    }

    public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, DEFAULT_STYLE), attrs, defStyleAttr);

        // getContext returns the wrapped, themed context, so the attributes below resolve against
        // the overlay.
        Context themedContext = getContext();

        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(
                themedContext, attrs, styleable.MaterialRadioButton, defStyleAttr, DEFAULT_STYLE);

        if (attributes.hasValue(styleable.MaterialRadioButton_buttonTint)) {
            ColorStateList buttonTintList =
                    MaterialResources.getColorStateList(
                            themedContext,
                            attributes,
                            styleable.MaterialRadioButton_buttonTint);
            CompoundButtonCompat.setButtonTintList(this, buttonTintList);
        }

        useMaterialThemeColors =
                attributes.getBoolean(styleable.MaterialRadioButton_useMaterialThemeColors, false);

        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList != null) {
            return materialTintList;
        }

        int colorControlActivated = MaterialColors.getColor(this, attr.colorControlActivated);
        int colorOnSurface = MaterialColors.getColor(this, attr.colorOnSurface);
        int colorSurface = MaterialColors.getColor(this, attr.colorSurface);

        int[][] states = TINT_STATES;
        int[] colors = new int[states.length];
        // layer draws the second color over colorSurface at the given alpha. At 1 the checked
        // color is fully the activated color, 0.54 gives unchecked enabled buttons about half
        // on-surface strength, and both disabled states use 0.38.
        colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
        colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
        colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
        colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
        materialTintList = new ColorStateList(states, colors);

        return materialTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint set from XML or code takes precedence; theme colors are applied only when no tint
        // is set.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Sets whether to use Material Theme colors for the button tinting.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false clears any button tint, including one set from XML.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
