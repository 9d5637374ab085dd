/*
 * Shows one interstitial from the ad unit in AdConfig.G_INTERSTITIAL_ID_ONE and then moves on to
 * the main screen. The ad is shown as soon as it loads, and both a load failure and closing the ad
 * call openMainScreen, so the user reaches the main screen on either path.
 */
package weltarel.sky.map.live.ads;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import net.telrozo.starfree.Weltarel_MainActivity;

import weltarel.sky.map.live.R;

import unnamed.AdConfig;
import unnamed.BaseActivity;

/** The ad shown before the main screen when the ad service sets is_ad_screen_active. */
public class AdActivityFirst extends BaseActivity {

    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_splash);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(AdConfig.G_INTERSTITIAL_ID_ONE);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shown from the loaded callback, so the splash layout stays up while the request
                // is pending.
                interstitial.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                openMainScreen();
            }

            @Override
            public void onAdClosed() {
                openMainScreen();
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    private void openMainScreen() {
        Intent intent = new Intent(AdActivityFirst.this, Weltarel_MainActivity.class);
        // CLEAR_TOP reuses a main screen already in the task and drops the activities above it;
        // finish() then removes this screen so Back does not return to the ad.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
