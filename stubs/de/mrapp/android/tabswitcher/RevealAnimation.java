// Stand-in for the ChromeLikeTabSwitcher library (de.mrapp.android.tabswitcher), not served by the registry: only the members the app calls.
package de.mrapp.android.tabswitcher;

public class RevealAnimation extends Animation {
    public static class Builder {
        public Builder setX(float x) {
            return this;
        }

        public Builder setY(float y) {
            return this;
        }

        public RevealAnimation create() {
            return new RevealAnimation();
        }
    }
}
