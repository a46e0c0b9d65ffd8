/*
 * Identity is the request code alone; the callback can be changed and is ignored by equals and
 * hashCode.
 */
package permission;

/**
 * A pending permission request. Two requests are equal when their request codes are.
 */
public class PermissionRequest {
    private final int requestCode;
    private PermissionCallback callback;

    public PermissionRequest(int requestCode) {
        this.requestCode = requestCode;
    }

    public PermissionCallback getCallback() {
        return callback;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean equals(Object o) {
        // So new PermissionRequest(7) matches a stored request with code 7, whatever callback
        // either one holds.
        return o instanceof PermissionRequest && ((PermissionRequest) o).requestCode == requestCode;
    }

    @Override
    public int hashCode() {
        // Matches equals, so requests with equal codes land in the same hash bucket.
        return requestCode;
    }
}
