/*
 * Robolectric tests of the start-up path. The splash screen leads to the permission screen, the ad
 * screen or the main screen, the permission screen hands on whatever the answer, and the ad screen
 * falls through to the main screen when no ad loads. The static flag AdConfig.isAdScreenActive,
 * set to "YES" or "NO", decides whether the ad screen comes before the main screen, so the tests
 * set it before the screen they build. The ad SDK stubs report every load as failed on the main
 * looper.
 */
package weltarel.sky.map.live.ads;

import static net.telrozo.starfree.SkyTestSupport.idle;
import static net.telrozo.starfree.SkyTestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import net.telrozo.starfree.PermissionActivity;
import net.telrozo.starfree.Weltarel_MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AdConfig;
import unnamed.PermissionPrefs;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * isAdScreenActive is static, so a value set by one test would otherwise carry into the tests
     * that follow it in the same class loader.
     */
    @After
    public void resetAdConfig() {
        AdConfig.isAdScreenActive = "NO";
    }

    @Test
    public void splashOpensPermissionsOnceThenTheAdScreenOrTheMainScreen() throws Exception {
        // the ad service cannot be reached here, so the settings stay as they are
        assertEquals(PermissionActivity.class.getName(), screenAfterSplash());
        // After one splash run the permission request is recorded as 1. The next two splash runs
        // then skip the permission screen.
        assertEquals(1, PermissionPrefs.getPermissionRequested(app));
        // This flag is stored in the preference file named after the package.
        assertTrue("the download was counted", app.getSharedPreferences(app.getPackageName(), 0).getBoolean("install_pref_infius", false));

        AdConfig.isAdScreenActive = "YES";
        assertEquals(AdActivityFirst.class.getName(), screenAfterSplash());
        AdConfig.isAdScreenActive = "NO";
        assertEquals(Weltarel_MainActivity.class.getName(), screenAfterSplash());
    }

    /**
     * Builds a splash screen and runs the main looper in 100 ms steps until the splash finishes;
     * idleUntil fails after 1000 steps. It then returns the class of the screen that was started.
     */
    private static String screenAfterSplash() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(Ads_SplashActivity.class).setup().get();
        idleUntil(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // assertEquals compares all the flags, so the intent must carry FLAG_ACTIVITY_CLEAR_TOP
        // and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        return next.getComponent().getClassName();
    }

    @Test
    public void permissionScreenAsksForWhatIsMissingAndHandsOnWhateverTheAnswer() {
        PermissionActivity permissions = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // These five permissions are the ones granted further down, after which no request is
        // made.
        assertEquals(5, request.requestedPermissions.length);
        int[] denied = new int[5];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // With every permission denied, the screen still starts the main screen and finishes.
        permissions.onRequestPermissionsResult(1, request.requestedPermissions, denied);
        assertEquals(Weltarel_MainActivity.class.getName(), shadowOf(permissions).getNextStartedActivity().getComponent().getClassName());
        assertTrue(permissions.isFinishing());

        // an interrupted request gives empty results; the ad screen comes first when it is active
        AdConfig.isAdScreenActive = "YES";
        permissions = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // Empty arrays, as an interrupted request delivers them. Because the flag is "YES", the
        // next screen is the ad screen.
        permissions.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(AdActivityFirst.class.getName(), shadowOf(permissions).getNextStartedActivity().getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // With every permission already granted, no request is made, and the screen hands on while
        // it is being set up.
        assertNull(shadowOf(permissions).getLastRequestedPermission());
        assertEquals(AdActivityFirst.class.getName(), shadowOf(permissions).getNextStartedActivity().getComponent().getClassName());
        assertTrue(permissions.isFinishing());
    }

    @Test
    public void adScreenHandsOnToTheMainScreenWhenNoAdLoads() {
        AdActivityFirst ad = Robolectric.buildActivity(AdActivityFirst.class).setup().get();
        // The stub ad views post their failure to the main looper, so one idle() delivers it
        // before the next screen is checked.
        idle();
        Intent next = shadowOf(ad).getNextStartedActivity();
        assertEquals(Weltarel_MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void splashShowsTheAppNameInCaviarDreamsBold() {
        Activity splash = Robolectric.buildActivity(Ads_SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The content's first child is the layout's root view, and the app name is that root's
        // first child.
        TextView name = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(name instanceof CustomTextViewBold);
        assertEquals("Sky Map Live", name.getText().toString());
        // Robolectric's shadow typeface records the font description it was created from, and here
        // that family name is the asset file's name.
        assertEquals("Caviar_Dreams_Bold.ttf", shadowOf(name.getTypeface()).getFontDescription().getFamilyName());
    }
}
