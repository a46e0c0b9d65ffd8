package callback;

/** The screen that owns a gallery.StatusListAdapter: opens its status viewer at a tapped status. */
public interface StatusCallback {
    /** The status at this position of StatusFileLists.statusUris was tapped. */
    void onStatusClick(int position);
}
