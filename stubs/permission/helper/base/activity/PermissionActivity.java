// Stands in for the permission helper library's activity (not served): asks through ActivityCompat
// and answers the callback from the result; openAppSettings opens the app's details settings.
package permission.helper.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;

public class PermissionActivity extends AppCompatActivity {
    private final SparseArray<PermissionCallback> pending = new SparseArray<>();
    private int nextCode;

    public void askPermissions(String[] permissions, PermissionCallback callback) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                int code = 100 + (nextCode++ % 100);
                pending.put(code, callback);
                ActivityCompat.requestPermissions(this, permissions, code);
                return;
            }
        }
        callback.onPermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = pending.get(requestCode);
        if (callback == null) return;
        pending.remove(requestCode);
        boolean denied = grantResults.length == 0, permanently = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) permanently = true;
            }
        }
        if (!denied) callback.onPermissionGranted();
        else if (permanently) callback.onPermissionDeniedPermanently();
        else callback.onPermissionDenied();
    }

    public void openAppSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
