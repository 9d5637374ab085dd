// Stand-in for Google Maps' MarkerOptions (Play services are not available here).
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class MarkerOptionsBuilder {
    LatLng position;
    String title;

    public MarkerOptionsBuilder position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptionsBuilder title(String title) {
        this.title = title;
        return this;
    }
}
