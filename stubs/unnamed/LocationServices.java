// Stand-in for Play services' availability check (the Play services library is not available here).
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class LocationServices {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    /** SUCCESS when the Play services package is installed on the device, else SERVICE_MISSING. */
    public static int checkAvailability(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }
}
