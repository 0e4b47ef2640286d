/*
 * Lets the user place a picture over a chosen vehicle frame, then save the result, share it or set
 * it as wallpaper. onCreate wraps StartMainScreen.BITMAP in a SandboxView inside the inner layout,
 * and sets the frame drawable at StartMainScreen.posi as the ImageView background. The frame
 * button opens FrameSelectionScreen for a result with request code 5, and onActivityResult then
 * swaps the background to the returned index. Save, wallpaper and share each first call bm_forSave
 * on the outer FrameLayout, which renders the whole view tree into the shared for_save field that
 * they then write out.
 */
package frames.vehicle.hording;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bornander.gestures.SandboxView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class EditingPageScreen extends Activity{
	
	ImageView savelayout;
	Button Frames,save,wall,rate,share;
	SandboxView sandb;
	Bitmap from_uri;
	/**
	 * Snapshot of the outer frame that bm_forSave rewrites on each call, so it holds only the
	 * latest capture.
	 */
	Bitmap for_save;
	FrameLayout lay2,Fram;
	View view;
	
	private StartAppAd startAppAd;
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		 startAppAd = new StartAppAd(this);
		 
		 StartAppSDK.init(this,"YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		
		System.gc();
		
		setContentView(R.layout.editingpagescreen);
		
		savelayout=(ImageView) findViewById(R.id.imageView1);
		
		Frames=(Button) findViewById(R.id.changeframe);
		
		save=(Button) findViewById(R.id.savepic);
		
		wall=(Button) findViewById(R.id.setwallpaper);
		
		rate=(Button) findViewById(R.id.rateapp);
		
		share=(Button) findViewById(R.id.share);
		
		Fram=(FrameLayout) findViewById(R.id.main);
		
		// Must run after setContentView, because Dragview looks up R.id.layout in the inflated
		// layout.
		Dragview(StartMainScreen.BITMAP);
		
		// StartMainScreen.posi indexes the 19 entries of frame_Images; any value outside 0..18
		// throws ArrayIndexOutOfBoundsException here.
		savelayout.setBackgroundResource(FrameSelectionScreen.frame_Images[StartMainScreen.posi]);
		
		rate.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				startAppAd.showAd();
				startAppAd.loadAd();
				
				Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=frames.vehicle.hording"));
				startActivity(rate);
				
			}
		});
		
Frames.setOnClickListener(new OnClickListener() 
{
			
	public void onClick(View arg0)
	{
		Intent back=new Intent(EditingPageScreen.this,FrameSelectionScreen.class);
		// Request code 5 is the code onActivityResult matches to read the chosen frame index.
		startActivityForResult(back, 5);
				
	}
});

save.setOnClickListener(new OnClickListener() 
{
			
	public void onClick(View arg0)
	{
		savePhoto();
		
		startAppAd.showAd();
		startAppAd.loadAd();
		
	}
		});

wall.setOnClickListener(new OnClickListener() 
{
			
	public void onClick(View arg0)
	{
		startAppAd.showAd();
		startAppAd.loadAd(); 
		
		set_wallpaper();
	}

});

