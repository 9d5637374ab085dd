/*
 * Lets the user choose the observer location on a map, either by tapping a point or by asking for
 * the device's current position. The chosen coordinates and a display name are saved to the
 * "location" preferences under the Using_ keys and sent to the native sky view through
 * nativeSetLocation. onMapReady sets mapController and userMarker and only then registers
 * LocationChangeReceiver, so the map listeners and the receiver never run before both exist. The
 * current-location button creates or restarts a LocationTracker. The fix arrives later as a
 * broadcast, which moves the marker, saves the position and stops the tracker.
 */
package net.telrozo.starfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import weltarel.sky.map.live.R;

import unnamed.LocationTracker;

public class Weltarel_LocationActivity extends Activity implements OnMapReadyCallback {
	
	private MapView mapView;
	/**
	 * Set in onMapReady; null until the map is ready.
	 */
	private GoogleMap mapController;
	/**
	 * One marker is reused for every chosen location; it is moved and retitled rather than
	 * replaced.
	 */
	private Marker userMarker;
	
	private DisplayMetrics displayMetrics;
	private Button currentLocationButton;
	
	private Toast waitToast;
	
	/**
	 * Created on the first current-location tap and reused afterwards; stopped once a fix is saved
	 * and again when the activity is destroyed.
	 */
	private LocationTracker locationTracker;
	
	// BroadcastReceiver for handling a new current location.
	public BroadcastReceiver locationChangeReceiver = new LocationChangeReceiver();
	
