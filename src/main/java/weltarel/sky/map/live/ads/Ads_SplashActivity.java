/*
 * Shows a splash screen while ad settings are fetched from a remote service, then routes to the
 * next screen. onCreate starts AdDataTask on every launch and DownloadCountTask on launches after
 * the first; both send the package name as a form field. AdDataTask fills the static AdConfig
 * fields when the reply reports success. Its onPostExecute calls openNextScreen whether or not the
 * fetch worked. openNextScreen waits 700 ms, then opens the permission screen, the ad screen or
 * the main screen.
 */
package weltarel.sky.map.live.ads;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.github.channguyen.adv.AnimatedDotsView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import weltarel.sky.map.live.R;

import net.telrozo.starfree.Weltarel_MainActivity;
import net.telrozo.starfree.PermissionActivity;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfig;
import unnamed.PermissionPrefs;
import unnamed.BaseActivity;

public class Ads_SplashActivity extends BaseActivity {

    /**
     * Lets the background task reach the activity for its package name.
     */
    private Ads_SplashActivity mSplashActivity;
    /**
     * Preference key that records that the app has run before.
     */
    private static String PREF_NAME_INSTALL = "install_pref_infius";
    String downloadResponse = "";
    /**
     * Set from the reply on the background thread; 1 means the reply carried ad data.
     */
    private int success=0;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ads_activity_splash);
        AnimatedDotsView animated_dots = (AnimatedDotsView) findViewById(R.id.adv_2);
        animated_dots.startAnimation();

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mSplashActivity = this;
        StartAppAd.disableSplash();



        AdDataTask adDataTask = new AdDataTask();
        adDataTask.execute();

        // isFirstLaunch returns true only from the second launch on, so the count request is
        // skipped on the very first run.
        if(!isFirstLaunch()) {
            DownloadCountTask downloadCountTask=new DownloadCountTask();
            downloadCountTask.execute();


        }


    }

    /**
     * Returns the stored flag before setting it, so it gives false on the very first run and true
     * on every later one.
     */
    private boolean isFirstLaunch() {


        SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        boolean flag= prefs.getBoolean(PREF_NAME_INSTALL, false);

        if(!flag) {
            // commit writes synchronously, so the flag is stored before onCreate goes on.
            prefs.edit().putBoolean(PREF_NAME_INSTALL, true).commit();
        }


        return  flag;

    }

    public class AdDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://adservice.example/prank_adservice/getalladswithadid.php");

            try {
                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("packagename", mSplashActivity.getPackageName()));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity httpEntity = response.getEntity();
                String responseadpopup = EntityUtils.toString(httpEntity);

                Log.i("getAdDataExit:", "" + mSplashActivity.getPackageName());

                Log.i("Response AdPopup: ", "" + responseadpopup);
                JSONObject jObj = new JSONObject(responseadpopup);
                // A reply that is not JSON or has no "success" field throws JSONException, which
                // is caught like network errors and leaves AdConfig as it was.
                success = jObj.getInt("success");

                if (success == 1) {
                    JSONObject jsonObject = jObj.getJSONObject("ad_data");

                    // isAdScreenActive sits at the top level of the reply, while the ad ids come
                    // from the nested "ad_data" object.
                    AdConfig.isAdScreenActive = jObj.getString("is_ad_screen_active");

                    AdConfig.F_NATIVE_ID_ONE = jsonObject.getString("f_native_ad_id1");
                    AdConfig.F_NATIVE_ID_TWO = jsonObject.getString("f_native_ad_id2");
                    AdConfig.F_INTERSTITIAL_ID_ONE = jsonObject.getString("f_interstial_ad_id1");
                    AdConfig.F_INTERSTITIAL_ID_TWO = jsonObject.getString("f_interstial_ad_id2");
                    AdConfig.F_BANNER_ID = jsonObject.getString("f_banner_ad_id");
                    AdConfig.GOOGLE_REWARD_VIDEO_AD_ID= jsonObject.getString("g_reward_ad_id");
                    AdConfig.G_NATIVE_ID_ONE = jsonObject.getString("g_native_ad_id1");
                    AdConfig.G_NATIVE_ID_TWO = jsonObject.getString("g_native_ad_id2");
                    AdConfig.G_INTERSTITIAL_ID_ONE = jsonObject.getString("g_interstial_ad_id1");
                    AdConfig.G_INTERSTITIAL_ID_TWO = jsonObject.getString("g_interstial_ad_id2");
                    AdConfig.G_BANNER_ID = jsonObject.getString("g_banner_ad_id");
                    AdConfig.APPID = jsonObject.getString("start_app_id");
                    // The ad SDK is initialised only after a successful reply, using the app id
                    // just read.
                    StartAppSDK.init(Ads_SplashActivity.this, AdConfig.APPID, true);

                }

            } catch (ClientProtocolException e) {
            } catch (IOException | JSONException e) {

            } finally {
                // Shut down in finally, so the connection is released on success and failure
                // alike.
                httpclient.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after doInBackground, whatever the outcome, so the splash
            // always moves on.
            openNextScreen();


        }
    }

    class DownloadCountTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Performs the blocking request here, off the main thread.
            updateDownloadCount();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    public void openNextScreen() {

        // Wait briefly before going to the next screen
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                // The permission screen is shown once, and only on API 23 or later; the flag is
                // set before leaving, so the next launch skips it.
                if(PermissionPrefs.getPermissionRequested(Ads_SplashActivity.this) == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    PermissionPrefs.setPermissionRequested(Ads_SplashActivity.this,1);
                    Intent intent = new Intent(Ads_SplashActivity.this, PermissionActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP together with finish() keeps the splash off the back
                    // stack on every branch.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if(AdConfig.isAdScreenActive.equals("YES")){
                    Intent intent = new Intent(Ads_SplashActivity.this, AdActivityFirst.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                } else {
                    Intent intent = new Intent(Ads_SplashActivity.this, Weltarel_MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        }, 700);

    }
    public void updateDownloadCount() {
        // The endpoint is built from the base address held in AdConfig.AD_DATA.
        String url = AdConfig.AD_DATA + "updatedownloadcount.php";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();
            // The reply body is kept in downloadResponse.
            downloadResponse = EntityUtils.toString(httpEntity);
            Log.i("updateDownloadCounter: ", ""+getPackageName());

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }
}
