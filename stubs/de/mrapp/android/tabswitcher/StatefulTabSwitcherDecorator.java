// Stand-in for the ChromeLikeTabSwitcher library (de.mrapp.android.tabswitcher), not served by the registry: only the members the app calls.
package de.mrapp.android.tabswitcher;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * No code calls this hook in this stub's TabSwitcher, so a state is never saved, unlike the
 * library, which calls it when a tab's state is saved.
 */
public abstract class StatefulTabSwitcherDecorator<S> extends TabSwitcherDecorator {
    private final Map<Tab, S> states = new HashMap<>();

    protected abstract S onCreateState(Context context, TabSwitcher tabSwitcher, View view, Tab tab, int index, int viewType, Bundle savedInstanceState);

    protected void onClearState(S state) {
    }

    protected void onSaveInstanceState(View view, Tab tab, int index, int viewType, S state, Bundle outState) {
    }

    protected abstract void onShowTab(Context context, TabSwitcher tabSwitcher, View view, Tab tab, int index, int viewType, S state, Bundle savedInstanceState);

    @Override
    public final void onShowTab(Context context, TabSwitcher tabSwitcher, View view, Tab tab, int index, int viewType, Bundle savedInstanceState) {
        S state = states.get(tab);
        if (state == null) {
            state = onCreateState(context, tabSwitcher, view, tab, index, viewType, savedInstanceState);
            if (state != null) states.put(tab, state);
        }
        onShowTab(context, tabSwitcher, view, tab, index, viewType, state, savedInstanceState);
    }

    public final void clearState(Tab tab) {
        S state = states.remove(tab);
        if (state != null) onClearState(state);
    }
}
