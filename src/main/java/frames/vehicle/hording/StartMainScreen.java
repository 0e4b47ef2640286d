/*
 * Lets the user choose a gallery image or take a camera picture, then opens EditingPageScreen with
 * it. onCreate wires the two buttons to startActivityForResult with request codes 1 and 2.
 * onActivityResult turns the returned data into a Bitmap, stores it and the current Utils.location
 * in static fields, and only then starts the editor, whose start Intent carries no extras. The
 * StartAppAd made in onCreate is told of every back press, pause and resume.
 */
package frames.vehicle.hording;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app's start: takes the user's photo from the gallery or the camera and opens the editor
 * with it under the frame chosen last.
 */
public class StartMainScreen extends Activity{
	
	/**
	 * Static, so the picture outlives this activity and reaches the next screen without an Intent
	 * extra; each accepted result replaces it.
	 */
	static Bitmap BITMAP;
	static int posi;
	
	Button gallery,camera;
	
	private StartAppAd startAppAd;
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android throws when a window feature is requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		startAppAd = new StartAppAd(this);
		
		StartAppSDK.init(this,"YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		
		setContentView(R.layout.startmainscreen);
		
		gallery=(Button) findViewById(R.id.selectphotofromgallery);
		
		camera=(Button) findViewById(R.id.takephotobycamera);
		
		gallery.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(pick, 1);
			}
		});
		
		camera.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// With no output Uri given, the camera returns its picture only as a small Bitmap
				// in the "data" extra, which the code 2 branch reads.
				startActivityForResult(capture, 2);
			}
		});
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick leaves the start screen as it was.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == 1) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				BITMAP = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
				// A failed read returns before posi is set or the editor starts.
				return;
			}
		}
		if (requestCode == 2) {
			BITMAP = (Bitmap) data.getExtras().get("data");
		}
		posi = Utils.location;
		startActivity(new Intent(StartMainScreen.this, EditingPageScreen.class));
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
