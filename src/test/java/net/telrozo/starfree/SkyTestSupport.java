package net.telrozo.starfree;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import weltarel.sky.map.live.R;

/** Plays the host's part for the tests: the main looper, the GL thread, the user's fingers. */
public final class SkyTestSupport {
	private static final String INIT_DONE = "net.telrozo.starfree.broadcast.action.initdone";

	private SkyTestSupport() {
	}

	/** On a device the main screen loads the engine before any other screen runs. */
	public static void loadEngine() throws ClassNotFoundException {
		Class.forName(Weltarel_MainActivity.class.getName(), true, Weltarel_MainActivity.class.getClassLoader());
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper, 100 ms of its clock a step, while background tasks finish. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/** One turn of the main screen's 250 ms clock. */
	public static void tick() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
	}

	/** The main screen as the app starts it, its assets copied and its engine loaded. */
	public static ActivityController<Weltarel_MainActivity> startMainScreen() throws InterruptedException {
		ActivityController<Weltarel_MainActivity> controller = Robolectric.buildActivity(Weltarel_MainActivity.class).setup();
		hostMainScreen(controller.get());
		return controller;
	}

	/** Waits for the main screen's set-up task, then draws the frames in which the engine loads. */
	public static void hostMainScreen(Activity main) throws InterruptedException {
		StarGLSurfaceView view = glView(main);
		// On a device a receiver that an activity registers is handed that activity, from which the
		// overlay built on ACTION_INIT_DONE starts screens; Robolectric hands it the sender's base
		// context. So the engine's announcement reaches the view through a receiver that hands on
		// the activity, and the view's own registration keeps its other actions.
		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (wrapper.broadcastReceiver != view.receiver) continue;
			IntentFilter others = new IntentFilter();
			wrapper.intentFilter.actionsIterator().forEachRemaining(action -> {
				if (!action.equals(INIT_DONE)) others.addAction(action);
			});
			wrapper.intentFilter = others;
		}
		main.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				main.unregisterReceiver(this);
				view.receiver.onReceive(main, intent);
			}
		}, new IntentFilter(INIT_DONE));
		idleUntil(() -> view.renderer.ready);
		drawFrames(view, 3);
	}

	/** Frames as the GL thread would draw them (Robolectric draws no GL). */
	public static void drawFrames(StarGLSurfaceView view, int frames) {
		for (int i = 0; i < frames; i++) view.renderer.onDrawFrame(null);
		idle();
	}

	public static StarGLSurfaceView glView(Activity activity) {
		return activity.findViewById(R.id.glView);
	}

	public static <T extends View> T overlay(StarGLSurfaceView view, int id) {
		return view.overlayLayout.findViewById(id);
	}

	public static String text(StarGLSurfaceView view, int id) {
		return ((TextView) overlay(view, id)).getText().toString();
	}

	public static MotionEvent touch(int action, float x, float y, long time) {
		return MotionEvent.obtain(0, time, action, x, y, 0);
	}

	/** A finger pressed and lifted on a view, as a touch listener sees it. */
	public static void press(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1, now));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, 1, now));
	}

	/** A tap on the sky at (x, y) dp, counted from the top left. */
	public static void tap(StarGLSurfaceView view, float x, float y) {
		view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y, 0));
		view.onTouchEvent(touch(MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A one-finger drag straight down the screen, 40 dp each 10 ms. */
	public static void dragDown(StarGLSurfaceView view, int moves) {
		float x = view.getWidth() / 2f;
		view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, x, 0, 0));
		for (int i = 1; i <= moves; i++) view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, x, 40 * i, 10 * i));
		view.onTouchEvent(touch(MotionEvent.ACTION_UP, x, 40 * moves, 10 * moves));
	}

	/** The engine's start view is 20° up: a long drag down turns it to the zenith. */
	public static void pointAtZenith(StarGLSurfaceView view) {
		dragDown(view, 10);
		drawFrames(view, 15);
	}

	/** Saves a custom location at the north pole, where Polaris stands 0.74° from the zenith. */
	public static void observeFromNorthPole() {
		RuntimeEnvironment.getApplication().getSharedPreferences("location", 0).edit()
				.putBoolean("Custom_Location", true)
				.putString("Custom_Latitude", "90")
				.putString("Custom_Longitude", "0")
				.putString("Custom_Name", "North Pole").commit();
	}

	/** A GPS fix, as the location providers deliver it. */
	public static Location fix(double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		return fix;
	}

	public static Intent nextStartedActivity() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	public static int backgroundOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}
}
