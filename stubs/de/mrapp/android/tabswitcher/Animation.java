// Stand-in for the ChromeLikeTabSwitcher library (de.mrapp.android.tabswitcher), not served by the registry: only the members the app calls.
package de.mrapp.android.tabswitcher;

public abstract class Animation {
}
