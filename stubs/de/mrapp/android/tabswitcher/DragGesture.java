// Stand-in for the ChromeLikeTabSwitcher library (de.mrapp.android.tabswitcher), not served by the registry: only the members the app calls.
package de.mrapp.android.tabswitcher;

import android.graphics.RectF;

public abstract class DragGesture {
    RectF touchableArea;

    public abstract static class Builder<G extends DragGesture> {
        RectF touchableArea;

        public Builder<G> setTouchableArea(RectF touchableArea) {
            this.touchableArea = touchableArea;
            return this;
        }

        public abstract G create();
    }
}
