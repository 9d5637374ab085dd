package unnamed;

import android.content.Context;

/** Whether the permission screen has been shown, kept in the app's preferences. */
public class PermissionPrefs {
    private static final String KEY = "permission_requested";

    public static int getPermissionRequested(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(KEY, 0);
    }

    public static void setPermissionRequested(Context context, int value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(KEY, value).commit();
    }
}
