// Stand-in for the ChromeLikeTabSwitcher library (de.mrapp.android.tabswitcher), not served by the registry: only the members the app calls.
package de.mrapp.android.tabswitcher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TabSwitcherDecorator {
    private View currentView;

    public abstract View onInflateView(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void onShowTab(Context context, TabSwitcher tabSwitcher, View view, Tab tab, int index, int viewType, Bundle savedInstanceState);

    public int getViewType(Tab tab, int index) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    /** Looks up a view of the tab being shown. */
    public final <V extends View> V findViewById(int viewId) {
        return currentView.findViewById(viewId);
    }

    final void showTab(Context context, TabSwitcher tabSwitcher, View view, Tab tab, int index) {
        currentView = view;
        onShowTab(context, tabSwitcher, view, tab, index, getViewType(tab, index), null);
    }
}
