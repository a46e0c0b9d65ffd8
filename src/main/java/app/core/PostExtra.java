/*
 * A fixed set of named options; their ordinals shift if entries are reordered or inserted.
 */
package app.core;

public enum PostExtra {
    STYLE,
    CAMERA,
    LOCATION,
    ADDITIONAL_HASHTAG,
    ALLOW_ADDITION_HAHSTAG_WITH_POST,
    COUNTRY_CODE,
    QUICK_REPLY,
    SHOW_SHARE_OPTION,
    PHONE_NUMBER,
    SEARCH_PROFILE,
    IS_SHOW_WELCOME_SCREEN,
    SAVE_TO_QUICK_REPLY,
    SELECTED_CONTACTS
}
