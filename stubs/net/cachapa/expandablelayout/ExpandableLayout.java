package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the ExpandableLayout library (not served by the registry): toggle() shows or hides
 * the layout at once and reports the new state (fraction 1 = expanded, 0 = collapsed).
 */
public class ExpandableLayout extends FrameLayout {
    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        boolean expand = getVisibility() != View.VISIBLE;
        setVisibility(expand ? View.VISIBLE : View.GONE);
        if (listener != null) listener.onExpansionUpdate(expand ? 1f : 0f, expand ? 3 : 0);
    }
}
