// Stand-in for the ChromeLikeTabSwitcher library (de.mrapp.android.tabswitcher), not served by the registry: only the members the app calls.
// It shows the selected tab's view (inflated and bound by the decorator) and keeps the tab list; it draws no switcher, toolbars, previews or gestures.
package de.mrapp.android.tabswitcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabSwitcher extends FrameLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private final Map<Tab, View> views = new HashMap<>();
    private final List<TabSwitcherListener> listeners = new ArrayList<>();
    private TabSwitcherDecorator decorator;
    private Tab selectedTab;
    private boolean switcherShown;

    public TabSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setupWithMenu(TabSwitcher tabSwitcher, OnClickListener listener) {
        Toolbar[] toolbars = tabSwitcher.getToolbars();
        if (toolbars != null) {
            for (Toolbar toolbar : toolbars) setupWithMenu(tabSwitcher, toolbar.getMenu(), listener);
        }
    }

    /** The menu items that carry an action view open the switcher. */
    public static void setupWithMenu(TabSwitcher tabSwitcher, Menu menu, OnClickListener listener) {
        for (int i = 0; i < menu.size(); i++) {
            View actionView = menu.getItem(i).getActionView();
            if (actionView != null) actionView.setOnClickListener(listener);
        }
    }

    public void setDecorator(TabSwitcherDecorator decorator) {
        this.decorator = decorator;
    }

    public void addListener(TabSwitcherListener listener) {
        listeners.add(listener);
    }

    public void clearSavedStatesWhenRemovingTabs(boolean clear) {
    }

    public void showToolbars(boolean show) {
    }

    /**
     * This stub always returns null, unlike the library, which gives the switcher's toolbars, so
     * the two-argument setupWithMenu wires no menu at all.
     */
    public Toolbar[] getToolbars() {
        return null;
    }

    public void setToolbarNavigationIcon(int icon, OnClickListener listener) {
    }

    public void showAddTabButton(AddTabButtonListener listener) {
    }

    public void addDragGesture(DragGesture gesture) {
    }

    public void removeTabPreviewListener(TabPreviewListener listener) {
    }

    /**
     * The body is empty in this stub, so a tab's saved state is kept, where the library discards
     * it.
     */
    public void clearSavedState(Tab tab) {
    }

    /**
     * This stub gives phone portrait whatever the screen, unlike the library, which picks the
     * layout from the device and its orientation.
     */
    public Layout getLayout() {
        return Layout.PHONE_PORTRAIT;
    }

    public int getCount() {
        return tabs.size();
    }

    public Tab getSelectedTab() {
        return selectedTab;
    }

    public boolean isSwitcherShown() {
        return switcherShown;
    }

    public void toggleSwitcherVisibility() {
        switcherShown = !switcherShown;
        for (TabSwitcherListener listener : listeners) {
            if (switcherShown) listener.onSwitcherShown(this);
            else listener.onSwitcherHidden(this);
        }
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.size());
    }

    public void addTab(Tab tab, int index) {
        addTab(tab, index, new RevealAnimation());
    }

    /** The added tab becomes the selected one. */
    public void addTab(Tab tab, int index, Animation animation) {
        tabs.add(index, tab);
        select(tab);
        for (TabSwitcherListener listener : listeners) listener.onTabAdded(this, index, tab, animation);
    }

    public void addAllTabs(Tab[] tabs, int index) {
        for (int i = 0; i < tabs.length; i++) addTab(tabs[i], index + i);
    }

    public void removeTab(Tab tab) {
        int index = tabs.indexOf(tab);
        if (index < 0) return;
        tabs.remove(index);
        views.remove(tab);
        select(tabs.isEmpty() ? null : tabs.get(Math.min(index, tabs.size() - 1)));
        for (TabSwitcherListener listener : listeners) listener.onTabRemoved(this, index, tab, null);
    }

    private void select(Tab tab) {
        selectedTab = tab;
        removeAllViews();
        if (tab == null) return;
        int index = tabs.indexOf(tab);
        View view = views.get(tab);
        if (view == null) {
            view = decorator.onInflateView(LayoutInflater.from(getContext()), this, decorator.getViewType(tab, index));
            views.put(tab, view);
        }
        addView(view);
        decorator.showTab(getContext(), this, view, tab, index);
        for (TabSwitcherListener listener : listeners) listener.onSelectionChanged(this, index, tab);
    }
}
