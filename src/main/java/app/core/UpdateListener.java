package app.core;

/**
 * Receives the outcome of an update check: a result, completion, or an UpdateError.
 */
public interface UpdateListener {
  /**
   * Invoke when check update will return update information
   * @param update Update information object
   * @param UpdateAvailable True if update is available, false otherwise
   */
  void onUpdateResult(UpdateInfo update, boolean UpdateAvailable);

  /**
   * Invoke when the update is complete
   */
  void onUpdateComplete();

  /**
   * Invoke when update error
   * @param updateError Check {@link UpdateError}
   */
  void onUpdateError(UpdateError updateError);
}
