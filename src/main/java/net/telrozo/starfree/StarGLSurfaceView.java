/*
 * A full-screen OpenGL sky view that turns touches and device sensors into calls on a native sky
 * engine, and overlays the controls that drive it. Drags turn the view through nativeTurn*,
 * pinches zoom through nativeZoom*, taps query the object under the finger, and a fast release
 * hands drift speeds to the renderer. Accelerometer and magnetometer readings are smoothed into
 * the renderer's heading and pitch fields. The overlay buttons exist only after the init-done
 * broadcast inflates them. Until then, every handler that touches them either returns early or is
 * not yet attached. A 250 ms handler loop then keeps the displayed date and time in step with the
 * native clock, a user time offset and the pause state.
 */
package net.telrozo.starfree;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

import weltarel.sky.map.live.R;
import unnamed.AdConfig;
import unnamed.LocationTracker;

/**
 * Listens to its own sensor registrations, so the same instance receives accelerometer and
 * magnetic-field events after startSensors.
 */
@SuppressLint("WrongConstant")
public class StarGLSurfaceView extends GLSurfaceView implements SensorEventListener {
	/**
	 * Builds the renderer, the optional interstitial ad, the dp-sized surface, the native
	 * configuration, the empty overlay, the broadcast receiver, the location tracker and the touch
	 * point buffers. The controls are inflated later, in ActionReceiver.
	 */
	@SuppressLint("WrongConstant")
	public StarGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The renderer must be set here, in the constructor, because GLSurfaceView allows
		// setRenderer only once and before rendering starts.
		renderer = new StarRenderer(context);
    	setRenderer(renderer);
    	// The renderer's readiness flags start false, and onTouchEvent drops input until
    	// renderer.ready becomes true.
    	renderer.stageOneReady = false;
    	renderer.stageThreeReady = false;
    	renderer.stageTwoReady = false;
    	renderer.ready = false;
    	
    	DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    	
        // The ad object is created even when interstitials are off, because the settings button
        // later asks mAd.isLoaded() in either case.
        mAd = new InterstitialAd(context);
        
       	if (AdConfig.interstitialEnabled) {
    		try {	
    			mAd.setAdUnitId(AdConfig.G_INTERSTITIAL_ID_ONE);
    			mAd.setAdListener(new AdListener() {

    				@Override
    				public void onAdClosed() {
    					// finish the settings touch that was interrupted by the ad, then load the next one
    					if(settingsState == 0) {
    						settingsButton.setBackgroundResource(R.drawable.settings_down);
    					} else if (settingsState == 1) {
    		        		// State 1 means the settings button was released while the ad covered
    		        		// it, so the settings screen opens only after the ad is closed.
    		        		disableButtons();
    		        		context.startActivity(new Intent("android.intent.action.starfree.SETTINGS"));
    		        		detailButton.setVisibility(INVISIBLE);
    		        	}
    					// Requests a fresh ad on every close, so the settings button can show one
    					// again on its next press.
    					loadAd();
    				}

    				@Override
    				public void onAdLoaded() {
    					
    				}
    			});
    			loadAd();
       	     } catch (Exception e) {
       	    		
       	    } 
		}
        
    	// All touch coordinates below are divided by this factor, so gestures and the native
    	// engine work in dp rather than pixels.
    	density = metrics.density;

    	widthDp = (int)(metrics.widthPixels / density);
    	heightDp = (int)(metrics.heightPixels / density);
    	// Makes the GL buffer dp-sized, so it is scaled up to the screen. For example, a 1080x1920
    	// screen at density 3.0 gives a 360x640 buffer.
    	getHolder().setFixedSize(widthDp, heightDp);
    	
    	Log.i("StarGLSurfaceView", "Density:" + density + ", Width:" + widthDp + ", Height:" + heightDp);
    	
    	// The native side receives the same dp size as the buffer, and tap coordinates are later
    	// passed to it in that space.
    	nativeGLConfig(context.getFilesDir().getAbsolutePath(), widthDp, heightDp);
    	
    	// The overlay stays empty until the init-done broadcast inflates the status bar and the
    	// buttons into it.
    	overlayLayout = new FrameLayout(context);
    	overlayLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    	
    	//register the Broadcast Receiver
    	IntentFilter intentFilter = new IntentFilter(ACTION_INIT_DONE);
    	intentFilter.addAction(ACTION_TIME_CHANGE);
    	intentFilter.addAction(ACTION_LOCATION_CHANGE);
    	// One receiver handles all three actions, and onReceive tells them apart by action string.
    	context.registerReceiver(receiver, intentFilter);
    	
    	locationProvider = new LocationTracker(context);

