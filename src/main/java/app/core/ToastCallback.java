package app.core;

/**
 * Handed to SafeToast.setCallback; it declares no event of its own.
 */
public interface ToastCallback {
}
