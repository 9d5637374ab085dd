/*
 * Shows a floating settings panel with twelve display switches and a location button. Each switch
 * writes its own boolean key to the "settings" SharedPreferences through CheckedChangeListener.
 * That listener then commits and pushes all twelve values to the native renderer through
 * StarGLSurfaceView.nativeChangeSettings. The location button opens the location screen only when
 * Google Play services report SUCCESS; otherwise it offers to install them. onResume re-enables
 * the button and shows the stored location name from the "location" preferences.
 */
package net.telrozo.starfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import weltarel.sky.map.live.R;

public class Weltarel_SettingsActivity extends Activity {

	/* ****************************** Custom Variables ******************************** */
	private Button locationButton;
	/**
	 * Kept as a field because the Landscape switch drives it: turning landscape off unchecks and
	 * disables atmosphere.
	 */
	private Switch atmosphereSwitch;

	/* ******************************* Override Methods ******************************* */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.activity_settings);
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// The window is sized to 80% of screen width and 75% of height; on a 1080x1920 screen that
		// is 864x1440 pixels, truncated by the int cast.
		lp.width = (int)(dm.widthPixels * 0.8);
		lp.height = (int)(dm.heightPixels * 0.75);
		this.getWindow().setAttributes(lp);
		// Touches outside the smaller window do not close it; only the back button or system Back
		// does.
		setFinishOnTouchOutside(false);
		
		Button backButton = (Button)findViewById(R.id.buttonBack);
		backButton.setSoundEffectsEnabled(false);
		backButton.setOnClickListener(new BackClickListener());
		locationButton = (Button)findViewById(R.id.buttonLocation);
		locationButton.setSoundEffectsEnabled(false);
		locationButton.setOnClickListener(new LocationClickListener());
		
		Switch planetsSwitch = (Switch)findViewById(R.id.settingsSwitchPlanets);
		Switch starsSwitch = (Switch)findViewById(R.id.settingsSwitchStars);
		Switch nebulaeSwitch = (Switch)findViewById(R.id.settingsSwitchNebulae);
		Switch linesSwitch = (Switch)findViewById(R.id.settingsSwitchLines);
		Switch labelsSwitch = (Switch)findViewById(R.id.settingsSwitchLabels);
		Switch artworksSwitch = (Switch)findViewById(R.id.settingsSwitchArtworks);
		Switch landscapeSwitch = (Switch)findViewById(R.id.settingsSwitchLandscape);
		atmosphereSwitch = (Switch)findViewById(R.id.settingsSwitchAtmosphere);
		Switch equatorialSwitch = (Switch)findViewById(R.id.settingsSwitchEquatorial);
		Switch azimuthalSwitch = (Switch)findViewById(R.id.settingsSwitchAzimuthal);
		Switch equatorSwitch = (Switch)findViewById(R.id.settingsSwitchEquator);
		Switch eclipticSwitch = (Switch)findViewById(R.id.settingsSwitchEcliptic);
		
		// Listeners are attached before the stored values are applied below. Each setChecked that
		// changes a switch's state therefore runs CheckedChangeListener, which commits the value
		// and calls nativeChangeSettings.
		planetsSwitch.setOnCheckedChangeListener(new CheckedChangeListener());
		starsSwitch.setOnCheckedChangeListener(new CheckedChangeListener());
		nebulaeSwitch.setOnCheckedChangeListener(new CheckedChangeListener());
		linesSwitch.setOnCheckedChangeListener(new CheckedChangeListener());
		labelsSwitch.setOnCheckedChangeListener(new CheckedChangeListener());
		artworksSwitch.setOnCheckedChangeListener(new CheckedChangeListener());
		landscapeSwitch.setOnCheckedChangeListener(new CheckedChangeListener());
		atmosphereSwitch.setOnCheckedChangeListener(new CheckedChangeListener());
		equatorialSwitch.setOnCheckedChangeListener(new CheckedChangeListener());
		azimuthalSwitch.setOnCheckedChangeListener(new CheckedChangeListener());
		equatorSwitch.setOnCheckedChangeListener(new CheckedChangeListener());
		eclipticSwitch.setOnCheckedChangeListener(new CheckedChangeListener());

		// These defaults must match the ones read in CheckedChangeListener, or the switches and
		// the native side will disagree on unset keys.
		SharedPreferences settings = getSharedPreferences("settings",MODE_PRIVATE);
		planetsSwitch.setChecked(settings.getBoolean("Labels_Planets",true));
		starsSwitch.setChecked(settings.getBoolean("Labels_BrightStars",true));
		nebulaeSwitch.setChecked(settings.getBoolean("Labels_Nebulae",false));
		linesSwitch.setChecked(settings.getBoolean("Constellations_Lines",true));
		labelsSwitch.setChecked(settings.getBoolean("Constellations_Labels",true));
		artworksSwitch.setChecked(settings.getBoolean("Constellations_Artworks",true));
		// Landscape is applied before Atmosphere. A stored false for landscape first clears and
		// disables atmosphere, and the stored atmosphere value is then applied on top.
		landscapeSwitch.setChecked(settings.getBoolean("Landscape_Landscape",true));
		atmosphereSwitch.setChecked(settings.getBoolean("Landscape_Atmosphere",true));
		equatorialSwitch.setChecked(settings.getBoolean("Celestial_EquatorialGrid",false));
		azimuthalSwitch.setChecked(settings.getBoolean("Celestial_AzimuthalGrid",false));
		equatorSwitch.setChecked(settings.getBoolean("Celestial_EquatorLine",false));
		eclipticSwitch.setChecked(settings.getBoolean("Celestial_EclipticLine",false));
	}
	
	@Override
	protected void onResume() {
		// Re-enabled here because LocationClickListener disables it before opening the location
		// screen, which stops a second tap from starting that screen twice; returning to this
		// activity lands here.
		locationButton.setEnabled(true);
		SharedPreferences settings = getSharedPreferences("location",MODE_PRIVATE);
		// Falls back to the default_location_desc string when no Using_Name has been saved.
		locationButton.setText(settings.getString("Using_Name",getResources().getString(R.string.default_location_desc)));
		super.onResume();
	}
	
	/* ******************************* Custom Methods ********************************* */
	public void showGooglePlayMissingDialog(final Context context) {
        // Builds a dialog in the given context. Its positive button opens the Play Store entry for
        // Google Play services, and its negative button cancels.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.google_play_missing_title));
        builder.setMessage(context.getResources().getString(R.string.google_play_missing_dialog));
        builder.setPositiveButton(context.getResources().getString(R.string.google_play_missing_install),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int which) {
				try {
					// The market: URI needs a store app to handle it. If none exists,
					// ActivityNotFoundException falls back to the same store page over http.
					context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.google.android.gms")));
				} catch (ActivityNotFoundException anfe) {
					context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.gms")));
	            }
			}
        });
        builder.setNegativeButton(context.getResources().getString(R.string.google_play_missing_cancel),new CancelClickListener());
        builder.show();
    }
	
	/* ********************************** Listeners *********************************** */
	class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Closes the panel. The settings are already saved, since each switch change commits
			// at once.
			finish();
		}
	}
	
	class CancelClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog,int id) {
            dialog.cancel();
        }
	}

	class LocationClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Only SUCCESS opens the location screen. Any other value shows the install prompt.
			if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()) == ConnectionResult.SUCCESS) {
				locationButton.setEnabled(false);
				// Opened by a custom action string, so the target is whichever activity declares
				// that intent filter.
				startActivity(new Intent("android.intent.action.starfree.LOCATION"));
			} else {
				showGooglePlayMissingDialog(v.getContext());
			}
		}
	}
	
	class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Each call edits only the key of the switch that changed, then resends every setting,
			// so the native state follows the whole stored state.
			SharedPreferences settings = getSharedPreferences("settings",MODE_PRIVATE);
	    	SharedPreferences.Editor settingsEditor = settings.edit();
	    	
	    	switch (buttonView.getId()) {
			case R.id.settingsSwitchPlanets:
				settingsEditor.putBoolean("Labels_Planets",isChecked);
				break;
			case R.id.settingsSwitchStars:
				settingsEditor.putBoolean("Labels_BrightStars",isChecked);
				break;
			case R.id.settingsSwitchNebulae:
				settingsEditor.putBoolean("Labels_Nebulae",isChecked);
				break;
			case R.id.settingsSwitchLines:
				settingsEditor.putBoolean("Constellations_Lines",isChecked);
				break;
			case R.id.settingsSwitchLabels:
				settingsEditor.putBoolean("Constellations_Labels",isChecked);
				break;
			case R.id.settingsSwitchArtworks:
				settingsEditor.putBoolean("Constellations_Artworks",isChecked);
				break;
			case R.id.settingsSwitchLandscape:
				settingsEditor.putBoolean("Landscape_Landscape",isChecked);
				// Landscape also forces the atmosphere key and switch to the same value, and
				// atmosphere stays enabled only while landscape is on. When its state changes, the
				// setChecked call fires this listener again for atmosphere, which writes the same
				// key and commits once more.
				settingsEditor.putBoolean("Landscape_Atmosphere",isChecked);
				atmosphereSwitch.setChecked(isChecked);
				atmosphereSwitch.setEnabled(isChecked);
				break;
			case R.id.settingsSwitchAtmosphere:
				settingsEditor.putBoolean("Landscape_Atmosphere",isChecked);
				break;
			case R.id.settingsSwitchEquatorial:
				settingsEditor.putBoolean("Celestial_EquatorialGrid",isChecked);
				break;
			case R.id.settingsSwitchAzimuthal:
				settingsEditor.putBoolean("Celestial_AzimuthalGrid",isChecked);
				break;
			case R.id.settingsSwitchEquator:
				settingsEditor.putBoolean("Celestial_EquatorLine",isChecked);
				break;
			case R.id.settingsSwitchEcliptic:
				settingsEditor.putBoolean("Celestial_EclipticLine",isChecked);
				break;
			}
			
    		// commit writes synchronously, so the getBoolean reads below already see the new
    		// value.
    		settingsEditor.commit();
    		// Arguments go in a fixed order with the same defaults as in onCreate, so an unset key
    		// yields the same value here.
    		StarGLSurfaceView.nativeChangeSettings(
    				settings.getBoolean("Labels_Planets",true),
    				settings.getBoolean("Labels_BrightStars",true),
    				settings.getBoolean("Labels_Nebulae",false),
    				settings.getBoolean("Constellations_Lines",true),
    				settings.getBoolean("Constellations_Labels",true),
    				settings.getBoolean("Constellations_Artworks",true),
    				settings.getBoolean("Landscape_Landscape",true),
    				settings.getBoolean("Landscape_Atmosphere",true),
    				settings.getBoolean("Celestial_EquatorialGrid",false),
    				settings.getBoolean("Celestial_AzimuthalGrid",false),
    				settings.getBoolean("Celestial_EquatorLine",false),
    				settings.getBoolean("Celestial_EclipticLine",false)
    		);
		}
	}
}