    	sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);

    	currentPoint = new PointF();
    	downPoint = new PointF();
    	previousPoint = new PointF();
    	finger0Point= new PointF();
    	previousFinger0Point = new PointF();
    	finger1Point= new PointF();
    	previousFinger1Point = new PointF();
	}
	

	/**
	 * getRotationMatrix and remapCoordinateSystem accept 9-element 3x3 arrays. They are reused on
	 * every sensor event, so no arrays are allocated per event.
	 */
	private float[] rotationMatrix = new float[9];
	
	private float[] remappedMatrix = new float[9];
	
	public StarRenderer renderer;
	
	public BroadcastReceiver receiver = new ActionReceiver();

	private PointF downPoint;
	private PointF currentPoint;
	private PointF previousPoint;
	private PointF finger0Point;
	private PointF previousFinger0Point;
	private PointF finger1Point;
	private PointF previousFinger1Point;
	private double fov;
	private boolean sensorsAvailable;
	private float[] accelerometerValues;
	private float[] magneticValues;
	/**
	 * Averages the last 5 pitch samples. The heading smoother averages the last 10 unwrapped
	 * headings.
	 */
	private SensorAverager pitchSmoother = new SensorAverager();
	private float[] orientation = new float[3];
	private HeadingSmoother headingSmoother = new HeadingSmoother();
	
	/**
	 * Gesture state shared across touch events: the finger count, the number of move events since
	 * the last down or pointer change, and the timing used for drift speed.
	 */
	private int pointerCount = 0;
	private int touchMoveCount;
	private long lastTouchTime;
	private int eventTimeDelta;
	private long eventTime;
	private InterstitialAd mAd;
	
	/**
	 * Decodes each touch into pan, pinch, tap or drift. A gesture becomes a pan or pinch only
	 * after more than 3 move events, so small jitters still count as taps. Every event is
	 * consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Input is swallowed until the renderer reports it is ready, so gestures never reach the
		// native engine before it is initialised.
		if (!renderer.ready) {
			return true;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// A new gesture resets the counters and makes a tap possible. The following move
				// or up events decide whether it stays a tap.
				pointerCount = 1;
				touchMoveCount = 0;
				downPoint.x = event.getX()/density;
				downPoint.y = event.getY()/density;
				lastTouchTime = event.getEventTime();
				tapPending = true;
				break;
			case MotionEvent.ACTION_UP:
				pointerCount = 0;
				//drift
				if (touchMoveCount > 3) {
					currentPoint.x = event.getX()/density;
					currentPoint.y = event.getY()/density;
					// The drift velocity is the displacement from the point stored two handled
					// moves back to the release point, divided by the last move interval in ms.
					// For example, 12 dp over 16 ms gives a drift speed of 0.75 dp/ms.
					double deltaXd = currentPoint.x - previousPoint.x;
					double deltaYd = currentPoint.y - previousPoint.y;
					// Two move events carrying the same timestamp would give a zero interval, so
					// it is forced to 1 ms to avoid dividing by zero.
					if (eventTimeDelta == 0) eventTimeDelta = 1; 
    				if (deltaXd > 0) {
    					renderer.driftLeftSpeed = deltaXd / eventTimeDelta;
    					renderer.driftRightSpeed = 0.0f;
    				}
    				if (deltaXd < 0) {
    					renderer.driftLeftSpeed = 0.0f;
    					renderer.driftRightSpeed = -deltaXd / eventTimeDelta;
    				}
    				if (deltaYd > 0) {
    					renderer.driftUpSpeed = deltaYd / eventTimeDelta;
    					renderer.driftDownSpeed = 0.0f;
    				}
    				if (deltaYd < 0) {
    					renderer.driftUpSpeed = 0.0f;
    					renderer.driftDownSpeed = -deltaYd / eventTimeDelta;
    				}
    				// The renderer reads the drift speeds for the next 15 frames.
    				renderer.driftFrames = 15;
				}
				
				//tap
				if (tapPending) {
					tapPending = false;
					currentPoint.x = event.getX()/density;
					currentPoint.y = event.getY()/density;
					if (statusMessage != null) {
						// The y value is flipped so it is counted from the bottom edge of the dp
						// surface before being passed to the native hit test. For example, a tap
						// 100 dp from the top of a 640 dp view sends y=540.
						statusMessage.setText(nativeClickForShortInfo((int)currentPoint.x, heightDp - (int)currentPoint.y));
					}
					if (detailButton != null && !headingMode) {
						detailButton.setVisibility(INVISIBLE);
						detailInfo = nativeClickForDetailInfo((int)currentPoint.x, heightDp - (int)currentPoint.y);
						// The detail index holds one object name per line. The detail button
						// appears only when the first line of the native detail text matches one
						// of those names exactly.
						String[] objectsList = detailsText.split("\\n");
						String[] currentName = detailInfo.split("\\n");
						boolean hasDetail = false;
						for(String listItem:objectsList) {
							if(currentName[0].equals(listItem)) {
								hasDetail = true;
								break;
							}
						}
						if (hasDetail) {
							FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) detailButton.getLayoutParams();
							// The button is placed 20 dp right and 5 dp below the finger in
							// pixels, then clamped. For example, at density 2.0 with widthDp 360,
							// left is capped at 632 px, and top stays between 44 px and
							// (heightDp-88)*2 px.
							int leftPos = (int) (event.getX() + 20 * density);
							int topPos = (int) (event.getY() + 5 * density);
							if(leftPos > (widthDp - 44) * density) leftPos = (int) ((widthDp - 44) * density);
							if(topPos < 22 * density) topPos = (int) (22 * density);
							if(topPos > (heightDp - 88) * density) topPos = (int) ((heightDp - 88) * density);
							fl.leftMargin = leftPos;
							fl.topMargin = topPos;
							detailButton.setLayoutParams(fl);
							detailButton.setVisibility(VISIBLE);
							// Restarts the hide countdown. TimeUpdater hides the button after 8
							// ticks of 250 ms, that is 2 seconds.
							detailTicks = 0;
						}
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Reads the field of view once per move, so that both panning and zooming scale
				// their native step by the current zoom.
				fov = nativeGetFov();
				touchMoveCount++;
				//single touch
				if (pointerCount == 1 && touchMoveCount > 3) {
					// A finger that moves 8 times is no longer a tap. With 4 to 7 moves, the view
					// pans and still reports a tap on release.
					if (touchMoveCount == 8) {
						tapPending = false;
					}
					currentPoint.x = event.getX()/density;
					currentPoint.y = event.getY()/density;
					// Each delta is measured from the previous handled move, because downPoint is
					// overwritten below. The turns are therefore incremental rather than measured
					// from the original touch.
					double deltaXd = currentPoint.x - downPoint.x;
    				double deltaYd = currentPoint.y - downPoint.y;
    				// Manual panning overrides compass following, so heading mode is switched off
    				// and its button image reset.
    				if(headingMode && headingButton != null){
    					headingButton.setBackgroundResource(R.drawable.heading);
    	        		headingMode = false;
    	        		renderer.followHeading = false;
    				}
    				// Multiplying by fov makes one dp of drag turn the sky less when zoomed in.
    				// Each axis uses the native turn call matching its sign.
    				if (deltaXd > 0) nativeTurnLeft(fov*deltaXd);
    				if (deltaXd < 0) nativeTurnRight(-deltaXd*fov);
    				if (deltaYd > 0) nativeTurnUp(fov*deltaYd);
    				if (deltaYd < 0) nativeTurnDown(-deltaYd*fov);
					// Keeps the point from one move earlier, which the drift calculation on
					// ACTION_UP uses as its start.
					previousPoint.x = downPoint.x;
					previousPoint.y = downPoint.y;
    				downPoint.x = event.getX()/density;
    				downPoint.y = event.getY()/density;
    				eventTime = event.getEventTime();
    				// The interval is stored between moves so that ACTION_UP can convert the last
    				// displacement into a drift speed.
    				eventTimeDelta = (int) (eventTime - lastTouchTime);
    				lastTouchTime = eventTime;
    				if (detailButton != null) {
			            detailButton.setVisibility(INVISIBLE);
					}
				}
				//multi touch
				if (pointerCount == 2 && touchMoveCount > 3) {
					// Only pointers 0 and 1 are used. Any third finger is counted in pointerCount
					// but has no effect, because this branch needs exactly 2.
					tapPending = false;
					finger0Point.x = event.getX(0)/density;
					finger0Point.y = event.getY(0)/density;
					finger1Point.x = event.getX(1)/density;
					finger1Point.y = event.getY(1)/density;
					// Compares the spread of the two fingers with the spread from the previous
					// event. Spreading zooms in and pinching zooms out, each by the distance
					// change scaled by fov.
					double currentFingerDistance = Math.sqrt(Math.pow((finger0Point.x-finger1Point.x), 2)+Math.pow((finger0Point.y-finger1Point.y), 2));
					double previousFingerDistance = Math.sqrt(Math.pow((previousFinger0Point.x-previousFinger1Point.x), 2)+Math.pow((previousFinger0Point.y-previousFinger1Point.y), 2));
					if (currentFingerDistance - previousFingerDistance > 0) nativeZoomIn((currentFingerDistance - previousFingerDistance)*fov);
					if (currentFingerDistance - previousFingerDistance < 0) nativeZoomOut((previousFingerDistance - currentFingerDistance)*fov);
					if (fovLabel != null) {
						DecimalFormat df = new DecimalFormat();
						String fovContent = "";
						// More decimals are shown as the view narrows. For example, fov 45.3
						// prints "FOV: 45°", 2.36 prints "FOV: 2.4°" and 0.05 prints "FOV:
						// 0.050°".
						if(fov > 10.0) {
							fovContent = "0\u00B0";
						} else if (fov > 0.1) {
							fovContent = "0.0\u00B0";
						} else if (fov > 0.01) {
							fovContent = "0.00\u00B0";
						} else {
							fovContent = "0.000\u00B0";
						}
						df.applyPattern("FOV: "+fovContent);
						fovLabel.setText(df.format(fov));
					}
					// The current finger positions become the baseline, so the next move measures
					// only the new change in spread.
					previousFinger0Point.x = event.getX(0)/density;
					previousFinger0Point.y = event.getY(0)/density;
					previousFinger1Point.x = event.getX(1)/density;
					previousFinger1Point. y = event.getY(1)/density;
					if (detailButton != null) {
			            detailButton.setVisibility(INVISIBLE);
					}
				}
				break;
			// A second finger cancels any tap. It also restarts the move count, so the first 3
			// pinch moves are ignored.
			case MotionEvent.ACTION_POINTER_DOWN:
				pointerCount ++;
				touchMoveCount = 0;
				// Records the starting finger spread for the pinch. This assumes pointers 0 and 1
				// exist, which holds once a second finger is down.
				previousFinger0Point.x = event.getX(0)/density;
        		previousFinger0Point.y = event.getY(0)/density;
        		previousFinger1Point.x = event.getX(1)/density;
        		previousFinger1Point.y = event.getY(1)/density;
        		tapPending = false;
				break;
			// When one of two fingers lifts, the other becomes the pan anchor, so a single-finger
			// drag continues without a jump.
			case MotionEvent.ACTION_POINTER_UP:
				pointerCount --;
				touchMoveCount = 0;
				tapPending = false;
				// The action index is the finger that lifted, so the anchor is taken from the
				// other index. Lifting a third or later finger leaves the anchor unchanged.
				if (event.getActionIndex() == 0){
    				downPoint.x = event.getX(1)/density;
    				downPoint.y = event.getY(1)/density;
    			}
    			if (event.getActionIndex() == 1){
    				downPoint.x = event.getX(0)/density;
    				downPoint.y = event.getY(0)/density;
    			}
				break;
		}
        return true;
    }
	
	/**
	 * Handles the three broadcasts. Init-done builds the overlay and starts the clock loop,
	 * time-change applies a time offset from elsewhere, and location-change stores the tracker's
	 * fix.
	 */
	class ActionReceiver extends BroadcastReceiver {
		@SuppressLint("WrongConstant")
		@Override
		public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Inflates the controls only once the native side reports init is done. Before this,
            // every button field is null, and the touch and timer code checks for that.
            if (action.equals(ACTION_INIT_DONE)){
            	overlayLayout.addView(((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.text_statusbar, overlayLayout, false));
            	statusMessage = (TextView)overlayLayout.findViewById(R.id.statusBarMessage);
            	fovLabel = (TextView)overlayLayout.findViewById(R.id.statusBarFov);
            	// This is a fixed starting label. It is replaced with the real fov on the first
            	// pinch.
            	fovLabel.setText("FOV: 75\u00B0");
            	
            	overlayLayout.addView(((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.button_bottom, overlayLayout, false));
            	headingButton = (Button)overlayLayout.findViewById(R.id.buttonHeading);
            	headingButton.setOnTouchListener(new HeadingTouchListener());
            	// The heading button is hidden unless startSensors has already found both a
            	// magnetometer and an accelerometer.
            	if(!sensorsAvailable) {
            		headingButton.setVisibility(INVISIBLE);
				}
            	
            	settingsButton = (Button)overlayLayout.findViewById(R.id.buttonSettings);
            	// When an ad is loaded, the press or release is deferred to it, and onAdClosed
            	// finishes the action recorded in settingsState. Otherwise the button reacts
            	// directly.
            	settingsButton.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						switch (event.getAction()) {
			    			case MotionEvent.ACTION_DOWN:
			    				// State 0 records a pending press, so onAdClosed shows only the
			    				// pressed image.
			    				settingsState = 0;
			    				if (mAd.isLoaded()) {
			    					mAd.show();
				        		} else {
					        		settingsButton.setBackgroundResource(R.drawable.settings_down);
					        		if (AdConfig.APPID !="") StartAppAd.showAd(context);
				        		}
			    				break;
			    			case MotionEvent.ACTION_UP:
			    				// State 1 records a release, so onAdClosed opens the settings
			    				// screen after the ad.
			    				settingsState = 1;
				        		if (mAd.isLoaded()) {
				        			mAd.show();
				        		} else {
				        			disableButtons();
					        		context.startActivity(new Intent("android.intent.action.starfree.SETTINGS"));
					        		detailButton.setVisibility(INVISIBLE);
				        			if (AdConfig.APPID !="") StartAppAd.showAd(context);
				        		}
				        		break;
							}
							return true;
					}
				});
            	
            	detailButton = (Button)overlayLayout.findViewById(R.id.buttonDetail);
            	detailButton.setVisibility(INVISIBLE);
            	detailButton.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						switch (event.getAction()) {
			    			case MotionEvent.ACTION_DOWN:
			    				detailButton.setBackgroundResource(R.drawable.detail_down);
		    					break;
			    			case MotionEvent.ACTION_UP:
			    				// Buttons are disabled before another screen opens. enableButtons
			    				// must be called to use them again.
			    				disableButtons();
				        		Intent detailIntent = new Intent("android.intent.action.starfree.DETAIL");
					        	detailIntent.putExtra("objectDetails", detailInfo);
					        	context.startActivity(detailIntent);
				        		detailButton.setVisibility(INVISIBLE);
				        		break;
							}
							return true;
					}
				});	
            	dateButton = (Button)overlayLayout.findViewById(R.id.buttonDate);
            	dateButton.setSoundEffectsEnabled(false);
            	dateButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						disableButtons();
						Intent dateIntent = new Intent("android.intent.action.starfree.DATE");
						// The time screen receives the native clock, the pause time, the offset
						// and the pause flag, so that it can reconstruct the shown time the same
						// way TimeUpdater does.
						dateIntent.putExtra("nowTime", nativeGetCurrentTime());
	            		dateIntent.putExtra("pauseTime", pauseTime);
	            		dateIntent.putExtra("deltaTime", timeDelta);
	            		dateIntent.putExtra("timePause", timePaused);
	            		context.startActivity(dateIntent);
						detailButton.setVisibility(INVISIBLE);
					}
				});
            	timeButton = (Button)overlayLayout.findViewById(R.id.buttonTime);
            	timeButton.setSoundEffectsEnabled(false);
            	timeButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						disableButtons();
						Intent timeIntent = new Intent("android.intent.action.starfree.TIME");
	            		timeIntent.putExtra("nowTime", nativeGetCurrentTime());
	            		timeIntent.putExtra("pauseTime", pauseTime);
	            		timeIntent.putExtra("deltaTime", timeDelta);
	            		timeIntent.putExtra("timePause", timePaused);
	            		context.startActivity(timeIntent);
						detailButton.setVisibility(INVISIBLE);
					}
				});
        		// Pause and current are touch listeners rather than click listeners, so they can
        		// swap to pressed images on ACTION_DOWN.
        		pauseButton = (Button)overlayLayout.findViewById(R.id.buttonPause);
        		pauseButton.setOnTouchListener(new PauseTouchListener());
            	currentButton = (Button)overlayLayout.findViewById(R.id.buttonCurrent);
            	currentButton.setOnTouchListener(new CurrentTouchListener());

            	// The index text is loaded here because tap handling needs it. readAsset returns
            	// an empty string when the asset cannot be read, so no names match.
            	try {
        			detailsText = readAsset("details/"+DETAIL_INDEX, context);
        		} catch (Throwable e) {
        			e.printStackTrace();
        		}
            	// The time starts live: no offset, not paused, no override, and at the native
            	// engine's current speed.
            	timeDelta = 0;
            	timePaused = false;
            	timeOverrideActive = false;
            	timeSpeed = nativeGetTimeSpeed();
            	// Starts the 250 ms loop now that the buttons exist. The loop's null check returns
            	// without rescheduling if run earlier.
            	handler.postDelayed(timeUpdater, 0); 
            	headingMode = false;
            	
            	// Sends the saved display toggles to the native engine. The second argument of
            	// each getBoolean call is the value used before any setting is saved.
            	SharedPreferences sharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE); 
                nativeChangeSettings(
                		sharedPreferences.getBoolean("Labels_Planets", true),
	                	sharedPreferences.getBoolean("Labels_BrightStars", true),
	                	sharedPreferences.getBoolean("Labels_Nebulae", false),
	                	sharedPreferences.getBoolean("Constellations_Lines", true),
	                	sharedPreferences.getBoolean("Constellations_Labels", true),
	                	sharedPreferences.getBoolean("Constellations_Artworks", true),
	                	sharedPreferences.getBoolean("Landscape_Landscape", true),
	                	sharedPreferences.getBoolean("Landscape_Atmosphere", true),
	                	sharedPreferences.getBoolean("Celestial_EquatorialGrid", false),
	                	sharedPreferences.getBoolean("Celestial_AzimuthalGrid", false), 
	                	sharedPreferences.getBoolean("Celestial_EquatorLine", false), 
	                	sharedPreferences.getBoolean("Celestial_EclipticLine", false));
            	
            	// Passes a location to the engine before first use. The priority order is custom,
            	// then live, then last saved or default.
            	setCurrentLocation(context);
            	
            	SharedPreferences reviewSharedPreferences = context.getSharedPreferences("review", Context.MODE_PRIVATE); 
            	boolean isAppRated = reviewSharedPreferences.getBoolean("App_Already_Rated", false);
            	int openCounts = reviewSharedPreferences.getInt("App_Open_Counts", 0);
            	// The count is read before it is incremented, so the prompt appears on the 4th,
            	// 11th and 31st init until the rating button is pressed.
            	if(!isAppRated && (openCounts == 3 || openCounts ==10 || openCounts == 30)){
            		showReviewDialog(context);
            	}
            	openCounts ++;
            	Editor reviewEditor = reviewSharedPreferences.edit();
            	reviewEditor.putInt("App_Open_Counts", openCounts);
				reviewEditor.commit();
            }
            // A time offset set elsewhere turns on the override indicator. The indicator is
            // cleared only when the offset is effectively zero and time is running.
            if (action.equals(ACTION_TIME_CHANGE)){
            	timeDelta = intent.getDoubleExtra("deltaTime", 0);
            	currentButton.setBackgroundResource(R.drawable.timecurrenton);
        		timeOverrideActive = true;
        		// An offset under 0.000001 in magnitude counts as zero, so floating-point
        		// leftovers do not leave the indicator on.
        		if(Math.abs(timeDelta) < 0.000001 && !timePaused){
            		currentButton.setBackgroundResource(R.drawable.timecurrent);
            		timeOverrideActive = false;
            	}
            }
            // Saves the tracker's fix as the last location for setCurrentLocation's fallback path.
            // The tracker is then stopped, so one fix per broadcast is stored.
            if (action.equals(ACTION_LOCATION_CHANGE)) {
				SharedPreferences.Editor locationEditor = context.getSharedPreferences("location", Context.MODE_PRIVATE).edit();
				locationEditor.putString("Last_Latitude", Double.toString(locationProvider.getLatitude()));
				locationEditor.putString("Last_Longitude", Double.toString(locationProvider.getLongitude()));
				locationEditor.putString("Last_Name", context.getResources().getString(R.string.last_location_desc));
				locationEditor.commit();
            	locationProvider.stop();
            }
        }
		

		/**
		 * Returns to live time when a time override is active, and does nothing otherwise.
		 */
		class CurrentTouchListener implements OnTouchListener {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
	    			case MotionEvent.ACTION_DOWN:
	    				if(timeOverrideActive) currentButton.setBackgroundResource(R.drawable.timecurrenton_down);
		    			break;
		    		case MotionEvent.ACTION_UP:
		    			// This clears the offset and sets the engine to the current clock. If
		    			// paused, time stays frozen at that instant and the indicator stays on.
		    			if(timeOverrideActive) {
		    				currentButton.setBackgroundResource(R.drawable.timecurrenton);
		        			timeDelta = 0;
		        			pauseTime = nativeGetCurrentTime();
		            		// Reusing pauseTime means that a paused clock resumes from the current
		            		// time rather than from the old pause point.
		            		nativeSetJDay(pauseTime);
		        			if(!timePaused) {
		        				currentButton.setBackgroundResource(R.drawable.timecurrent);
		                		timeOverrideActive = false;
		        			}
		        			detailButton.setVisibility(INVISIBLE);
		    			}
		    			break;
				}
				return true;
			}
		}
		
		/**
		 * Toggles freezing of the displayed time. TimeUpdater sets the native speed to 0 while
		 * paused.
		 */
		class PauseTouchListener implements OnTouchListener {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
		    		case MotionEvent.ACTION_DOWN:
		    			if(!timePaused) pauseButton.setBackgroundResource(R.drawable.timepause_down);
		    			else pauseButton.setBackgroundResource(R.drawable.timerun_down);
		        		break;
		    		case MotionEvent.ACTION_UP:
		    			if(timePaused) {
		    				pauseButton.setBackgroundResource(R.drawable.timepause);
		        			timePaused=false;
		        			// On resume, the paused interval is folded into the offset so the
		        			// shown time continues from where it froze. For example, pausing at
		        			// 100.0 and resuming at 100.5 with offset 0 gives offset -0.5, and
		        			// 100.5-0.5 shows 100.0.
		        			timeDelta = timeDelta + (pauseTime - nativeGetCurrentTime());
		    			} else {
		    				pauseButton.setBackgroundResource(R.drawable.timerun);
		        			timePaused=true;
		        			// Pausing turns on the override indicator, because the shown time will
		        			// drift away from the clock.
		        			pauseTime = nativeGetCurrentTime();
		        			currentButton.setBackgroundResource(R.drawable.timecurrenton);
		        			timeOverrideActive = true;
		    			}
		    			detailButton.setVisibility(INVISIBLE);
		    			break;
				}
				return true;
			}
		}
		/**
		 * Toggles compass following on the renderer. A manual drag in onTouchEvent also turns it
		 * off.
		 */
		class HeadingTouchListener implements OnTouchListener{
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch(event.getAction()){
		    		case MotionEvent.ACTION_DOWN:
		    			if(!headingMode) headingButton.setBackgroundResource(R.drawable.heading_down);
		    			else headingButton.setBackgroundResource(R.drawable.headingon_down);
		    			break;
		    		case MotionEvent.ACTION_UP:
		    			if(headingMode) {
		    				headingButton.setBackgroundResource(R.drawable.heading);
	                		headingMode = false;
	                		renderer.followHeading = false;
		    			} else {
		    				headingButton.setBackgroundResource(R.drawable.headingon);
	                		headingMode = true;
	                		renderer.followHeading = true;
		    			}
	                   	detailButton.setVisibility(INVISIBLE);
		    			break;
				}
			return true;
			}
		}
	}
	 
	/**
	 * Accuracy changes are ignored. Headings are computed from the latest readings regardless of
	 * accuracy.
	 */
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
 
	/**
	 * Combines the latest accelerometer and magnetometer readings into a smoothed heading and
	 * pitch, written straight to renderer fields.
	 */
	public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
        	// The values are copied because the framework may reuse a SensorEvent's array for
        	// later events.
        	accelerometerValues = event.values.clone();
        }
        if(event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
        	magneticValues = event.values.clone();
        }
        // Nothing is computed until both sensors have reported at least once.
        if (accelerometerValues == null || magneticValues == null) return;
        
        // The smoother can return an unwrapped angle, so the result is folded back into the range
        // from -PI to PI. For example, 3.5 becomes about -2.78.
        renderer.heading = getHeadingPoint();
        if(renderer.heading > Math.PI){
        	renderer.heading -= 2*Math.PI;
        } else if(renderer.heading < -Math.PI){
        	renderer.heading += 2*Math.PI;
        }
        // Maps gravity along the screen normal to pitch. Lying face up (about 9.81) gives -0.4,
        // upright (0) gives 0.3, and face down gives 1.0. The result is averaged over 5 samples
        // and clamped to [-1, 1].
        renderer.pitch = pitchSmoother.addSample(-accelerometerValues[2]/9.81f * 0.7f + 0.3f);
        if(renderer.pitch > 1) renderer.pitch = 1;
        else if (renderer.pitch < -1) renderer.pitch = -1;
    }
	
	/**
	 * Picks the axis remap by the z gravity component, so the azimuth follows the direction the
	 * device faces, whether it lies flat, stands upright or faces down.
	 */
	private float getHeadingPoint(){
		SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magneticValues);
		// Above 7 m/s² the screen points mostly upward, so the unmapped orientation already gives
		// a usable azimuth.
		if(accelerometerValues[2] > 7){
			SensorManager.getOrientation(rotationMatrix, orientation);
		} else if(accelerometerValues[2] >= -7 && accelerometerValues[2] <= 7){
			SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, remappedMatrix);
			SensorManager.getOrientation(remappedMatrix, orientation);
		}
		else if(accelerometerValues[2] < -7){
			SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z, remappedMatrix);
			SensorManager.getOrientation(remappedMatrix, orientation);
		}
		// If no branch ran (a NaN reading), orientation keeps its previous values, so the last
		// azimuth is smoothed again.
		return headingSmoother.addHeading(orientation[0]);
	}
    
	/**
	 * Registers for both sensors only when both exist. Otherwise the heading features stay off and
	 * stopSensors does nothing.
	 */
	public void startSensors() {	
		if(sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null	&& sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null){
			sensorsAvailable = true;
			sensorManager.registerListener(this,
					sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
					SensorManager.SENSOR_DELAY_NORMAL);
	        sensorManager.registerListener(this,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		} else {
			sensorsAvailable = false;
		}
	}
	
	/**
	 * Removes every registration for this listener, which covers both sensors.
	 */
	public void stopSensors() {
        if (sensorsAvailable) {
        	sensorManager.unregisterListener(this);
        }
	}
	
	/**
	 * Re-enables only the four buttons that disableButtons turns off. Pause, current and heading
	 * are never disabled.
	 */
	public void enableButtons() {
		dateButton.setEnabled(true);
    	timeButton.setEnabled(true);
    	settingsButton.setEnabled(true);
    	detailButton.setEnabled(true);
	}
	
	/**
	 * Also resets the settings and detail images, so neither is left showing its pressed state
	 * while another screen is open.
	 */
	public void disableButtons() {
		settingsButton.setBackgroundResource(R.drawable.settings);
		detailButton.setBackgroundResource(R.drawable.detail);
		dateButton.setEnabled(false);
 		timeButton.setEnabled(false);
 		settingsButton.setEnabled(false);
 		detailButton.setEnabled(false);
	}
	
	/**
	 * Chooses the location and records the choice under the Using_* keys. A saved custom location
	 * wins, then a live tracker fix, then the last saved fix or the built-in default.
	 */
	public void setCurrentLocation(Context context) {
		SharedPreferences locationSharedPreferences = context.getSharedPreferences("location", Context.MODE_PRIVATE); 
		Editor locationEditor = locationSharedPreferences.edit();
		double latitude, longitude;
		
		boolean custom = locationSharedPreferences.getBoolean("Custom_Location", false);
		// Custom coordinates are stored as strings and parsed here. A non-numeric stored value
		// makes parseDouble throw.
		if (custom) {
			String lat = locationSharedPreferences.getString("Custom_Latitude","38.895000");
        	String lon = locationSharedPreferences.getString("Custom_Longitude","-77.036667");
        	String name = locationSharedPreferences.getString("Custom_Name",context.getResources().getString(R.string.default_location_desc));
        	latitude = Double.parseDouble(lat);
        	longitude = Double.parseDouble(lon);
			locationEditor.putString("Using_Latitude", lat);
			locationEditor.putString("Using_Longitude", lon);
			locationEditor.putString("Using_Name", name);
			locationEditor.commit();
			Log.i("StarGLSurfaceView", "Custom Location: " + lat + ", " + lon+ "; Title: " + name);
		} else {
			// A live fix is used whenever the tracker already has one, even if it is not saved as
			// the last location yet.
			if (locationProvider.location != null) {
				latitude = locationProvider.getLatitude();
				longitude = locationProvider.getLongitude();
				locationEditor.putString("Using_Latitude", Double.toString(latitude));
				locationEditor.putString("Using_Longitude", Double.toString(longitude));
				locationEditor.putString("Using_Name", context.getResources().getString(R.string.current_location_desc));
				locationEditor.commit();
				Log.i("StarGLSurfaceView", "Current Location: " + Double.toString(latitude) + ", " + Double.toString(longitude)
						+ "; Title: " + context.getResources().getString(R.string.current_location_desc));
			} else {
				// Last_* keys are written only by the location-change broadcast. Without them, the
				// built-in default coordinates and name are used.
				String lat = locationSharedPreferences.getString("Last_Latitude","38.895000");
	        	String lon = locationSharedPreferences.getString("Last_Longitude","-77.036667");
	        	String name = locationSharedPreferences.getString("Last_Name",context.getResources().getString(R.string.default_location_desc));
	        	latitude = Double.parseDouble(lat);
	        	longitude = Double.parseDouble(lon);
				locationEditor.putString("Using_Latitude", lat);
				locationEditor.putString("Using_Longitude", lon);
				locationEditor.putString("Using_Name", name);
				locationEditor.commit();
				Log.i("StarGLSurfaceView", "Default Location: " + lat + ", " + lon+ "; Title: " + name);
				// The toast appears only when the name in use is the default description, which
				// means no last location has been saved.
				if(name.equals(context.getResources().getString(R.string.default_location_desc))){
					Toast.makeText(context, context.getResources().getString(R.string.use_default_location_desc), Toast.LENGTH_LONG).show();
				}
			}
		}
		
		// Every branch assigns both coordinates, so the engine always receives a location here.
		nativeSetLocation(latitude, longitude);
	}
	
	//call native methods to initialize openGL
    private static native void nativeGLConfig(String dir, int width, int height);
    
	/**
	 * Date and time strings take the same time value that nativeGetCurrentTime returns, plus the
	 * user offset.
	 */
	public static native String nativeGetPrintableDate(double time);
	public static native String nativeGetPrintableTime(double time);
	private static native double nativeGetCurrentTime();
	private static native double nativeGetTimeSpeed();
	
	/**
	 * Field of view as reported by the engine. It is used to scale gesture steps and for the FOV
	 * label.
	 */
	public static native double nativeGetFov();
	    
    public static native void nativeSetJDay(double jday);
    private static native void nativeSetTimeSpeed(double speed);
   
    public static native void nativeSetLocation(double latitude, double longitude);
    
    private static native String nativeClickForShortInfo(int x, int y);
    private static native String nativeClickForDetailInfo(int x, int y);
    
    /**
     * Turn amounts are finger travel in dp multiplied by fov, and each call takes a positive
     * amount in its own direction.
     */
    public static native void nativeTurnUp(double alph);
    public static native void nativeTurnDown(double alph);
    public static native void nativeTurnLeft(double alph);
    public static native void nativeTurnRight(double alph);
    
    /**
     * Zoom amounts are the change in finger spread in dp multiplied by fov.
     */
    private static native void nativeZoomIn(double alph);
    private static native void nativeZoomOut(double alph);
    
    /**
     * Argument order matches the getBoolean calls in the init-done handler.
     */
    public static native void nativeChangeSettings(boolean planetLabels, boolean brightStarLabels, boolean nebulaLabels, boolean constellationLines, boolean constellationLabels, boolean constellationArtworks, boolean landscape, boolean atmosphere, boolean equatorialGrid, boolean azimuthalGrid, boolean equatorLine, boolean eclipticLine);
	
	/**
	 * Set once in the constructor. widthDp and heightDp are the GL buffer size and the space tap
	 * coordinates are in.
	 */
	private float density;
    private int widthDp;
    private int heightDp;
    
    private Button dateButton;
    private Button timeButton;
    private Button pauseButton;
    private Button currentButton;
    private Button headingButton;
    private Button settingsButton;
    private Button detailButton;
    
    public SensorManager sensorManager;
    
    public FrameLayout overlayLayout;
    
    private TextView statusMessage;
    private TextView fovLabel;
    
    /**
     * Counts 250 ms timer ticks since the detail button last appeared. The button is hidden when
     * the count reaches 8.
     */
    private int detailTicks;
    private String detailInfo;
    /**
     * Newline-separated object names from the detail index asset, compared against the first line
     * of a tap's detail text.
     */
    private String detailsText;
    
    /**
     * Time-related Variables
     */
    private boolean timePaused;
    /**
     * Drives the current button's indicator. It is true while paused or while a non-zero offset is
     * applied.
     */
    private boolean timeOverrideActive;
    /**
     * The native clock value at which time was frozen. It is shown plus the offset while paused.
     */
    private double pauseTime;
    /**
     * The offset added to the native clock for display. Resuming from pause adjusts it so the
     * shown time does not jump.
     */
    private double timeDelta;
    private double timeSpeed;
    
    /**
     * Set on ACTION_DOWN and cleared by pinching, by the 8th move or on release, so a tap is
     * handled at most once per touch.
     */
    private boolean tapPending;
    
    /**
     * Records whether the last settings touch was a press (0) or a release (1), so onAdClosed can
     * finish it.
     */
    private int settingsState;
    /**
     * Mirrors renderer.followHeading, so the heading button can choose its images.
     */
    private boolean headingMode;
    
    public LocationTracker locationProvider;
    
    /**
     * Created on the constructing thread, so TimeUpdater runs there, on the same thread as the
     * touch handlers that share its fields.
     */
    public Handler handler = new Handler();  
    public Runnable timeUpdater = new TimeUpdater();  
    /**
     * Refreshes the date and time labels from the clock, the pause time and the offset. It sets
     * the native speed to 0 or back, hides the detail button after 2 s, and reschedules itself
     * every 250 ms.
     */
    class TimeUpdater implements Runnable {  
    	@Override  
    	public void run() { 
    		// Before the overlay exists there is nothing to update. Returning without reposting
    		// stops the loop until init-done posts it.
    		if(dateButton == null || timeButton == null || detailButton == null){
    			return;
    		}
    		double theTime = nativeGetCurrentTime();

		// While paused, the engine speed is forced to 0 and the label shows the frozen pauseTime
		// plus the offset. Otherwise the speed read at init is restored.
		if (timePaused) {
			nativeSetTimeSpeed(0);
			dateButton.setText(nativeGetPrintableDate(pauseTime + timeDelta));
			timeButton.setText(nativeGetPrintableTime(pauseTime + timeDelta));
		} else {
			nativeSetTimeSpeed(timeSpeed);
			dateButton.setText(nativeGetPrintableDate(theTime + timeDelta));
			timeButton.setText(nativeGetPrintableTime(theTime + timeDelta));
		}

		// Counts up after the detail button is shown. Only the tick that reaches exactly 8 hides
		// it.
		detailTicks ++;
		if(detailTicks == 8) detailButton.setVisibility(INVISIBLE);
        	// Rescheduling 250 ms ahead, instead of running on a fixed rate, means the loop
        	// continues until a tick returns early.
        	handler.postDelayed(this, 250);
    	}  
	}; 
	
	/**
	 * A ring buffer averaging the last 5 samples. It starts as all zeros, so the first sample f
	 * returns f/5.
	 */
	class SensorAverager {
		 float[] samples = new float[5];
         int pos = 0;
         
		public float addSample(float f) {
			samples[pos] = f;
			pos++;
			// Wraps the write index back to 0 after slot 4, so the oldest sample is overwritten
			// next.
			if (pos == 5) pos = 0;
			return average();
		}
		
         public float average() {
                 float t = 0;
                 for (float f : samples) {
                         t += f;
                 }
                 // Divides by the full buffer size, so the average weighs in zeros until 5 samples
                 // have arrived.
                 return t / 5;
         }
	}
	
	/**
	 * Averages the last 10 headings after unwrapping each one against the previous sample, so
	 * readings on both sides of ±PI do not average to a false direction near 0.
	 */
	class HeadingSmoother {
		float[] samples = new float[10];
		int pos = 0;
          
		public float addHeading(float heading) {
			samples[pos] = heading;
			// unwrap against the previous sample so the average does not jump at +/-PI
			if(pos == 0){
				// For example, after 3.0 a new reading of -3.0 gives -3.0+PI≈0.14, which is below
				// 3.0. It is stored as -3.0+2PI≈3.28, so the average stays near PI.
				if(heading + Math.PI < samples[9]) samples[pos] += 2 * Math.PI;
				else if(heading - Math.PI > samples[9]) samples[pos] -= 2 * Math.PI;
			} else{
				if(heading + Math.PI < samples[pos - 1]) samples[pos] += 2 * Math.PI;
				else if(heading - Math.PI > samples[pos - 1]) samples[pos] -= 2 * Math.PI;
			}
			// Slot 9 is the previous sample when the write index is 0, which is why the branch
			// above compares against samples[9].
			pos++;
			if (pos == 10) pos = 0;
			return average();
		}
         public float average() {
                 float t = 0;
                 for (float f : samples) {
                         t += f;
                 }
                 // When repeated unwrapping pushes the sum past ±10PI (an average beyond ±PI),
                 // every sample is shifted one turn. The value returned is computed before the
                 // shift, and the shift keeps later sums bounded.
                 if(t > 10 * Math.PI){
                	 for(int i=0; i < samples.length; i++){
                		 samples[i] -= 2 * Math.PI;
                	 }
                 } else if(t < -10 * Math.PI){
                	 for(int i=0; i < samples.length; i++){
                		 samples[i] += 2 * Math.PI;
                	 }
                 }
                 return t / 10;
         }
	}
	
	/**
	 * Builds and starts an interstitial request. Loading is asynchronous, so isLoaded() stays
	 * false until the ad arrives.
	 */
	private void loadAd (){
		AdRequest.Builder builder = new AdRequest.Builder();
    	builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
		AdRequest loadNow = builder.build();
		mAd.loadAd(loadNow);
	}
	
	/**
	 * Reads a text asset line by line, ending each line with "\n". Read errors are swallowed, so
	 * the result is whatever was read before the failure, possibly an empty string.
	 */
	private String readAsset(String assetFile, Context context) throws Throwable {
	    StringBuilder total = new StringBuilder();
	    String s;
	    BufferedReader buf = null;
	    try {
	    	buf = new BufferedReader(new InputStreamReader(context.getAssets().open(assetFile)));
	        while(true) {
	        	s = buf.readLine();
	        	// readLine returns null only at the end of the stream, which ends the loop.
	        	if(s==null) break;
	        	total.append(s + "\n");
	        }
	    }catch (Exception e) { 
	    } finally {
	        try{
	        	if(null!=buf) buf.close(); 
	        } catch (Exception e) {
	        } 
	    }
	    // Closing in finally releases the stream even when reading stops partway.
	    return total.toString();
	}
	
	/**
	 * Asks for a rating. Only the positive button stores the rated flag. Dismissing leaves the
	 * flag unset, so the dialog can appear again at later open counts.
	 */
	public void showReviewDialog(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.ActivityDialogStyle));
    	builder.setTitle(context.getResources().getString(R.string.review_title));
		builder.setMessage(context.getResources().getString(R.string.review_dialog));
		builder.setPositiveButton(
				context.getResources().getString(R.string.review_rate),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences reviewSharedPreferences = context.getSharedPreferences("review", Context.MODE_PRIVATE); 
						Editor reviewEditor = reviewSharedPreferences.edit();
						// The flag is stored before the store page is opened, so it is set even if
						// opening the page fails.
						reviewEditor.putBoolean("App_Already_Rated", true);
						reviewEditor.commit();
						// Tries the store app's URI first and falls back to a web page when no
						// activity handles it.
						try {
							context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=net.telrozo.starfree")));
				        } catch (ActivityNotFoundException anfe) {
					    	context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=net.telrozo.starfree")));
					    }
					}
				});
		builder.setNegativeButton(context.getResources().getString(R.string.review_later), new CancelClickListener());
		builder.show();
	}
	
	/**
	 * Dismisses the dialog without touching the rating preferences.
	 */
	class CancelClickListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
	}
	
	/**
	 * Actions for the broadcasts that ActionReceiver handles. The index file name is resolved
	 * under the details/ asset folder.
	 */
	private static final String ACTION_INIT_DONE = "net.telrozo.starfree.broadcast.action.initdone";
	private static final String ACTION_TIME_CHANGE = "net.telrozo.starfree.broadcast.action.timechange";
	private static final String ACTION_LOCATION_CHANGE = "net.telrozo.starfree.broadcast.action.locationchange";
	private static final String DETAIL_INDEX = "index.dat";
}
