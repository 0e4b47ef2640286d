/*
 * Drives the real screens under Robolectric as a user would: build StartMainScreen, click a
 * button, take the Intent it asked for, feed a result back through shadowOf(...).receiveResult,
 * then build the next activity from the Intent the previous one started. Utils.location is static
 * and shared by every screen, so each test sets the frame it expects before the start screen runs.
 * The green 200 px photo lets checks work on drawn pixels: isPhoto recognizes it in the editor
 * view, in saved files and in the wallpaper, while pixels the frame covers fail it.
 */
package frames.vehicle.hording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** Each job as a user reaches it from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class HordingTest {

	// The photo: green, 200 px square, drawn from the editor's top left corner.
	private final Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);

	/**
	 * Runs before each test, so a frame index left in static Utils.location by an earlier test
	 * never leaks into the next.
	 */
	@Before
	public void setUp() {
		// Fills every pixel green, the colour isPhoto looks for.
		photo.eraseColor(Color.GREEN);
		Utils.location = 0;
	}

	@Test
	public void startShowsLauncherButtonsWithWords() throws Exception {
		// Resolves the launcher activity from the manifest rather than naming a class, so the test
		// fails if the app's launcher is not a screen with these two buttons.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("frames.vehicle.hording");
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		Activity start = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup().get();
		assertEquals("Gallery", ((Button) start.findViewById(R.id.selectphotofromgallery)).getText().toString());
		assertEquals("Camera", ((Button) start.findViewById(R.id.takephotobycamera)).getText().toString());
		// Also the README's start command: what the start screen shows, as a PNG.
		File png = new File("target/start-screen.png");
		// The path is relative to the working directory, so the target folder must already exist
		// there.
		try (FileOutputStream out = new FileOutputStream(png)) {
			draw(start.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Start screen: " + png.getAbsolutePath());
	}

	@Test
	public void galleryPickOpensEditorWithThatPhotoUnderLastFrame() throws Exception {
		// Set before the start screen is built, so this frame, not the default 0, is the one the
		// editor must show.
		Utils.location = 7;
		StartMainScreen start = Robolectric.buildActivity(StartMainScreen.class).setup().get();
		start.gallery.performClick();
		IntentForResult pick = asked(start);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		File file = new File(start.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The file Uri stands where a gallery content Uri would; openInputStream reads file Uris
		// too, so the gallery branch decodes this PNG.
		shadowOf(start).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		EditingPageScreen editor = Robolectric.buildActivity(EditingPageScreen.class, shadowOf(start).getNextStartedActivity()).setup().get();
		assertPhotoUnderFrame(editor, 7);
	}

	@Test
	public void cameraPictureOpensEditorWithIt() {
		EditingPageScreen editor = editor();
		assertPhotoUnderFrame(editor, 0);
	}

	@Test
	public void cancelledPickStaysOnStartScreen() {
		StartMainScreen start = Robolectric.buildActivity(StartMainScreen.class).setup().get();
		start.camera.performClick();
		IntentForResult capture = asked(start);
		shadowOf(start).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(start).getNextStartedActivity());
		assertFalse(start.isFinishing());
	}

	@Test
	public void dragMovesPhoto() {
		EditingPageScreen editor = editor();
		// The photo covers pixels 0 to 199 from the top left, so 250,250 lies beyond it; a
		// one-finger drag from 100,100 to 200,200 moves it by 100 each way, to 100 to 299, which
		// covers that point.
		assertFalse(isPhoto(draw(editor.Fram).getPixel(250, 250)));
		touch(editor.sandb, MotionEvent.ACTION_DOWN, 100, 100);
		touch(editor.sandb, MotionEvent.ACTION_MOVE, 200, 200);
		touch(editor.sandb, MotionEvent.ACTION_UP, 200, 200);
		assertTrue(isPhoto(draw(editor.Fram).getPixel(250, 250)));
	}

	@Test
	public void framesListShowsAllWithCurrentAndReturnsTappedFrame() {
		Utils.location = 15;
		EditingPageScreen editor = editor();
		IntentForResult open = openFrames(editor);
		FrameSelectionScreen frames = Robolectric.buildActivity(FrameSelectionScreen.class, open.intent).setup().get();
		ListView list = (ListView) frames.findViewById(R.id.framesgridview);
		// Nineteen rows, one for each frame the list offers.
		assertEquals(19, list.getAdapter().getCount());
		// The list opens scrolled so the current frame, 15, is on screen.
		assertTrue(list.getFirstVisiblePosition() <= 15 && 15 <= list.getLastVisiblePosition());
		// Only the current frame's row gets a background; row 14 beside it has none.
		assertTrue(list.getAdapter().getView(15, null, list).findViewById(R.id.imagerow).getBackground() != null);
		assertNull(list.getAdapter().getView(14, null, list).findViewById(R.id.imagerow).getBackground());
		// Tapping position 3 makes the list set its result; the next line hands that result code
		// and Intent to the editor as Android would.
		list.performItemClick(null, 3, 3);
		shadowOf(editor).receiveResult(open.intent, shadowOf(frames).getResultCode(), shadowOf(frames).getResultIntent());
		assertEquals(3, frameOf(editor));
	}

	@Test
	public void backLeavesFramesListAndEditorKeepingFrame() {
		Utils.location = 4;
		EditingPageScreen editor = editor();
		IntentForResult open = openFrames(editor);
		FrameSelectionScreen frames = Robolectric.buildActivity(FrameSelectionScreen.class, open.intent).setup().get();
		// Back without a tap leaves the list's result unchanged, so the editor keeps frame 4.
		frames.onBackPressed();
		assertTrue(frames.isFinishing());
		shadowOf(editor).receiveResult(open.intent, shadowOf(frames).getResultCode(), shadowOf(frames).getResultIntent());
		assertEquals(4, frameOf(editor));
		editor.onBackPressed();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void saveWritesJpegToFirstFreeNameAndScansIt() {
		EditingPageScreen editor = editor();
		editor.save.performClick();
		// Saving goes to DCIM/VehicleHording Frames under external storage.
		File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM", "VehicleHording Frames");
		File first = new File(folder, "image_0.jpg");
		assertComposed(editor, BitmapFactory.decodeFile(first.getPath()));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(first.getAbsolutePath()));
		assertEquals("Save successfully", ShadowToast.getTextOfLatestToast());
		// image_0.jpg now exists, so the second save takes the next free number, image_1.jpg.
		editor.save.performClick();
		assertTrue(new File(folder, "image_1.jpg").exists());
	}

	@Test
	public void saveOnUnwritableStorageSaysSo() throws Exception {
		EditingPageScreen editor = editor();
		// A plain file named DCIM stands where the folder must be made, so the save cannot write
		// and must show the error toast.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM").createNewFile());
		editor.save.performClick();
		assertEquals("Sorry! An error occurred.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wallpaperIsComposedPicture() {
		EditingPageScreen editor = editor();
		editor.wall.performClick();
		// The shadow records the bitmap given for the system wallpaper, FLAG_SYSTEM.
		assertComposed(editor, shadowOf(WallpaperManager.getInstance(editor)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareWritesPngAndSendsIt() {
		EditingPageScreen editor = editor();
		editor.share.performClick();
		File file = new File(Environment.getExternalStorageDirectory(), "hoardings.PNG");
		assertComposed(editor, BitmapFactory.decodeFile(file.getPath()));
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void rateOpensStorePage() {
		EditingPageScreen editor = editor();
		editor.rate.performClick();
		Intent view = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The Play Store page is addressed by the app's package name.
		assertEquals("https://play.google.com/store/apps/details?id=frames.vehicle.hording", view.getDataString());
	}

	@Test
	public void adsShowNothing() {
		// With the ad classes doing nothing, save and wallpaper must start no activity and show no
		// dialog of their own.
		EditingPageScreen editor = editor();
		editor.save.performClick();
		editor.wall.performClick();
		assertNull(shadowOf(editor).getNextStartedActivity());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void everyRFieldResolvesToItsOwnNameOrNothing() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int resolved = 0;
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				try {
					int id = field.getInt(null);
					assertEquals(type.getSimpleName() + "/" + field.getName(), res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
					resolved++;
				} catch (Resources.NotFoundException unused) {
				}
			}
		}
		// All but the six entries that no code uses.
		assertEquals(47, resolved);
	}

	/** Start screen, camera, picture back: the editor that opens. */
	private EditingPageScreen editor() {
		// The camera path needs no file: the photo goes back in the "data" extra, as a camera
		// does.
		StartMainScreen start = Robolectric.buildActivity(StartMainScreen.class).setup().get();
		start.camera.performClick();
		IntentForResult capture = asked(start);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		shadowOf(start).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		return Robolectric.buildActivity(EditingPageScreen.class, shadowOf(start).getNextStartedActivity()).setup().get();
	}

	/** What the activity started for a result, taken off both lists of started activities. */
	private static IntentForResult asked(Activity activity) {
		// startActivityForResult is recorded on both lists, so this entry is dropped from the
		// plain list; later getNextStartedActivity calls then see only what came after.
		shadowOf(activity).getNextStartedActivity();
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	private IntentForResult openFrames(EditingPageScreen editor) {
		editor.Frames.performClick();
		IntentForResult open = asked(editor);
		assertEquals(FrameSelectionScreen.class.getName(), open.intent.getComponent().getClassName());
		// 5 is the request code the editor uses when it opens the frame list.
		assertEquals(5, open.requestCode);
		return open;
	}

	private static int frameOf(EditingPageScreen editor) {
		for (int i = 0; i < FrameSelectionScreen.frame_Images.length; i++) {
			// Drawables loaded from one resource share a ConstantState, so a match finds which
			// frame is the layout's background; -1 means none of them is.
			if (editor.getDrawable(FrameSelectionScreen.frame_Images[i]).getConstantState() == editor.savelayout.getBackground().getConstantState()) {
				return i;
			}
		}
		return -1;
	}

	private void assertPhotoUnderFrame(EditingPageScreen editor, int frame) {
		assertEquals(frame, frameOf(editor));
		Bitmap shown = draw(editor.Fram);
		// 100,100 lies inside the photo and off the frame, so it must show green.
		assertTrue(isPhoto(shown.getPixel(100, 100)));
		// 1,1 is inside the photo too, so a non-green pixel there shows the frame is drawn over
		// the photo.
		assertFalse(isPhoto(shown.getPixel(1, 1)));
	}

	private static void assertComposed(EditingPageScreen editor, Bitmap picture) {
		// The saved or set picture must match the editor view's size and show the photo at
		// 100,100.
		assertEquals(editor.Fram.getWidth(), picture.getWidth());
		assertEquals(editor.Fram.getHeight(), picture.getHeight());
		assertTrue(isPhoto(picture.getPixel(100, 100)));
	}

	private static Bitmap draw(View view) {
		// Uses the view's laid-out size; a view not yet laid out has zero size and createBitmap
		// throws.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static boolean isPhoto(int pixel) {
		// Loose bounds let JPEG and scaled pixels still count as the green photo.
		return Color.green(pixel) > 200 && Color.red(pixel) < 60 && Color.blue(pixel) < 60;
	}

	private static void touch(View view, int action, float x, float y) {
		// One pointer at x,y with zero times and no meta state, enough for the view's move
		// handling.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
}
