/*
 * Gates app start on five runtime permissions (fine and coarse location, internet, network state
 * and external storage write), then hands off to the next screen. onCreate shows the splash layout
 * and checks all five. If any is missing it asks for all of them under request code 1; otherwise
 * it calls onRequestPermissionsResult itself with empty arrays. Either way that callback is the
 * single exit: it picks the ad screen or Weltarel_MainActivity from AdConfig.isAdScreenActive and
 * finishes this activity, whatever the user granted.
 */
package net.telrozo.starfree;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import weltarel.sky.map.live.R;
import weltarel.sky.map.live.ads.AdActivityFirst;

import unnamed.AdConfig;
import unnamed.BaseActivity;

public class PermissionActivity extends BaseActivity {
    /**
     * True only if every one of the five checks returns PERMISSION_GRANTED; one denied or
     * never-asked permission makes it false and leads to a request.
     */
    private boolean hasAllPermissions()
    {
        int fineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int internetPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);
        int networkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (fineLocationPermission == PackageManager.PERMISSION_GRANTED &&
                coarseLocationPermission == PackageManager.PERMISSION_GRANTED &&
                internetPermission == PackageManager.PERMISSION_GRANTED &&
                networkPermission == PackageManager.PERMISSION_GRANTED &&
                storagePermission == PackageManager.PERMISSION_GRANTED);
    }
    private void requestAllPermissions()
    {
        try {
            // Request code 1 is the value the switch in onRequestPermissionsResult matches. The
            // array order fixes each permission's index in grantResults, from 0 for fine location
            // to 4 for storage.
            ActivityCompat.requestPermissions(PermissionActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.INTERNET,
                            Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    1
            );
        } catch (Exception e) {

        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Routing depends only on the exact string "YES"; any other value goes to the main screen.
        // CLEAR_TOP plus finish() keeps this screen off the back stack, so Back never returns
        // here.
        if (AdConfig.isAdScreenActive.equals("YES")) {
            Intent intent = new Intent(PermissionActivity.this, AdActivityFirst.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(PermissionActivity.this, Weltarel_MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        // This runs after the next activity has been started and finish() called, so it cannot
        // change the routing above.
        switch (requestCode) {
            case 1:
            {
                // An interrupted request delivers empty results
                if (grantResults.length >= 5 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[2] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[3] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[4] == PackageManager.PERMISSION_GRANTED)
                {

                }
                break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ads_activity_splash);

        // A request is made only when at least one permission is still missing; else it hands on at once.
        if(!hasAllPermissions()) {
            requestAllPermissions();
        } else {
            // Passing empty arrays reuses the routing in the callback; with length 0 the grant
            // check in case 1 is false.
            onRequestPermissionsResult(1, new String[0], new int[0]);
        }
    }
}
