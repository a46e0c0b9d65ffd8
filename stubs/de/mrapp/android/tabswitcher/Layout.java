// Stand-in for the ChromeLikeTabSwitcher library (de.mrapp.android.tabswitcher), not served by the registry: only the members the app calls.
package de.mrapp.android.tabswitcher;

public enum Layout {
    PHONE_PORTRAIT, PHONE_LANDSCAPE, TABLET
}
