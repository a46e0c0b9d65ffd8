// Stand-in for the ChromeLikeTabSwitcher library (de.mrapp.android.tabswitcher), not served by the registry: only the members the app calls.
package de.mrapp.android.tabswitcher;

public abstract class AbstractState {
    private final Tab tab;

    public AbstractState(Tab tab) {
        this.tab = tab;
    }

    public final Tab getTab() {
        return tab;
    }
}
