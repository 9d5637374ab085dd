// Stand-in for Google Maps' Marker (Play services are not available here).
package unnamed;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

public class MapMarker {
    private final View mapView;
    LatLng position;
    String title;
    boolean infoWindowShown;

    MapMarker(View mapView, LatLng position, String title) {
        this.mapView = mapView;
        this.position = position;
        this.title = title;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        mapView.invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        mapView.invalidate();
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        mapView.invalidate();
    }
}