	/**
	 * Becomes true once the receiver is registered, so onDestroy unregisters only a receiver that
	 * was registered.
	 */
	private boolean initialized = false;
	@Override
	public void onMapReady(GoogleMap googleMap) {
		mapController = googleMap;
		mapController.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		mapController.setTrafficEnabled(false);
		mapController.setIndoorEnabled(false);
		mapController.setBuildingsEnabled(false);
		mapController.setMyLocationEnabled(false);
		mapController.getUiSettings().setZoomControlsEnabled(false);
		mapController.getUiSettings().setCompassEnabled(false);
		mapController.getUiSettings().setMapToolbarEnabled(false);
		mapController.getUiSettings().setMyLocationButtonEnabled(false);
		mapController.getUiSettings().setIndoorLevelPickerEnabled(false);
		mapController.getUiSettings().setRotateGesturesEnabled(false);
		mapController.getUiSettings().setRotateGesturesEnabled(false);
		
		mapController.setOnMapClickListener(new LocationSelectedListener());
		
		// Reads the location in use, falling back to default coordinates and the default name when
		// nothing has been saved.
		SharedPreferences pref = getSharedPreferences("location", MODE_PRIVATE);
		String latitude = pref.getString("Using_Latitude", "38.895000");
		String longitude = pref.getString("Using_Longitude", "-77.036667");
		String name = pref.getString("Using_Name", getResources().getString(R.string.default_location_desc));
		
		double lat = Double.parseDouble(latitude);
		double lng =  Double.parseDouble(longitude);
		
		// The marker starts at the default coordinates and is moved to the saved ones just below.
		MarkerOptions options = new MarkerOptions().position(new LatLng(38.895000, -77.036667))
				.title(getResources().getString(R.string.default_location_desc));
 
		userMarker = mapController.addMarker(options);
		// Zoom level 10 is used both here and when a current-location fix arrives.
		mapController.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 10.0f));
		userMarker.setPosition(new LatLng(lat, lng));
		userMarker.setTitle(name);
		userMarker.showInfoWindow();
		
		/*
		 *  Move the map when a new current location is broadcast
		 */
		IntentFilter intentFilter = new IntentFilter(
				"net.telrozo.starfree.broadcast.action.locationonmapchange");
		// Registered only after mapController and userMarker exist, because the receiver uses
		// both.
		registerReceiver(locationChangeReceiver, intentFilter);
		initialized = true;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_location);
		
		displayMetrics = getResources().getDisplayMetrics();
		WindowManager.LayoutParams params = getWindow().getAttributes(); 
		params.width = (int) (displayMetrics.widthPixels * 0.8);
		params.height =(int) (displayMetrics.heightPixels * 0.75);
		getWindow().setAttributes(params);
		
		// Touches outside the window do not close this dialog.
		setFinishOnTouchOutside(false);
		
		mapView = findViewById(R.id.mapView);
		// MapView needs the activity's lifecycle calls passed on to it; onResume, onDestroy and
		// onLowMemory pass on the rest.
		mapView.onCreate(savedInstanceState);
		mapView.getMapAsync(this);
		MapsInitializer.initialize(this);
		
		currentLocationButton = (Button)findViewById(R.id.buttonCurrentLocation);
		// A touch listener is used rather than a click listener, so the pressed background can be
		// swapped by hand.
		currentLocationButton.setOnTouchListener(new CurrentLocationTouchListener());
		
		Button back = (Button)findViewById(R.id.buttonBack);
		back.setSoundEffectsEnabled(false);
		back.setOnClickListener(new BackClickListener());
	}
	
	
	@Override
	protected void onResume() {
		mapView.onResume();
		
		SharedPreferences pref = getSharedPreferences("location", MODE_PRIVATE);
		String latitude = pref.getString("Using_Latitude", "38.895000");
		String longitude = pref.getString("Using_Longitude", "-77.036667");
		String name = pref.getString("Using_Name", getResources().getString(R.string.default_location_desc));
		
		double lat = Double.parseDouble(latitude);
		double lng =  Double.parseDouble(longitude);
		
		super.onResume();
	}


	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the screen always ends it, so a later opening builds a fresh map and registers a
		// fresh receiver.
		finish();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Unregistering a receiver that was never registered throws, so the flag guards this call.
		if (initialized)
			unregisterReceiver(locationChangeReceiver);
		if (locationTracker != null)
			locationTracker.stop();
	}
	
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}


	class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}
	
	class CancelClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
	}
	
	class LocationSelectedListener implements GoogleMap.OnMapClickListener{
		

		@Override
		public void onMapClick(LatLng latLng) {
			// Builds a name in degrees and minutes, with the minutes truncated; latitude 12.75 and
			// longitude -3.5 give "12°45'N 3°30'W".
			String name = "";
			if (latLng.latitude >= 0){
				int deg = (int)latLng.latitude;
				int arcmin = (int)((latLng.latitude - deg) * 60);
				name += deg + "°" + arcmin + "'N";
			}else{
				// Southern and western values are negated first, so the cast truncates a positive
				// number and the hemisphere letter carries the sign.
				int deg = (int)(-latLng.latitude);
				int arcmin = (int)((-latLng.latitude - deg) * 60);
				name += deg + "°" + arcmin + "'S";
			}
			
			if (latLng.longitude >= 0){
				int deg = (int)latLng.longitude;
				int arcmin = (int)((latLng.longitude - deg) * 60);
				name += " " + deg + "°" + arcmin + "'E";
			}else{
				int deg = (int)(-latLng.longitude);
				int arcmin = (int)((-latLng.longitude - deg) * 60);
				name += " " + deg + "°" + arcmin + "'W";
			}
			
			userMarker.setPosition(latLng);
			userMarker.setTitle(name);
			userMarker.showInfoWindow();
			
			SharedPreferences pref = getSharedPreferences("location", MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			// A tapped point is saved both as the custom location and as the location in use;
			// commit writes synchronously before the native view is updated.
			editor.putBoolean("Custom_Location", true);
			editor.putString("Custom_Latitude", Double.toString(latLng.latitude));
			editor.putString("Custom_Longitude", Double.toString(latLng.longitude));
			editor.putString("Custom_Name", name);
			
			editor.putString("Using_Latitude", Double.toString(latLng.latitude));
			editor.putString("Using_Longitude", Double.toString(latLng.longitude));
			editor.putString("Using_Name", name);
			editor.commit();
			
			StarGLSurfaceView.nativeSetLocation(latLng.latitude, latLng.longitude);
		}
	}
	
	/**
	 * Offers to open the system location settings when location is off; the negative button only
	 * dismisses the dialog.
	 */
	public void showLocationDisabledDialog(final Context context){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
					new ContextThemeWrapper(context, R.style.ActivityLightDialogStyle));
			// Setting Dialog Title
			alertDialog.setTitle(context.getResources().getString(R.string.location_disabled_title));
			// Setting Dialog Message
			alertDialog.setMessage(context.getResources().getString(R.string.location_disabled_dialog));
			// On pressing Settings button
			alertDialog.setPositiveButton(context.getResources().getString(R.string.location_disabled_enable), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					context.startActivity(intent);
					
				}
			});
			alertDialog.setNegativeButton(context.getResources().getString(R.string.location_disabled_cancel), new CancelClickListener());
			alertDialog.show();
	}
	
	class CurrentLocationTouchListener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			switch(motionEvent.getAction()) {
			// Shows the pressed background while the finger is down; the normal background comes
			// back on release.
			case MotionEvent.ACTION_DOWN:
				currentLocationButton.setBackgroundResource(R.drawable.currentlocation_down);
				break;
			case MotionEvent.ACTION_UP:
				currentLocationButton.setBackgroundResource(R.drawable.currentlocation);
				// The first release only creates the tracker; later releases call start() on the
				// one already created.
				if(locationTracker == null){
					locationTracker = new LocationTracker(view.getContext());
				}else{
					locationTracker.start();
				}
				if(!locationTracker.isLocationEnabled()){
					showLocationDisabledDialog(view.getContext());
				}else{
					
					// A single toast is kept and shown again, raised above the bottom edge by 15%
					// of the screen height.
					if (waitToast == null){
						waitToast = Toast.makeText(view.getContext(), view.getResources().getString(R.string.current_location_waiting), Toast.LENGTH_SHORT);
						waitToast.setGravity(Gravity.BOTTOM, 0, (int)(displayMetrics.heightPixels * 0.15));
					}else{
						waitToast.setText(view.getResources().getString(R.string.current_location_waiting));
					}
					waitToast.show();
				}
				break;
			default:
				break;
			}
			// Returning true consumes every touch, so the button does no click handling of its
			// own.
			return true;
		}
	}
	
	class LocationChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Acts only when the tracker exists and already holds a fix; other broadcasts are
			// ignored.
			if (action.equals("net.telrozo.starfree.broadcast.action.locationonmapchange")
					&& locationTracker != null
					&& locationTracker.location != null){

				double latitude = locationTracker.getLatitude();
				double longitude = locationTracker.getLongitude();
				String name = context.getResources().getString(R.string.current_location_desc);
				Log.i("", latitude + "," + longitude);
				
				// The tracker is stopped as soon as its fix has been read.
				locationTracker.stop();
				
				SharedPreferences loc = context.getSharedPreferences("location", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = loc.edit();
				// Custom_Location false marks the device position as the one in use; the Custom_
				// coordinates from an earlier tap stay stored.
				editor.putBoolean("Custom_Location", false);
				editor.putString("Using_Latitude", Double.toString(latitude));
				editor.putString("Using_Longitude", Double.toString(longitude));
				editor.putString("Using_Name", name);
				editor.commit();
				
				StarGLSurfaceView.nativeSetLocation(latitude, longitude);
				
				// Animates to the new fix, where onMapReady moved the camera without animation.
				mapController.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 10.0f));
				userMarker.setPosition(new LatLng(latitude, longitude));
				userMarker.setTitle(name);
				userMarker.showInfoWindow();
			}
		}
	}


	
}
