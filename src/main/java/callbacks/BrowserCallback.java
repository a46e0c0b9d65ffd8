package callbacks;

/**
 * Events of the browser screen.
 */
public interface BrowserCallback {
    void onCloseRequested();

    void onStateChanged(int state);

    void onItemSelected(int position);

    void onItemLongClick(int position);
}