share.setOnClickListener(new OnClickListener() 
{
			
	public void onClick(View arg0)
	{
		share_editedImage();
		
		startAppAd.showAd();	
		startAppAd.loadAd();
	}
});

	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A missing "id" extra falls back to frame 0.
		if (resultCode == RESULT_OK && requestCode == 5) {
			int pos = data.getIntExtra("id",0);
			// The index is a list position from FrameSelectionScreen, whose adapter has one row
			// per frame_Images entry, so it stays in range.
			savelayout.setBackgroundResource(FrameSelectionScreen.frame_Images[pos]);
			Log.d("Hello", "pos" + pos);
		}
		
		if (resultCode == RESULT_OK && requestCode == 10) {
			
			int pos = data.getIntExtra("id",0);
			savelayout.setBackgroundResource(FrameSelectionScreen.frame_Images[pos]);
			
		}
	}

	public void Dragview(Bitmap bm)
	{
		
		lay2 = (FrameLayout) findViewById(R.id.layout);
		sandb = new SandboxView(EditingPageScreen.this,bm);
		view = sandb;
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		
		
		view.setLayoutParams(params);
		
		
		// Each call adds one more view to the layout, and onCreate calls it once.
		lay2.addView(view);

	}
	
	public void bm_forSave(View v)
	{
		// The bitmap takes the view's current laid-out size. If the view has not been measured
		// yet, width or height is 0 and createBitmap throws IllegalArgumentException. RGB_565 has
		// no alpha channel.
		for_save =Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
		Canvas can = new Canvas(for_save);
		// draw renders the view and all its children, so the picture and the frame background end
		// up in one bitmap.
		v.draw(can);

		
	}
	
	
	@SuppressLint("NewApi")
	private void savePhoto() {

		bm_forSave(Fram);
		 
		// The loop picks the first unused name. With image_0.jpg and image_1.jpg present, it stops
		// at image_2.jpg.
		int imageNum = 0;

		File imagesFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM",
				"VehicleHording Frames");
		// The result is ignored. If the folder cannot be created, the FileOutputStream below
		// throws FileNotFoundException and the error toast is shown.
		imagesFolder.mkdirs(); 
		String fileName = "image_" + String.valueOf(imageNum) + ".jpg";
		File output = new File(imagesFolder, fileName);
		while (output.exists()) {
			imageNum++;
			fileName = "image_" + String.valueOf(imageNum) + ".jpg";
			output = new File(imagesFolder, fileName);
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// The image is encoded as JPEG at quality 80 into memory first, then written to the
			// file in a single call.
			for_save.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
			FileOutputStream fo = new FileOutputStream(output);
			try {
				fo.write(bytes.toByteArray());
				fo.flush();
			} finally {
				// Closing in finally releases the file even when write fails; that IOException
				// still reaches the catch below.
				fo.close();
			}
			// Registers the new file with the media scanner so gallery apps can list it.
			MediaScannerConnection.scanFile(this, new String[]{output.getAbsolutePath()}, null, null);
			Toast.makeText(getApplicationContext(), "Save successfully",Toast.LENGTH_SHORT).show();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Sorry! An error occurred.",Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Sorry! An error occurred.",Toast.LENGTH_SHORT).show();
		}
		
	
	}
	public void set_wallpaper(){
		
		bm_forSave(Fram);
		
		try {
			Matrix matrix = new Matrix();
			matrix.postRotate(-360);
			Bitmap rotatedBitmap = Bitmap.createBitmap(for_save, 0, 0, for_save.getWidth(), for_save.getHeight(), matrix,true);
			// setBitmap may throw IOException, which the catch below turns into an error toast.
			WallpaperManager.getInstance(this).setBitmap(rotatedBitmap);
			Toast.makeText(getApplicationContext(), "Wallpaper set successfully",Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(getApplicationContext(), "Sorry! An error occurred.",Toast.LENGTH_SHORT).show();
		}
		
	}
	
	public void share_editedImage()
	{
		bm_forSave(Fram);
		
		String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
    	// The name is fixed and sits at the storage root, so each share overwrites the file from
    	// the previous one.
    	File file = new File(extStorageDirectory, "hoardings"+".PNG");
    	FileOutputStream outStream;
		try {
			outStream = new FileOutputStream(file);
			try {
				for_save.compress(Bitmap.CompressFormat.PNG, 100, outStream);
				outStream.flush();
			} finally {
				outStream.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Sorry! An error occurred.",Toast.LENGTH_SHORT).show();
			// Returning here means no share intent is sent when the PNG could not be written.
			return;
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Sorry! An error occurred.",Toast.LENGTH_SHORT).show();
			return;
		}
		
    	Intent email = new Intent(Intent.ACTION_SEND);
		
		/* Fill it with Data */
		 email.setType("image/png");
		
		email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {""});
        email.putExtra(android.content.Intent.EXTRA_SUBJECT, "Vehicle Hording Frames");
        email.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=frames.vehicle.hording");
        // The attachment is a file Uri pointing at the PNG written above.
        email.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)); 
		
		/* Send it off to the Activity-Chooser */
		startActivity(Intent.createChooser(email, "Share This Image Via :"));
		
		
	}

	@Override
	 public void onBackPressed() 
	 {   
	startAppAd.onBackPressed();		 
	super.onBackPressed();

}
	@Override
	  public void onPause(){
	    super.onPause();
	    startAppAd.onPause();
	}
	@Override
	public void onResume() {
		super.onResume(); 
		startAppAd.onResume();
	}

	
}
