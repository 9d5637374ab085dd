package unnamed;

import android.content.Context;
import android.os.Process;

public class PermissionChecker {
    /** The platform's grant result for the permission in this process. */
    public static int check(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
