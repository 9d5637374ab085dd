/*
 * Tests the location screen: a tap on the map picks a custom location whose marker title is named
 * by hemisphere, a screen destroyed before its map is ready closes without error, and the
 * current-location button asks to enable location, then waits for a position that moves the
 * marker. All three share the app's location preferences, where Custom_* holds a picked place,
 * Using_* the place in use, and Custom_Location tells which one is active.
 */
package net.telrozo.starfree;

import static net.telrozo.starfree.SkyTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import weltarel.sky.map.live.R;

@RunWith(RobolectricTestRunner.class)
public class LocationScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences location = app.getSharedPreferences("location", 0);

    @Test
    public void tapOnTheMapPicksACustomLocationNamedByHemisphere() throws Exception {
        // The map opens centred on latitude 38.895, so the tap reproduces it; minutes are cut, not
        // rounded: 0.895 * 60 = 53.7 shows as 53'.
        assertEquals("38\u00B053'N 77\u00B02'W", tapMapCentre());
        // The tap also turns Custom_Location on and copies the custom name into Using_Name.
        assertTrue(location.getBoolean("Custom_Location", false));
        assertEquals(38.895, Double.parseDouble(location.getString("Custom_Latitude", null)), 1e-6);
        assertEquals(location.getString("Custom_Name", null), location.getString("Using_Name", null));

        // Southern and eastern values: -33.51 gives 33°30'S (0.51 * 60 = 30.6) and 18.26 gives
        // 18°15'E (0.26 * 60 = 15.6).
        location.edit().putString("Using_Latitude", "-33.51").putString("Using_Longitude", "18.26").commit();
        assertEquals("33\u00B030'S 18\u00B015'E", tapMapCentre());
        // The map centre is the saved location, so the picked latitude equals it.
        assertEquals(-33.51, Double.parseDouble(location.getString("Using_Latitude", null)), 1e-6);
    }

    /** Opens the screen at the saved location, taps the middle of the map, gives the marker's title. */
    private String tapMapCentre() throws Exception {
        Weltarel_LocationActivity screen = openScreen();
        MapView map = screen.findViewById(R.id.mapView);
        // userMarker is private, so it is read by reflection.
        Marker marker = ReflectionHelpers.getField(screen, "userMarker");
        // The marker starts at Using_Latitude, or 38.895 when nothing is saved yet, with no
        // tolerance.
        assertEquals(Double.parseDouble(location.getString("Using_Latitude", "38.895")), marker.getPosition().latitude, 0);
        // A down and an up at the same point with no movement between them form a tap on the map.
        map.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        map.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        // The picked place shows its info window at once.
        assertTrue(marker.isInfoWindowShown());
        return marker.getTitle();
    }

    private static Weltarel_LocationActivity openScreen() throws Exception {
        loadEngine();
        Weltarel_LocationActivity screen = Robolectric.buildActivity(Weltarel_LocationActivity.class).setup().get();
        idle();
        return screen;
    }

    @Test
    public void screenClosedBeforeItsMapIsReadyClosesCleanly() throws Exception {
        loadEngine();
        // Only create() runs before destroy(), so the map never becomes ready; the test passes
        // when that teardown throws nothing.
        Robolectric.buildActivity(Weltarel_LocationActivity.class).create().destroy();
    }

    @Test
    public void currentLocationButtonWaitsForAFixThatMovesTheMarker() throws Exception {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With location switched off the button shows the dialog titled location_disabled_title
        // instead of waiting.
        shadowOf(locationManager).setLocationEnabled(false);
        Weltarel_LocationActivity screen = openScreen();
        View button = screen.findViewById(R.id.buttonCurrentLocation);
        press(button);
        assertEquals(app.getString(R.string.location_disabled_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        shadowOf(locationManager).setLocationEnabled(true);
        press(button);
        // With location on but no position yet, a toast says the screen is waiting.
        assertEquals(app.getString(R.string.current_location_waiting), ShadowToast.getTextOfLatestToast());

        // The marker and preferences change only once this position arrives, replacing the custom
        // choice; Using_Longitude is stored in the string form of the double.
        shadowOf(locationManager).simulateLocation(fix(48.85, 2.35));
        idle();
        Marker marker = ReflectionHelpers.getField(screen, "userMarker");
        assertEquals(48.85, marker.getPosition().latitude, 0);
        assertEquals(app.getString(R.string.current_location_desc), marker.getTitle());
        assertFalse(location.getBoolean("Custom_Location", true));
        assertEquals("2.35", location.getString("Using_Longitude", null));
    }
}
