package net.telrozo.starfree;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Drives the native engine from the GL thread. Nothing happens until ready is set (the assets are
 * copied); then the engine loads in three stages, one a frame, and announces ACTION_INIT_DONE.
 * Later frames apply the drift of a released drag, follow the compass, and render.
 */
public class StarRenderer implements GLSurfaceView.Renderer {
	private static final String ACTION_INIT_DONE = "net.telrozo.starfree.broadcast.action.initdone";
	/** The drift step is measured over one frame at 60 frames per second. */
	private static final double FRAME_MS = 16;

	public volatile boolean ready;
	public volatile boolean stageOneReady;
	public volatile boolean stageTwoReady;
	public volatile boolean stageThreeReady;
	public volatile boolean locationEnabled;
	public volatile boolean followHeading;
	public volatile float heading;
	public volatile float pitch;
	// Drift speeds in dp per ms, set when a drag is released.
	public volatile double driftLeftSpeed;
	public volatile double driftRightSpeed;
	public volatile double driftUpSpeed;
	public volatile double driftDownSpeed;
	public volatile int driftFrames;

	private final Context context;

	public StarRenderer(Context context) {
		this.context = context;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (!ready) return;
		if (!stageOneReady) {
			nativeLoadStage(1);
			stageOneReady = true;
		} else if (!stageTwoReady) {
			nativeLoadStage(2);
			stageTwoReady = true;
		} else if (!stageThreeReady) {
			nativeLoadStage(3);
			stageThreeReady = true;
			locationEnabled = true;
			context.sendBroadcast(new Intent(ACTION_INIT_DONE));
		} else {
			if (driftFrames > 0) {
				// Turned as the drag turns: the distance in dp times the field of view.
				double fov = StarGLSurfaceView.nativeGetFov();
				if (driftLeftSpeed > 0) StarGLSurfaceView.nativeTurnLeft(fov * driftLeftSpeed * FRAME_MS);
				if (driftRightSpeed > 0) StarGLSurfaceView.nativeTurnRight(fov * driftRightSpeed * FRAME_MS);
				if (driftUpSpeed > 0) StarGLSurfaceView.nativeTurnUp(fov * driftUpSpeed * FRAME_MS);
				if (driftDownSpeed > 0) StarGLSurfaceView.nativeTurnDown(fov * driftDownSpeed * FRAME_MS);
				driftFrames--;
			}
			if (followHeading) nativeSetHeading(heading, pitch);
			nativeRender();
		}
	}

	/* ********************************** Native Calls ********************************** */
	private static native void nativeLoadStage(int stage);
	private static native void nativeSetHeading(double heading, double pitch);
	private static native void nativeRender();
}
