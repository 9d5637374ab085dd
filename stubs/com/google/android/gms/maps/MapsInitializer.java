// Stand-in for Google Maps' MapsInitializer (Play services are not available here): nothing to set up.
package com.google.android.gms.maps;

import android.content.Context;

public class MapsInitializer {
    public static void initialize(Context context) {
    }
}
