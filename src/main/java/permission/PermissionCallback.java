/*
 * Receives the outcome of a permission request: granted or denied.
 */
package permission;

public interface PermissionCallback {
    void permissionGranted();

    void permissionDenied();
}
