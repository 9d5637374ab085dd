// Stand-in for the StartApp SDK (not available here): a network with no ad to show.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
    }
}
