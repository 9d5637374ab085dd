/*
 * Robolectric tests of the main sky screen as started through SkyTestSupport: asset copying and
 * the three-stage engine load, the overlay labels, the banner fallback chain, drag and pinch on
 * the GL view, tapping objects, pausing and resetting time, heading mode from sensors, the
 * settings button, how the observer's location is chosen, the double Back exit and the rating
 * prompt. AdConfig.APPID is static and shared by every test, so resetAdConfig empties it after
 * each one.
 */
package net.telrozo.starfree;

import static net.telrozo.starfree.SkyTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdConfig;
import weltarel.sky.map.live.R;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@After
	public void resetAdConfig() {
		AdConfig.APPID = "";
	}

	@Test
	public void setUpCopiesAssetsLoadsTheEngineAndBuildsTheOverlay() throws Exception {
		Weltarel_MainActivity main = startMainScreen().get();
		StarGLSurfaceView view = glView(main);

		// Files copied from the assets into the files directory, each checked by its path under
		// getFilesDir().
		for (String copied : new String[] {"config/sky.ini", "data/catalog.dat", "textures/stars.png", "setup/setup.ini"}) {
			assertTrue(copied, new File(main.getFilesDir(), copied).isFile());
		}
		// The renderer sets both flags in the frame that finishes the third load stage, so both
		// true means loading completed.
		assertTrue(view.renderer.stageThreeReady && view.renderer.locationEnabled);
		assertEquals(2, view.overlayLayout.getChildCount());
		assertEquals("", text(view, R.id.statusBarMessage));
		// 75° is the starting field of view.
		assertEquals("FOV: 75\u00B0", text(view, R.id.statusBarFov));
		assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(new Date()), text(view, R.id.buttonDate));
		assertTrue(text(view, R.id.buttonTime).matches("\\d\\d:\\d\\d:\\d\\d"));
		// without sensors there is no heading mode
		assertEquals(View.INVISIBLE, overlay(view, R.id.buttonHeading).getVisibility());

		// the banner chain: the Facebook banner fails, then the AdMob banner; StartApp needs an id
		LinearLayout banners = main.findViewById(R.id.banner_container);
		// Both failed banners stay in the container in the order they were tried, and with APPID
		// empty the StartApp banner stays GONE.
		assertTrue(banners.getChildAt(0) instanceof AdView);
		assertTrue(banners.getChildAt(1) instanceof com.google.android.gms.ads.AdView);
		assertEquals(View.GONE, main.findViewById(R.id.startAppBanner).getVisibility());
	}

	@Test
	public void failedBannersFallBackToTheStartAppBannerWhenItHasAnId() throws Exception {
		// A non-empty APPID is the only change from the setup test, and it brings the StartApp
		// banner up after the other two fail.
		AdConfig.APPID = "startapp-id";
		Banner banner = startMainScreen().get().findViewById(R.id.startAppBanner);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void dragTurnsTheSkyAndDriftsOnAfterRelease() throws Exception {
		observeFromNorthPole();
		StarGLSurfaceView view = glView(startMainScreen().get());
		float centreX = view.getWidth() / 2f, centreY = view.getHeight() / 2f;

		// A short drag turns the view only partway; on release each drawn frame turns by fov *
		// speed * 16 ms while driftFrames lasts, so the centre reaches Polaris only after 15
		// frames.
		dragDown(view, 5);
		tap(view, centreX, centreY);
		assertEquals("not yet at the zenith", "", text(view, R.id.statusBarMessage));

		drawFrames(view, 15);
		tap(view, centreX, centreY);
		assertTrue(text(view, R.id.statusBarMessage).startsWith("Polaris"));
	}

	@Test
	public void pinchZoomsAndTheFovLabelFollows() throws Exception {
		StarGLSurfaceView view = glView(startMainScreen().get());
		view.onTouchEvent(pinch(MotionEvent.ACTION_DOWN, 10));
		// The second finger goes down as pointer index 1, shifted into the action's pointer-index
		// bits.
		view.onTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10));
		// Each move widens the gap, from 20 dp up to 120 dp, which zooms in.
		for (int spread : new int[] {12, 14, 16, 40, 60}) view.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, spread));

		// nativeGetFov reads the engine directly, while the label is matched only by pattern.
		assertTrue(StarGLSurfaceView.nativeGetFov() < 60);
		assertTrue(text(view, R.id.statusBarFov).matches("FOV: 6\\d\u00B0"));
	}

	/** Two fingers spread apart by 2 * spread dp across the middle of the screen. */
	private static MotionEvent pinch(int action, float spread) {
		// ACTION_DOWN carries only the first finger; every later event carries both, as
		// multi-pointer actions need.
		int pointers = action == MotionEvent.ACTION_DOWN ? 1 : 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
		for (int i = 0; i < pointers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 160 + (i == 0 ? -spread : spread);
			coords[i].y = 200;
		}
		// Both times are 0, x and y precision are 1, and meta, button, device, edge, source and
		// flags are all 0.
		return MotionEvent.obtain(0, 0, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void tapShowsShortInfoAndTheDetailButtonForObjectsWithAPage() throws Exception {
		observeFromNorthPole();
		StarGLSurfaceView view = glView(startMainScreen().get());
		View detail = overlay(view, R.id.buttonDetail);
		pointAtZenith(view);

		tap(view, 160, 235);
		// Name, azimuth and altitude are joined by two spaces; only the altitude is pinned, to
		// 89.3°, while the azimuth may be any decimal.
		assertTrue(text(view, R.id.statusBarMessage).matches("Polaris  Az [\\d.]+\u00B0  Alt 89\\.3\u00B0"));
		assertEquals(View.VISIBLE, detail.getVisibility());
		FrameLayout.LayoutParams placed = (FrameLayout.LayoutParams) detail.getLayoutParams();
		// The button is placed just beside the tap at 160, 235: 20 to the right and 5 below.
		assertEquals(180, placed.leftMargin);
		assertEquals(240, placed.topMargin);
		// It hides again within eight ticks.
		for (int i = 0; i < 8; i++) tick();
		assertEquals(View.INVISIBLE, detail.getVisibility());

		// empty sky: no info, no button
		tap(view, 5, 5);
		assertEquals("", text(view, R.id.statusBarMessage));
		assertEquals(View.INVISIBLE, detail.getVisibility());
	}

	@Test
	public void pauseFreezesTheClockResumeKeepsItAndCurrentReturnsToNow() throws Exception {
		StarGLSurfaceView view = glView(startMainScreen().get());
		Button pause = overlay(view, R.id.buttonPause), current = overlay(view, R.id.buttonCurrent);

		// Pausing swaps the pause button to its run drawable and marks the shown time as no longer
		// current.
		press(pause);
		assertEquals(R.drawable.timerun, backgroundOf(pause));
		assertEquals(R.drawable.timecurrenton, backgroundOf(current));
		tick();
		int frozen = seconds(text(view, R.id.buttonTime));
		// Just over two seconds, so a running clock would change its seconds; an equal value
		// proves the freeze.
		Thread.sleep(2100);
		tick();
		assertEquals(frozen, seconds(text(view, R.id.buttonTime)));

		press(pause);
		tick();
		assertEquals(R.drawable.timepause, backgroundOf(pause));
		// Resuming continues from the frozen time, within one second, instead of jumping to now.
		assertEquals(frozen, seconds(text(view, R.id.buttonTime)), 1);
		assertEquals("the shown time is still overridden", R.drawable.timecurrenton, backgroundOf(current));

		press(current);
		tick();
		assertEquals(R.drawable.timecurrent, backgroundOf(current));
		// Back on the wall clock, within one second.
		assertEquals(seconds(new SimpleDateFormat("HH:mm:ss").format(new Date())), seconds(text(view, R.id.buttonTime)), 1);
	}

	/**
	 * Seconds since midnight: h * 3600 + m * 60 + s, e.g. 01:02:03 is 3723.
	 */
	private static int seconds(String time) {
		String[] hms = time.split(":");
		return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
	}

	@Test
	public void headingModeFollowsTheCompassUntilADrag() throws Exception {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// Both sensors must exist before the screen starts; without them the heading button stays
		// invisible, as the setup test shows.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
		shadowOf(sensors).addSensor(accelerometer);
		shadowOf(sensors).addSensor(magnetometer);
		observeFromNorthPole();
		StarGLSurfaceView view = glView(startMainScreen().get());
		Button heading = overlay(view, R.id.buttonHeading);
		assertEquals(View.VISIBLE, heading.getVisibility());

		press(heading);
		assertEquals(R.drawable.headingon, backgroundOf(heading));
		// held face down, the back of the device looks straight up
		for (int i = 0; i < 5; i++) {
			// Gravity along -z means the screen faces the ground; readings go in pairs so each
			// accelerometer value has a magnetometer value with it.
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, -9.81f}).build());
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[] {0, 20, 40}).build());
		}
		// One drawn frame passes the heading to the engine, since the renderer only applies it
		// while drawing.
		drawFrames(view, 1);
		tap(view, 160, 235);
		assertTrue(text(view, R.id.statusBarMessage).startsWith("Polaris"));

		// Any drag ends heading mode: the button's drawable reverts and followHeading is cleared.
		dragDown(view, 5);
		assertEquals(R.drawable.heading, backgroundOf(heading));
		assertFalse(view.renderer.followHeading);
	}

	@Test
	public void settingsButtonOpensTheSettingsScreen() throws Exception {
		ActivityController<Weltarel_MainActivity> controller = startMainScreen();
		StarGLSurfaceView view = glView(controller.get());
		press(overlay(view, R.id.buttonSettings));

		Intent settings = nextStartedActivity();
		assertEquals(Weltarel_SettingsActivity.class.getName(),
				app.getPackageManager().resolveActivity(settings, 0).activityInfo.name);
		// The date button is disabled while the settings screen opens and is enabled again by
		// pausing and resuming the main screen.
		assertFalse(overlay(view, R.id.buttonDate).isEnabled());
		controller.pause().resume();
		assertTrue(overlay(view, R.id.buttonDate).isEnabled());
	}

	@Test
	public void locationComesFromCustomThenFixThenLastSavedThenDefault() throws Exception {
		ActivityController<Weltarel_MainActivity> controller = startMainScreen();
		StarGLSurfaceView view = glView(controller.get());
		SharedPreferences location = app.getSharedPreferences("location", 0);
		// With no custom, current or saved location the default is used, and a toast says so.
		assertEquals("Washington, D.C.", location.getString("Using_Name", null));
		assertEquals(app.getString(R.string.use_default_location_desc), ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		location.edit().putString("Last_Latitude", "10.0").putString("Last_Longitude", "20.0")
				.putString("Last_Name", app.getString(R.string.last_location_desc)).commit();
		// Called again directly so the saved Last_* values are picked up without restarting the
		// screen.
		view.setCurrentLocation(controller.get());
		assertEquals("10.0", location.getString("Using_Latitude", null));
		assertNull("a saved location needs no toast", ShadowToast.getTextOfLatestToast());

		// a fix is kept as the last location and the updates stop
		LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).simulateLocation(fix(51.5, -0.1));
		idle();
		// Stored in the string form of the double.
		assertEquals("51.5", location.getString("Last_Latitude", null));
		shadowOf(locationManager).simulateLocation(fix(-1, -1));
		assertEquals(51.5, view.locationProvider.getLatitude(), 0);
		// Once a current position exists it beats the saved one and is named
		// current_location_desc.
		view.setCurrentLocation(controller.get());
		assertEquals("51.5", location.getString("Using_Latitude", null));
		assertEquals(app.getString(R.string.current_location_desc), location.getString("Using_Name", null));

		// a custom location wins, here on the way back to the screen
		observeFromNorthPole();
		// Stopping and restarting the screen runs the location choice again, and the custom
		// latitude is stored as the string 90.
		controller.stop().restart().start().resume();
		assertEquals("90", location.getString("Using_Latitude", null));
		assertEquals("North Pole", location.getString("Using_Name", null));
	}

	@Test
	public void backOnceWarnsAndTwiceExits() throws Exception {
		Weltarel_MainActivity main = startMainScreen().get();
		main.onBackPressed();
		assertEquals(app.getString(R.string.exit_desc), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		SecurityManager previous = System.getSecurityManager();
		// checkExit throws, so System.exit is blocked and surfaces as this exception;
		// checkPermission allows everything else, including putting the previous manager back.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			main.onBackPressed();
			fail("the second press ends the process");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
		// The screen was finishing before the blocked exit.
		assertTrue(main.isFinishing());
	}

	@Test
	public void reviewPromptShowsOnTheFourthEleventhAndThirtyFirstStartUntilRated() throws Exception {
		SharedPreferences review = app.getSharedPreferences("review", 0);
		// The count is stored before each start and the start adds one; the prompt shows when the
		// stored count is 3, 10 or 30, the fourth, eleventh and thirty-first starts.
		for (int opened = 2; opened <= 31; opened++) {
			review.edit().putInt("App_Open_Counts", opened).commit();
			ShadowAlertDialog.reset();
			startMainScreen().destroy();
			assertEquals("opened " + opened, opened == 3 || opened == 10 || opened == 30, ShadowAlertDialog.getLatestAlertDialog() != null);
			assertEquals(opened + 1, review.getInt("App_Open_Counts", 0));
			// The jumps and the loop's ++ leave 2, 3, 10, 30 and 31 as the only counts checked.
			if (opened == 3) opened = 9;
			if (opened == 10) opened = 29;
		}

		review.edit().putInt("App_Open_Counts", 3).commit();
		startMainScreen();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button only dismisses; App_Already_Rated stays unset, so the prompt can
		// come back at count 10.
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(prompt.isShowing());

		review.edit().putInt("App_Open_Counts", 10).commit();
		startMainScreen();
		// The positive button sets App_Already_Rated and opens the store page for the package.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(review.getBoolean("App_Already_Rated", false));
		assertEquals("market://details?id=net.telrozo.starfree", nextStartedActivity().getData().toString());

		ShadowAlertDialog.reset();
		review.edit().putInt("App_Open_Counts", 30).commit();
		startMainScreen();
		// Once rated, count 30 no longer shows the prompt.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
