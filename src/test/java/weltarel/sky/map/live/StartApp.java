package weltarel.sky.map.live;

import static net.telrozo.starfree.SkyTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Arrays;

import net.telrozo.starfree.PermissionActivity;
import net.telrozo.starfree.StarGLSurfaceView;
import net.telrozo.starfree.Weltarel_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app as a user does, with Robolectric as its Android host: the launcher screen of the
 * manifest, then each screen that the app starts, until the main screen shows the sky. The host
 * answers the permission request as its dialog would, and draws the frames that the GL thread
 * would draw. Not part of the tests; run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen;
        while (true) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Screen: " + type.getSimpleName());
            if (screen instanceof Weltarel_MainActivity) break;
            if (screen instanceof PermissionActivity) {
                ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                System.out.println("  permissions granted: " + String.join(", ", request.requestedPermissions));
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            idleUntil(screen::isFinishing);
            intent = shadowOf(screen).getNextStartedActivity();
        }

        hostMainScreen(screen);
        tick();
        StarGLSurfaceView view = glView(screen);
        System.out.println("  status bar: \"" + text(view, R.id.statusBarMessage) + "\"");
        System.out.println("  FOV label: " + text(view, R.id.statusBarFov));
        System.out.println("  date button: " + text(view, R.id.buttonDate));
        System.out.println("  time button: " + text(view, R.id.buttonTime));
        System.out.println("  location: " + app.getSharedPreferences("location", 0).getString("Using_Name", ""));
    }
}
