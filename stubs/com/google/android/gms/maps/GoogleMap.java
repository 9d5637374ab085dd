// Stand-in for Google Maps' GoogleMap (Play services are not available here). It keeps the
// camera, the markers and the click listener; taps are measured from the camera in Web Mercator,
// 256 dp for the whole world at zoom 0, doubling per zoom level.
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /** The map's controls; the stand-in draws none of them. */
    public static class UiSettings {
        public void setZoomControlsEnabled(boolean enabled) {
        }

        public void setCompassEnabled(boolean enabled) {
        }

        public void setMapToolbarEnabled(boolean enabled) {
        }

        public void setMyLocationButtonEnabled(boolean enabled) {
        }

        public void setIndoorLevelPickerEnabled(boolean enabled) {
        }

        public void setRotateGesturesEnabled(boolean enabled) {
        }
    }

    private final View mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnMapClickListener clickListener;
    private LatLng target = new LatLng(0, 0);
    private float zoom;

    GoogleMap(View mapView) {
        this.mapView = mapView;
    }

    // Tiles, traffic, indoor maps, buildings and the my-location layer are not drawn here.
    public void setMapType(int type) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setIndoorEnabled(boolean enabled) {
    }

    public void setBuildingsEnabled(boolean enabled) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(mapView, options.getPosition(), options.getTitle());
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        mapView.invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** A tap at (x, y) px in the map view: hands the position under it to the click listener. */
    void click(float x, float y) {
        if (clickListener == null) return;
        double world = worldSize();
        double worldX = mercatorX(target.longitude) * world + x - mapView.getWidth() / 2.0;
        double worldY = mercatorY(target.latitude) * world + y - mapView.getHeight() / 2.0;
        worldY = Math.max(0, Math.min(world, worldY));
        double longitude = worldX / world * 360 - 180;
        longitude -= 360 * Math.floor((longitude + 180) / 360);
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY / world))));
        clickListener.onMapClick(new LatLng(latitude, longitude));
    }

    /** Draws the markers; the stand-in has no tiles. */
    void draw(Canvas canvas) {
        canvas.drawColor(Color.rgb(170, 211, 223));
        double world = worldSize();
        for (Marker marker : markers) {
            float x = (float) ((mercatorX(marker.getPosition().longitude) - mercatorX(target.longitude)) * world + mapView.getWidth() / 2.0);
            float y = (float) ((mercatorY(marker.getPosition().latitude) - mercatorY(target.latitude)) * world + mapView.getHeight() / 2.0);
            float density = mapView.getResources().getDisplayMetrics().density;
            paint.setColor(Color.RED);
            canvas.drawCircle(x, y, 6 * density, paint);
            if (marker.isInfoWindowShown() && marker.getTitle() != null) {
                paint.setColor(Color.BLACK);
                paint.setTextSize(14 * density);
                canvas.drawText(marker.getTitle(), x + 10 * density, y - 10 * density, paint);
            }
        }
    }

    /** The world's width in px at the camera's zoom. */
    private double worldSize() {
        return 256 * Math.pow(2, zoom) * mapView.getResources().getDisplayMetrics().density;
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
