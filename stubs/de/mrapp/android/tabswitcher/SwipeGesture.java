// Stand-in for the ChromeLikeTabSwitcher library (de.mrapp.android.tabswitcher), not served by the registry: only the members the app calls.
package de.mrapp.android.tabswitcher;

public class SwipeGesture extends DragGesture {
    public static class Builder extends DragGesture.Builder<SwipeGesture> {
        @Override
        public SwipeGesture create() {
            SwipeGesture gesture = new SwipeGesture();
            gesture.touchableArea = touchableArea;
            return gesture;
        }
    }
}
