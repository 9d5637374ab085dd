/*
 * Shows a details dialog for a sky object, built from a text summary passed in the intent and from
 * a text file stored in the app's assets. The summary's first line names the object and selects
 * the asset file. Its other lines give right ascension, declination and an optional distance. The
 * asset file must split into exactly four sections: title, image file name or "NA", image credit
 * and description. If it does not, or if the summary has the wrong line count, the dialog closes
 * without showing anything.
 */
package net.telrozo.starfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import weltarel.sky.map.live.R;

public class Weltarel_DetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_detail);
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		WindowManager.LayoutParams params = getWindow().getAttributes(); 
		// Sizes the window to 80% of the screen width and 75% of its height; a 1080x1920 screen
		// gives 864x1440 pixels.
		params.width = (int) (metrics.widthPixels * 0.8);
		params.height =(int) (metrics.heightPixels * 0.75);
		getWindow().setAttributes(params); 
		
		Intent intent = getIntent();
		String objectDetails = intent.getStringExtra("objectDetails");
		
		// "**" in the summary stands for a degree sign; a summary with other than 3 or 4 lines
		// closes the dialog.
		String[] objectLines = objectDetails.replace("**", "\u00B0").split("\\n");
		if (objectLines.length != 3 && objectLines.length != 4){
			finish();
			return;
		}

		/*
		 *  Fill in Object information that is available in computation
		 */
		TextView objectDEC = (TextView)findViewById(R.id.objectDEC);
		TextView objectDistance = (TextView)findViewById(R.id.objectDistance);
		TextView objectRA = (TextView)findViewById(R.id.objectRA);
		objectRA.setText(objectLines[1]);
		objectDEC.setText(objectLines[2]);
		
		// With no distance line, the distance field is collapsed to zero height.
		if (objectLines.length == 4)
			objectDistance.setText(objectLines[3]);
		else if (objectLines.length == 3)
			objectDistance.setHeight(0);
		
		
		// Starts empty so that a failed read still reaches the length check below and closes the
		// dialog.
		String objectInfo[] = new String[0];
		/*
		 *  Load file specifying information regarding object
		 */
		try {
			// Slashes in the name become underscores, so "A/B" reads details/A_B_detail.txt;
			// sections are separated by lines holding only "***".
			objectInfo = readAssetText("details/" + objectLines[0].replace("/", "_") + "_detail.txt", this).split("\\n\\*\\*\\*\\n");
			
		} catch (Throwable e1) {
			e1.printStackTrace();
		}
		
		
		// An unreadable file yields an empty string, which splits into one section and so ends
		// here.
		if (objectInfo.length != 4){
			/*
			 *  Error parsing object information file
			 */			
			finish();
			return;	
		}
		
		ImageView objectImage = (ImageView)findViewById(R.id.objectImage);
		TextView objectImageSource = (TextView)findViewById(R.id.objectImageSource);
		TextView objectDescription = (TextView)findViewById(R.id.objectDescription);
		
		TextView objectName = (TextView)findViewById(R.id.objectName);
		objectName.setText(objectInfo[0]);
		objectDescription.setText(objectInfo[3]);
		// "NA" means there is no picture: the credit line is collapsed and the description loses
		// its top padding to close the gap.
		if (objectInfo[1].equals("NA")){
			objectImageSource.setHeight(0);
			objectDescription.setPadding(objectDescription.getPaddingLeft(), 0, objectDescription.getPaddingRight(), objectDescription.getPaddingBottom());
		}else{
			// If the image fails to open or decode, the image view is left unchanged and the
			// credit text is still set.
			try {
			    // get input stream
			    InputStream ims = getAssets().open("details/" + objectInfo[1]);
			    // decode the image
			    Bitmap bmImg = BitmapFactory.decodeStream(ims);
			    objectImage.setImageBitmap(bmImg);
			    ims.close();
			}
			catch(Exception ex) {
			}
	
			objectImageSource.setText(objectInfo[2]);
		}
	}
	
	
	/**
	 * Reads the whole asset as text, adding "\n" after every line, the last one too; on a read
	 * error it returns whatever it had read so far, possibly an empty string.
	 */
	private String readAssetText(String assetFile, Context context) throws Throwable{
		StringBuilder buf = new StringBuilder();
		
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(context.getAssets().open(assetFile)));
			String str;

			while ((str = in.readLine()) != null) {
				buf.append(str + "\n");
			}
			
			in.close();
		} catch (Exception e) {
			
		} finally {
			if (in != null) {
				try {
					in.close();
				}catch (Exception e) {
				}
			}
		}
		
		return buf.toString();
	}

}
