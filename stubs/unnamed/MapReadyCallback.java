// Stand-in for Google Maps' OnMapReadyCallback (Play services are not available here).
package unnamed;

public interface MapReadyCallback {
    void onMapReady(MapController mapController);
}
