/*
 * Tracks the device's position through the GPS and network providers. The constructor seeds
 * location with the newer of the two last known positions and then registers this listener for
 * updates; each update replaces location and sends two broadcasts. stop() removes this listener
 * from every provider in one call, and start() can register it again. A provider that is absent or
 * not permitted is skipped silently, so location stays null when neither has a last known position
 * and no update has come.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * The observer's position from the GPS and network providers. It listens from construction until
 * stop(); each fix is kept in location and announced to the sky view and the location screen.
 */
public class LocationTracker implements LocationListener {
    /**
     * Order only settles ties: a later provider's last position replaces an earlier one only when
     * it is strictly newer.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    /**
     * Passed to requestLocationUpdates as the minimum time and distance between updates for each
     * provider.
     */
    private static final long MIN_TIME_MS = 10000;
    private static final float MIN_DISTANCE_M = 100;

    /**
     * Null until a last known position or an update exists; callers must check it before
     * getLatitude or getLongitude, which dereference it directly.
     */
    public Location location;
    private final Context context;
    private final LocationManager locationManager;

    public LocationTracker(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : PROVIDERS) {
            try {
                Location last = locationManager.getLastKnownLocation(provider);
                // Keeps the newest by timestamp, e.g. GPS at time 1000 and network at 2000 leaves
                // the network position; on equal times the GPS one stays.
                if (last != null && (location == null || last.getTime() > location.getTime())) location = last;
            } catch (SecurityException | IllegalArgumentException e) {
                // not permitted, or no such provider on this device
            }
        }
        // Registration happens in the constructor, so building a tracker starts listening at once.
        start();
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    /**
     * True when either provider is switched on, whether or not a position is known or permitted.
     */
    public boolean isLocationEnabled() {
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) return true;
        }
        return false;
    }

    public void start() {
        for (String provider : PROVIDERS) {
            try {
                // The same listener serves both providers, which is what lets stop() remove both
                // at once; with no Looper argument the calling thread must have one.
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this);
            } catch (SecurityException | IllegalArgumentException e) {
                // not permitted, or no such provider on this device
            }
        }
    }

    public void stop() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location fix) {
        // Replaced before the broadcasts so that receivers reading location see the new position.
        location = fix;
        context.sendBroadcast(new Intent("net.telrozo.starfree.broadcast.action.locationchange"));
        context.sendBroadcast(new Intent("net.telrozo.starfree.broadcast.action.locationonmapchange"));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
