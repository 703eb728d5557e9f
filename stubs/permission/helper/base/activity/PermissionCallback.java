// Stands in for the permission helper library's callback (not served).
package permission.helper.base.activity;

public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionDenied();

    void onPermissionDeniedPermanently();
}
