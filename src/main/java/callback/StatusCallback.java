package callback;

/** The screen that owns a gallery.StatusListAdapter; the adapter needs nothing more from it. */
public interface StatusCallback {
}
