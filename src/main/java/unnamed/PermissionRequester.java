package unnamed;

import android.app.Activity;

public class PermissionRequester {
    /** Asks the platform for the permissions; the answer reaches the activity's onRequestPermissionsResult. */
    public static void request(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
