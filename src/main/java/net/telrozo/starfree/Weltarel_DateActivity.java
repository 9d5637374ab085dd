/*
 * Shows a date picker dialog set to the sky view's current date, and turns each date the user
 * picks into a shift measured in days. onCreate reads the clock values from the launching intent,
 * asks the native layer for a printable date and sets the picker to it. DateChangeListener then
 * adds each day difference to deltaTime, broadcasts the new total and passes the shifted day to
 * the native view. The year, month and day fields always hold the date last shown, so each change
 * is measured from the previous pick rather than from the first one.
 */
package net.telrozo.starfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.DatePicker;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import weltarel.sky.map.live.R;

public class Weltarel_DateActivity extends Activity {
	
	/**
	 * Month is zero-based, as DatePicker and GregorianCalendar both expect.
	 */
	private int year, month, day;
	private double nowTime, pauseTime, deltaTime;
	private boolean paused;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_date);
		getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		Intent intent = getIntent();
		// This default is used when the intent carries no such extra.
		nowTime = intent.getDoubleExtra("nowTime", 2451514.250011573);
		pauseTime = intent.getDoubleExtra("pauseTime", 2451514.250011573);
		deltaTime = intent.getDoubleExtra("deltaTime", 0);
		paused = intent.getBooleanExtra("timePause", false);
		
		// A paused clock counts from pauseTime and a running one from nowTime; in both cases
		// deltaTime is added on top.
		String date;
		if (paused){
			date = StarGLSurfaceView.nativeGetPrintableDate(pauseTime + deltaTime);
		}else{
			date= StarGLSurfaceView.nativeGetPrintableDate(nowTime + deltaTime);
		}

		// The date is read as month/day/year; a first component of 12 becomes month 11.
		String[] dateComponents = date.split("/");
		year = Integer.parseInt(dateComponents[2]);
		month = Integer.parseInt(dateComponents[0]) - 1;
		day = Integer.parseInt(dateComponents[1]);

		DatePicker datePicker = (DatePicker)findViewById(R.id.datePicker);
		datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		datePicker.init(year, month, day, new DateChangeListener());
	}
	
	class DateChangeListener implements DatePicker.OnDateChangedListener {
		@Override
		public void onDateChanged(DatePicker view, int _year, int _month,
				int _day) {
			GregorianCalendar oldDate = new GregorianCalendar(year, month, day);
			GregorianCalendar newDate = new GregorianCalendar(_year, _month, _day);
			// Midnights in UTC, so a change to or from summer time between them adds no hour
			oldDate.setTimeZone(TimeZone.getTimeZone("UTC"));
			newDate.setTimeZone(TimeZone.getTimeZone("UTC"));
			
			long oldDateMillis = oldDate.getTimeInMillis();
			long newDateMillis = newDate.getTimeInMillis();
			
			// Worked example: picking two days back gives -172800000 ms, which is -48 hours, or
			// -2.0 days added to deltaTime.
			deltaTime += ((double)(newDateMillis - oldDateMillis)) / 3600000L / 24;
			
			year = _year;
			month = _month;
			day = _day;
			
			Intent intent = new Intent("net.telrozo.starfree.broadcast.action.timechange");
			intent.putExtra("deltaTime", deltaTime);
			sendBroadcast(intent);
			
			// The native view gets the same base-plus-delta value that was used to seed the
			// picker, now with the new shift.
			if (paused)
				StarGLSurfaceView.nativeSetJDay(pauseTime + deltaTime);
			else
				StarGLSurfaceView.nativeSetJDay(nowTime + deltaTime);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on stop means that every opening reads fresh values from its intent.
		finish();
	}
	

}
