// Stand-in for an ad SDK's banner view (not available here). It behaves as a network with no ad
// to give: every load ends later, on the main thread, in onAdFailedToLoad with ERROR_NO_FILL.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BannerAdView extends View {
    public static final int ERROR_NO_FILL = 3;

    private BannerAdListener listener;

    public BannerAdView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(ERROR_NO_FILL);
            }
        });
    }
}
