/*
 * Robolectric tests for the date and time screens. Each screen is opened either from the main
 * screen's overlay buttons or directly with pauseTime, deltaTime and timePause extras; a picker is
 * changed and the test checks the offset in days carried by the newest timechange broadcast and
 * the overlay's updated labels. lastOffset reads that newest broadcast, and julianDay turns a
 * local calendar time into the day count passed as pauseTime.
 */
package net.telrozo.starfree;

import static net.telrozo.starfree.SkyTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weltarel.sky.map.live.R;

@RunWith(RobolectricTestRunner.class)
public class DateTimeScreenTest {

	@Test
	public void dateScreenStartsAtTheShownDateAndMovesTheSkyADay() throws Exception {
		StarGLSurfaceView view = glView(startMainScreen().get());
		tick();
		Button date = overlay(view, R.id.buttonDate);
		date.performClick();
		// The intent the date button started must resolve to the date screen through the manifest
		// and is then used to build it, so the picker starts from what the main screen passed.
		DatePicker picker = Robolectric.buildActivity(Weltarel_DateActivity.class, screenFor(nextStartedActivity(), Weltarel_DateActivity.class))
				.setup().get().findViewById(R.id.datePicker);
		// The button reads MM/DD/YYYY while DatePicker months count from 0, hence the + 1.
		assertEquals(date.getText().toString(), String.format("%02d/%02d/%04d", picker.getMonth() + 1, picker.getDayOfMonth(), picker.getYear()));

		// GregorianCalendar rolls month and year over, e.g. 31 December plus one day becomes 1
		// January of the next year.
		Calendar tomorrow = new GregorianCalendar(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
		// The broadcast offset counts whole days from the shown date, here exactly one.
		assertEquals(1.0, lastOffset(), 1e-9);
		tick();
		// %1$tm/%1$td/%1$tY formats the one calendar three times in the button's layout.
		assertEquals(String.format("%1$tm/%1$td/%1$tY", tomorrow), date.getText().toString());
		// The current-time button switches to its highlighted drawable because the shown time is
		// now set by hand.
		assertEquals(R.drawable.timecurrenton, backgroundOf(overlay(view, R.id.buttonCurrent)));
	}

	@Test
	public void dateScreenAddsTheDaysToTheOffsetItWasGiven() throws Exception {
		loadEngine();
		// Noon on 15 January plus a starting offset of half a day is midnight starting the 16th,
		// the date the picker shows.
		Intent intent = new Intent().putExtra("pauseTime", julianDay(2024, 0, 15, 12)).putExtra("deltaTime", 0.5).putExtra("timePause", true);
		DatePicker picker = Robolectric.buildActivity(Weltarel_DateActivity.class, intent).setup().get().findViewById(R.id.datePicker);
		assertEquals(16, picker.getDayOfMonth());
		picker.updateDate(2023, 11, 16);
		// Back to 16 December is 31 days earlier, and the half day given at the start is kept: 0.5
		// - 31.
		assertEquals(0.5 - 31, lastOffset(), 1e-9);

		// whole days across a change to summer time, wherever the phone is
		TimeZone zone = TimeZone.getDefault();
		try {
			// New York starts summer time in March, so this checks the count stays in whole days:
			// 16 December 2023 to 16 March 2024 is 31 + 31 + 29 = 91 days, 2024 being a leap year.
			TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
			picker.updateDate(2024, 2, 16);
			assertEquals(0.5 - 31 + 91, lastOffset(), 1e-9);
		} finally {
			// Restored in finally so a failed assertion does not leave later tests in this zone.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void timeScreenStartsAtTheShownTimeAndMovesTheSky() throws Exception {
		StarGLSurfaceView view = glView(startMainScreen().get());
		tick();
		Button time = overlay(view, R.id.buttonTime);
		time.performClick();
		TimePicker picker = Robolectric.buildActivity(Weltarel_TimeActivity.class, screenFor(nextStartedActivity(), Weltarel_TimeActivity.class))
				.setup().get().findViewById(R.id.timePicker);
		// Only HH:mm of the HH:mm:ss label is compared, as the picker holds no seconds.
		assertEquals(time.getText().toString().substring(0, 5), String.format("%02d:%02d", picker.getHour(), picker.getMinute()));

		// Two hours later, wrapped into 0..23; when the shown hour is 22 or 23 the wrap still has
		// to mean +2 hours, the case timeScreenWrapsTheHourAcrossMidnight pins down.
		picker.setHour((picker.getHour() + 2) % 24);
		// Up to a minute of slack, because the picker drops the seconds of the shown time.
		assertEquals(2 / 24.0, lastOffset(), 1 / 1440.0 + 1e-9);
		tick();
		assertEquals(picker.getHour(), Integer.parseInt(time.getText().toString().substring(0, 2)));
		assertEquals(R.drawable.timecurrenton, backgroundOf(overlay(view, R.id.buttonCurrent)));
	}

	@Test
	public void timeScreenWrapsTheHourAcrossMidnight() throws Exception {
		loadEngine();
		// 23:30 local on 15 January, paused, with no starting offset.
		Intent intent = new Intent().putExtra("pauseTime", julianDay(2024, 0, 15, 23.5)).putExtra("timePause", true);
		TimePicker picker = Robolectric.buildActivity(Weltarel_TimeActivity.class, intent).setup().get().findViewById(R.id.timePicker);
		assertEquals(23, picker.getHour());
		picker.setHour(0);
		// Hour 0 after 23:30 is read as the next midnight, 00:30 on the 16th, one hour ahead.
		assertEquals(1 / 24.0, lastOffset(), 1e-9);
		picker.setHour(23);
		// Going back to 23 returns to 23:30 on the 15th, offset 0, not -23/24.
		assertEquals(0, lastOffset(), 1e-9);
	}

	/** The screen an implicit intent of the main screen reaches through the manifest. */
	private static Intent screenFor(Intent intent, Class<?> expected) {
		// resolveActivity matches the implicit intent against the manifest's filters, so a wrong
		// action or category fails here.
		assertEquals(expected.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		return intent;
	}

	/** The offset in days that the last time change announced. */
	private static double lastOffset() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Only the newest broadcast is read, so any broadcast sent after the time change fails the
		// action check.
		Intent last = sent.get(sent.size() - 1);
		assertEquals("net.telrozo.starfree.broadcast.action.timechange", last.getAction());
		// NaN as the default makes a missing extra fail every numeric assertion.
		return last.getDoubleExtra("deltaTime", Double.NaN);
	}

	/** The Julian day of a local date and hour. */
	private static double julianDay(int year, int month, int day, double hour) {
		// GregorianCalendar uses the zone current at the call, so the result follows
		// TimeZone.setDefault.
		long millis = new GregorianCalendar(year, month, day).getTimeInMillis() + (long) (hour * 3600000);
		// 2440587.5 is the Julian day at the Unix epoch: 0 ms gives 2440587.5 and each 86 400 000
		// ms adds one day.
		return millis / 86400000.0 + 2440587.5;
	}
}
