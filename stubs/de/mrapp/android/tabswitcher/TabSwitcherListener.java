// Stand-in for the ChromeLikeTabSwitcher library (de.mrapp.android.tabswitcher), not served by the registry: only the members the app calls.
package de.mrapp.android.tabswitcher;

public interface TabSwitcherListener {
    void onSwitcherShown(TabSwitcher tabSwitcher);

    void onSwitcherHidden(TabSwitcher tabSwitcher);

    void onSelectionChanged(TabSwitcher tabSwitcher, int selectedTabIndex, Tab selectedTab);

    void onTabAdded(TabSwitcher tabSwitcher, int index, Tab tab, Animation animation);

    void onTabRemoved(TabSwitcher tabSwitcher, int index, Tab tab, Animation animation);
}
