// Stand-in for Google Maps' Marker (Play services are not available here).
package com.google.android.gms.maps.model;

import android.view.View;

/**
 * Unlike Google Maps' Marker, this has no hideInfoWindow, so once shown the flag stays true.
 */
public class Marker {
    private final View mapView;
    private LatLng position;
    private String title;
    private boolean infoWindowShown;

    public Marker(View mapView, LatLng position, String title) {
        this.mapView = mapView;
        this.position = position;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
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
