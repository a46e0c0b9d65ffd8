// Stand-in for the ChromeLikeTabSwitcher library (de.mrapp.android.tabswitcher), not served by the registry: only the members the app calls.
package de.mrapp.android.tabswitcher;

public class PeekAnimation extends Animation {
    public static class Builder {
        public Builder setX(float x) {
            return this;
        }

        public PeekAnimation create() {
            return new PeekAnimation();
        }
    }
}
