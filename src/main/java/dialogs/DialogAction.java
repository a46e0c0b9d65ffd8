package dialogs;

/**
 * The button of an AlertDialogs that was pressed.
 */
public enum DialogAction {POSITIVE, NEGATIVE}
