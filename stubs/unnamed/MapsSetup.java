// Stand-in for Google Maps' MapsInitializer (Play services are not available here): nothing to set up.
package unnamed;

import android.content.Context;

public class MapsSetup {
    public static void initialize(Context context) {
    }
}
