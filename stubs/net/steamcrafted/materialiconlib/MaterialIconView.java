package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the Material icon library's MaterialIconView (not served by the registry): an
 * ImageView that keeps its layout image and names the chosen icon in its content description.
 */
public class MaterialIconView extends ImageView {
    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(MaterialDrawableBuilder.IconValue icon) {
        setContentDescription(icon.name());
    }
}
