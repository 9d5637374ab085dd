/*
 * Lets the user shift the sky time with a 24-hour TimePicker and reports each change. onCreate
 * reads the current, paused and offset day values from the intent and asks native code for a
 * printable time to seed the picker. It also notes the real-time clock. Each picker change adds
 * the hour and minute difference to deltaDays, sets the native day value and broadcasts the new
 * offset.
 */
package net.telrozo.starfree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.WindowManager;
import android.widget.TimePicker;

import weltarel.sky.map.live.R;

public class Weltarel_TimeActivity extends Activity {

	/* ****************************** Custom Variables ******************************** */
	private double nowJDay;
	private double pausedJDay;
	private double deltaDays;
	private boolean paused;
	private int hour;
	private int minute;
	private int second;
	private long startRealtime;
	
	
	/* ******************************* Override Methods ******************************* */
	@SuppressLint("WrongConstant")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_time);
		getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
		
		Intent me = this.getIntent();
		// Fixed fallback values apply when the caller omits these extras; deltaTime defaults to no
		// offset.
		nowJDay = me.getDoubleExtra("nowTime",2.451514250011573E06);
		pausedJDay = me.getDoubleExtra("pauseTime",2.451514250011573E06);
		deltaDays = me.getDoubleExtra("deltaTime",0.0);
		paused = me.getBooleanExtra("timePause",false);
		
		String timeStr;
		if (paused) {
			timeStr = StarGLSurfaceView.nativeGetPrintableTime(pausedJDay+deltaDays);
		} else {
			timeStr = StarGLSurfaceView.nativeGetPrintableTime(nowJDay+deltaDays);
		}
		// Parsing expects three colon-separated integers; any other format throws here. The hour
		// and minute seed the picker, and the second is used later to count elapsed minutes.
		String[] hms = timeStr.split(":");
		hour = Integer.parseInt(hms[0]);
		minute = Integer.parseInt(hms[1]);
		second = Integer.parseInt(hms[2]);
		startRealtime = SystemClock.elapsedRealtime();
		
		TimePicker timePicker = (TimePicker)findViewById(R.id.timePicker);
		timePicker.setIs24HourView(true);
		timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minute);
		timePicker.setOnTimeChangedListener(new TimeChangedListener());
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on stop means leaving the screen discards it rather than keeping it on the
		// back stack.
		this.finish();
	}
	
	/* ********************************** Listeners *********************************** */
	class TimeChangedListener implements TimePicker.OnTimeChangedListener {
		@Override
		public void onTimeChanged(TimePicker view,int hourOfDay,int minute) {
			int dHour = hourOfDay-hour;
			int dMinute = minute-Weltarel_TimeActivity.this.minute;
			
			// The hour change takes the short way round the clock. Going from 23 to 0 gives -23,
			// corrected to +1, so deltaDays grows by 1/24 instead of shrinking by 23/24.
			if (dHour < -12) {
				dHour += 24;
			}
			if (dHour > 12) {
				dHour -= 24;
			}
			deltaDays += 1.0*dHour/24.0;
			deltaDays += 1.0*dMinute/60.0/24.0;
			
			hour = hourOfDay;
			Weltarel_TimeActivity.this.minute = minute;
			// Counts whole minutes since the screen opened, including the seconds already shown at
			// that point: with second=40 and 30 s elapsed, ds=70 and dm=1.
			double ds = 1.0*(SystemClock.elapsedRealtime()-startRealtime)/1000.0+second;
			int dm = (int)(ds/60.0);
			
			Intent broadCastIntent = new Intent("net.telrozo.starfree.broadcast.action.timechange");
			if (paused) {
				broadCastIntent.putExtra("deltaTime",deltaDays);
				StarGLSurfaceView.nativeSetJDay(pausedJDay+deltaDays);
			} else {
				// When not paused, those dm minutes (dm/1440 day) are taken off both the broadcast
				// offset and the day sent to native code; when paused, the offset goes out
				// unchanged.
				broadCastIntent.putExtra("deltaTime",(deltaDays-1.0*dm/60.0/24.0));
				StarGLSurfaceView.nativeSetJDay(nowJDay+deltaDays-1.0*dm/60.0/24.0);
			}
			Weltarel_TimeActivity.this.sendBroadcast(broadCastIntent);
		}
	}
}
