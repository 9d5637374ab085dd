/*
 * Robolectric tests of the settings screen, which shows and saves its switches through the
 * "settings" shared preferences and its location button through the "location" ones. Each test
 * calls loadEngine before building the screen, as the main screen does on a device. The first test
 * checks saved and default switch states, the saving of a toggle, and how turning the landscape
 * switch off or on also sets and locks the atmosphere switch. The second test checks that the
 * location button starts the location screen only once the Play services package is installed.
 */
package net.telrozo.starfree;

import static net.telrozo.starfree.SkyTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.Button;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import weltarel.sky.map.live.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Mode 0 is MODE_PRIVATE. Robolectric gives each test a fresh application, so these
	 * preferences start empty in each test.
	 */
	private final SharedPreferences settings = app.getSharedPreferences("settings", 0);

	@Test
	public void switchesShowAndSaveTheSettingsAndLandscapeDrivesAtmosphere() throws Exception {
		loadEngine();
		// The values are committed before the screen is built, so the screen reads them when it is
		// set up.
		settings.edit().putBoolean("Labels_Nebulae", true).putBoolean("Labels_Planets", false).commit();
		Weltarel_SettingsActivity screen = Robolectric.buildActivity(Weltarel_SettingsActivity.class).setup().get();
		assertTrue(((Switch) screen.findViewById(R.id.settingsSwitchNebulae)).isChecked());
		assertFalse(((Switch) screen.findViewById(R.id.settingsSwitchPlanets)).isChecked());
		// Neither key is written above, so these two lines check the screen's own defaults.
		assertTrue("default on", ((Switch) screen.findViewById(R.id.settingsSwitchStars)).isChecked());
		assertFalse("default off", ((Switch) screen.findViewById(R.id.settingsSwitchEcliptic)).isChecked());

		((Switch) screen.findViewById(R.id.settingsSwitchEcliptic)).setChecked(true);
		// The default passed here is false, so the assertion holds only if the toggle itself wrote
		// true.
		assertTrue(settings.getBoolean("Celestial_EclipticLine", false));

		Switch landscape = screen.findViewById(R.id.settingsSwitchLandscape);
		Switch atmosphere = screen.findViewById(R.id.settingsSwitchAtmosphere);
		landscape.setChecked(false);
		// Defaults of true mean only values actually written as false pass; turning landscape off
		// also saves the atmosphere as off.
		assertFalse(settings.getBoolean("Landscape_Landscape", true));
		assertFalse(settings.getBoolean("Landscape_Atmosphere", true));
		assertFalse(atmosphere.isChecked());
		assertFalse("locked", atmosphere.isEnabled());
		// Turning landscape back on saves the atmosphere as on again and unlocks its switch.
		landscape.setChecked(true);
		assertTrue(settings.getBoolean("Landscape_Atmosphere", false));
		assertTrue(atmosphere.isChecked() && atmosphere.isEnabled());
	}

	@Test
	public void locationButtonOpensTheLocationScreenOnlyWithPlayServices() throws Exception {
		loadEngine();
		// The button's text comes from Using_Name in the "location" preferences.
		app.getSharedPreferences("location", 0).edit().putString("Using_Name", "North Pole").commit();
		Weltarel_SettingsActivity screen = Robolectric.buildActivity(Weltarel_SettingsActivity.class).setup().get();
		Button location = screen.findViewById(R.id.buttonLocation);
		assertEquals("North Pole", location.getText().toString());

		location.performClick();
		// With no Play services package installed, the click only shows the "missing" dialog and
		// starts no screen.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.google_play_missing_title), shadowOf(prompt).getTitle().toString());
		assertNull(nextStartedActivity());

		// The stub GooglePlayServicesUtil looks this package up with getPackageInfo, so installing
		// it makes the check return SUCCESS.
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(app.getPackageManager()).installPackage(playServices);
		location.performClick();
		// The intent is resolved through the package manager, so the test checks the screen it
		// reaches, whatever form the intent takes.
		assertEquals(Weltarel_LocationActivity.class.getName(),
				app.getPackageManager().resolveActivity(nextStartedActivity(), 0).activityInfo.name);
		// After starting the location screen, the button is left disabled.
		assertFalse(location.isEnabled());
	}
}
