// Stand-in for the Google Mobile Ads SDK (not available here): an ad's callbacks; subclasses
// override what they need.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
