/*
 * Lists the frame drawables and returns the tapped index to the caller. ImageAdapter builds one
 * row per entry of frame_Images and highlights the row that matches Utils.location. A tap stores
 * the position in Utils.location, so the list reopens scrolled to the last choice with that row
 * highlighted. The screen then finishes with RESULT_OK and an "id" extra holding the index.
 */
package frames.vehicle.hording;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class FrameSelectionScreen extends Activity  {
	static int item;

	private StartAppAd startAppAd;
	
	/**
	 * EditingPageScreen indexes this array with the positions returned from here, so the order
	 * defines those indexes: vehicle1 at 0 through vehicle19 at 18.
	 */
	static int[] frame_Images = {

		R.drawable.vehicle1, R.drawable.vehicle2, R.drawable.vehicle3,
		R.drawable.vehicle4, R.drawable.vehicle5, R.drawable.vehicle6,
		R.drawable.vehicle7, R.drawable.vehicle8, R.drawable.vehicle9,
		R.drawable.vehicle10, R.drawable.vehicle11, R.drawable.vehicle12,
		R.drawable.vehicle13, R.drawable.vehicle14, R.drawable.vehicle15,
		R.drawable.vehicle16, R.drawable.vehicle17, R.drawable.vehicle18,
		R.drawable.vehicle19
		};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		startAppAd = new StartAppAd(this);
		StartAppSDK.init(this,
		"YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		
		setContentView(R.layout.frameselectionscreen);
		
		ListView framesList = (ListView) findViewById(R.id.framesgridview);
			
		framesList.setAdapter(new ImageAdapter(this));
		
		// Utils.location starts at 0, so on the first visit the list shows the top row.
		framesList.setSelection(Utils.location);
		
		framesList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id)

			{
				Utils.location = position;

				// The caller reads only the "id" extra from this intent.
				Intent full = new Intent(FrameSelectionScreen.this, EditingPageScreen.class);

				full.putExtra("id", position);
			
				setResult(Activity.RESULT_OK,full);
					
				finish();
			}
		}
				
		);
		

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
	@Override
    public void onBackPressed() {
		startAppAd.onBackPressed();
    super.onBackPressed();
	}

public class ImageAdapter extends BaseAdapter {

	private Context context;

	public ImageAdapter(Context c)
	{
		context = c;
	}

	@Override
	public int getCount() {

		return frame_Images.length;

	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a drawable.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// convertView is ignored, so every call inflates a new row and decodes its drawable again.
		View rowView = inflater.inflate(R.layout.gridviewrow, parent, false);
		
		ImageView rowImage = (ImageView) rowView.findViewById(R.id.imagerow);
		
		// Only the row at the last chosen position gets the bg highlight. Freshly inflated rows
		// start without it, so no stale highlight carries over.
		if (Utils.location == position) {
			rowImage.setBackgroundResource(R.drawable.bg);

		}
		Bitmap BitmapOrg = BitmapFactory.decodeResource(context.getResources(),	frame_Images[position]);
		rowImage.setImageBitmap(BitmapOrg);
		return rowView;
	}
	}
}
