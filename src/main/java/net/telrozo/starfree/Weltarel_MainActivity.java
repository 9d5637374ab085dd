/*
 * Hosts the native star-map view: it loads the starglview library, shows a fullscreen, always-on
 * screen with a three-level banner fallback, and copies bundled assets into app storage before
 * rendering is marked ready. onCreate starts SetupTask, which extracts config, data and textures
 * on a worker thread when the setup check file is missing. On the UI thread it then extracts
 * setup, adds the view's overlay and sets renderer.ready. The lifecycle callbacks pair sensor and
 * location start and stop on glView, and onDestroy unregisters its receiver and calls
 * nativeRelease.
 */
package net.telrozo.starfree;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.startapp.android.publish.ads.banner.Banner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weltarel.sky.map.live.R;

import unnamed.AdConfig;

public class Weltarel_MainActivity extends Activity {
	
	static {
		// Loaded once when the class initializes, before any native method of this activity such
		// as nativeRelease can run.
		System.loadLibrary("starglview");
	}
	
	/* ******************************* Custom Members ********************************* */
	private StarGLSurfaceView glView;
	private Banner startAppBanner;
	/**
	 * Time of the last Back press that showed the exit toast, in System.currentTimeMillis units; 0
	 * means no press yet.
	 */
	private long lastBackPressTime = 0;
	public Handler handler = new Handler();
	private boolean initFlag = false;

	/* ****************************** Override Methods ******************************** */
	/** Called when the activity is first created */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// requestFeature has to run before setContentView; the platform rejects window features
		// requested after content is added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_main);
		
