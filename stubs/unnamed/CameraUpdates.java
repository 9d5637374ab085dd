// Stand-in for Google Maps' CameraUpdateFactory (Play services are not available here): where the
// camera goes.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdates {
    final LatLng target;
    final float zoom;

    private CameraUpdates(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraUpdates newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdates(target, zoom);
    }
}
