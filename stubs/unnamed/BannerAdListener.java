// Stand-in for an ad SDK's listener (not available here); subclasses override what they need.
package unnamed;

public class BannerAdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