		//Ads enabled?
		if (AdConfig.adsEnabled) {
			// Fallback chain: this com.facebook.ads banner loads first. On its error a Google
			// AdView is added to the same container, and if that also fails, the StartApp Banner
			// from the layout is shown. Each successful load hides the StartApp banner.
			AdView bannerAdf = new AdView(this,AdConfig.F_BANNER_ID,com.facebook.ads.AdSize.BANNER_HEIGHT_50);
			LinearLayout bannerContainer = (LinearLayout)findViewById(R.id.banner_container);
			bannerContainer.addView(bannerAdf);
			bannerAdf.loadAd();
			// Assigned before the listener is attached because both listeners call hideBanner or
			// showBanner on it; it stays null when ads are disabled.
			startAppBanner = (Banner)findViewById(R.id.startAppBanner);
			bannerAdf.setAdListener(new AdListener() {
				@Override
				public void onError(Ad ad, AdError adError) {
					LinearLayout bannerContainer = (LinearLayout)findViewById(R.id.banner_container);
					final com.google.android.gms.ads.AdView bannerAdm = new com.google.android.gms.ads.AdView(Weltarel_MainActivity.this);
					bannerAdm.setAdSize(AdSize.BANNER);
					bannerAdm.setAdUnitId(AdConfig.G_BANNER_ID);
					bannerAdm.loadAd(new AdRequest.Builder().build());
					bannerContainer.addView(bannerAdm);
					startAppBanner.hideBanner();
					bannerAdm.setAdListener(new com.google.android.gms.ads.AdListener() {
						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							startAppBanner.hideBanner();
						}
						@Override
						public void onAdFailedToLoad(int errorCode) {
							super.onAdFailedToLoad(errorCode);
							// The StartApp banner is the last resort and is shown only when this
							// APPID check passes.
							if (AdConfig.APPID!="") {
								startAppBanner.showBanner();
							}
						}
					});
				}
				@Override
				public void onAdLoaded(Ad ad) {
					startAppBanner.hideBanner();
				}
				@Override
				public void onAdClicked(Ad ad) {}
				@Override
				public void onLoggingImpression(Ad ad) {}
			});
		}
		
		//Initialize GLView
		glView = (StarGLSurfaceView) findViewById(R.id.glView);
		// glView must be assigned before the task starts, since onSetupFinished reads its
		// overlayLayout and renderer.
		new SetupTask().execute(new String[0]);
	}

	@Override
	protected void onPause() {
		super.onPause();
		glView.stopSensors();
	}
	
	@Override
	protected void onResume() {
		// Buttons are enabled only while the renderer has location turned on. Sensors restart on
		// every resume, matching stopSensors in onPause.
		if (glView.renderer.locationEnabled) {
			glView.enableButtons();
		}
		glView.startSensors();
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Location updates stop on every onStop and restart in onRestart only when location is
		// enabled.
		glView.locationProvider.stop();
		if (glView.renderer.locationEnabled) {
		}
	}
	
	@Override
	protected void onRestart() {
		if (glView.renderer.locationEnabled) {
			glView.locationProvider.start();
			glView.setCurrentLocation(this);
		}
		super.onRestart();
	}
	
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException if glView.receiver was never
		// registered; nativeRelease runs after it.
		unregisterReceiver(glView.receiver);
		nativeRelease();
	}
    
    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. Example: a press at t=10000 shows the toast and stores
        // 10000. A press at 11500 (gap 1500) then finishes and ends the process, while one at
        // 12500 (gap 2500) only shows the toast again.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(this,getResources().getString(R.string.exit_desc),Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
        	this.finish();
        	System.exit(0);
        }
    }
	
    /* ******************************** Custom Methods ******************************** */
	private void extractAssets(String path) {
		try {
			// A path with no listed entries is taken as a file: the thrown IOException routes it
			// to copyAsset. Otherwise a matching directory is made under getFilesDir() and each
			// entry is handled recursively, so assets data/a/b.x ends up at files/data/a/b.x.
			String[] entries = getAssets().list(path);
			if ((entries == null) || (entries.length == 0)) throw new IOException();
			File parent = new File(getFilesDir(),path);
			parent.mkdirs();
			for (String entryName : entries) {
				extractAssets(path+"/"+entryName);
			}
		} catch (IOException e) {
			copyAsset(path);
		}
	}
	
	private void copyAsset(String path) {
		File outputFile = new File(getFilesDir(),path);
		try {
			InputStream inputStream = getAssets().open(path);
			OutputStream outputStream = new FileOutputStream(outputFile);
			byte[] buffer = new byte[1024];
			// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
			int length = inputStream.read(buffer);
			while (length != -1) {
				outputStream.write(buffer,0,length);
				length = inputStream.read(buffer);
			}
			outputStream.close();
			inputStream.close();
		} catch (IOException e) {
			// Any I/O failure on any asset finishes the activity and ends the process, so setup
			// does not go on with a partial copy.
			Log.e("Weltarel_MainActivity","Extracting files failed. Abort ...");
			this.finish();
			System.exit(0);
		}
	}
	
	class SetupTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... unused) {
			// Runs on a background thread, so asset copying does not block the UI; onPostExecute
			// then runs back on the UI thread.
			return(runSetupCheck(unused));
		}
	          
		@Override
		protected void onPostExecute(String result) {
			onSetupFinished(result);
		} 
		
		class NoOpRunnable implements Runnable {
            @Override
            public void run() {}
		}
		
		protected String runSetupCheck(String... unused) {
			// Whether files/setup/setup.ini exists decides if the three large folders are copied.
			// The setup folder itself is extracted only later, in onSetupFinished, after these.
			File assetCheckFile = new File(getFilesDir().getAbsolutePath()+"/setup/setup.ini");
			if (!assetCheckFile.exists()) {
				extractAssets("config");
				extractAssets("data");
				extractAssets("textures");
			}
			return(null);
		}
	
		protected void onSetupFinished(String unused) {
			Log.i("Weltarel_MainActivity","Setup done");
            // Runs on the UI thread on every start, even when the check file already exists, so
            // the setup folder is copied again each time.
            extractAssets("setup");
            addContentView(glView.overlayLayout,new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
            // Set last, after the assets and the overlay are in place.
            glView.renderer.ready = true;
	        new Handler().postDelayed(new NoOpRunnable(),5*1000);
		}
	}
    
	/* ********************************** Native Calls ********************************** */
	private static native void nativeRelease();
}
