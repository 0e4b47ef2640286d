/*
 * Small replacement, written for this app, for the gesture view it places under the frame: it
 * draws the photo through a Matrix, moves it with one finger, and zooms and turns it with two
 * about the fingers' midpoint.
 */
package com.bornander.gestures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

public class SandboxView extends View {

	private final Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	// The first two fingers' positions at the last event, as x0, y0, x1, y1.
	private float[] last;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int count = Math.min(event.getPointerCount(), 2);
		float[] now = new float[count * 2];
		for (int i = 0; i < count; i++) {
			now[2 * i] = event.getX(i);
			now[2 * i + 1] = event.getY(i);
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE && last != null && last.length == now.length) {
			float midX = (now[0] + now[now.length - 2]) / 2, midY = (now[1] + now[now.length - 1]) / 2;
			matrix.postTranslate(midX - (last[0] + last[last.length - 2]) / 2, midY - (last[1] + last[last.length - 1]) / 2);
			if (count == 2) {
				float scale = (float) (Math.hypot(now[2] - now[0], now[3] - now[1]) / Math.hypot(last[2] - last[0], last[3] - last[1]));
				double turn = Math.atan2(now[3] - now[1], now[2] - now[0]) - Math.atan2(last[3] - last[1], last[2] - last[0]);
				matrix.postScale(scale, scale, midX, midY);
				matrix.postRotate((float) Math.toDegrees(turn), midX, midY);
			}
			invalidate();
		}
		// A lifted finger can change which pointer stands at which index: start again at the next event.
		last = action == MotionEvent.ACTION_POINTER_UP ? null : now;
		return true;
	}
}
