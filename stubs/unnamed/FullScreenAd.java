// Stand-in for an ad SDK's interstitial (not available here). It behaves as a network with no ad
// to give: its load fails as a banner's does, and nothing is shown.
package unnamed;

import android.content.Context;

public class FullScreenAd {
    private final BannerAdView loader;

    public FullScreenAd(Context context) {
        loader = new BannerAdView(context);
    }

    public void setAdUnitId(String adUnitId) {
        loader.setAdUnitId(adUnitId);
    }

    public void setAdListener(BannerAdListener listener) {
        loader.setAdListener(listener);
    }

    public void loadAd(AdRequest request) {
        loader.loadAd(request);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
