// Stand-in for the ChromeLikeTabSwitcher library (de.mrapp.android.tabswitcher), not served by the registry: only the members the app calls.
package de.mrapp.android.tabswitcher;

public class PullDownGesture extends DragGesture {
    public static class Builder extends DragGesture.Builder<PullDownGesture> {
        @Override
        public PullDownGesture create() {
            PullDownGesture gesture = new PullDownGesture();
            gesture.touchableArea = touchableArea;
            return gesture;
        }
    }
}
