package listeners;

/** Told when the listed files changed, so the list is loaded again. */
public interface FileListCallbacks {
    void refresh();
}
