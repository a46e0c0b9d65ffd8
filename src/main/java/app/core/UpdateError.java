/*
 * The two failure reasons passed to UpdateListener.onUpdateError: no network connection, or no
 * update found.
 */
package app.core;

public enum UpdateError {
  NO_INTERNET_CONNECTION,
  UPDATE_NOT_FOUND
}
