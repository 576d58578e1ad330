/*
 * Turns any bitmap into a circular image of a chosen diameter, with transparent corners.
 */
package product.clicklabs.jugnoo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Bitmap helpers for map markers.
 */
public class BitmapUtils {

	/**
	 * The bitmap scaled into a circle of the given radius (a square bitmap of 2 x radius).
	 * With recycleSource the source bitmap is recycled when a new one was made.
	 */
	public static Bitmap getCircleBitmap(Bitmap source, int radius, boolean recycleSource) {
		// A radius of 0 or less still gives a 1x1 bitmap, because createBitmap rejects zero sizes.
		int size = Math.max(radius * 2, 1);
		// A non-square source is stretched to fill the square, not cropped.
		Bitmap scaled = Bitmap.createScaledBitmap(source, size, size, true);
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// createScaledBitmap can hand back source itself when no scaling is needed, so only a
		// separate copy is freed here.
		if (scaled != source) {
			scaled.recycle();
		}
		if (recycleSource && output != source) {
			source.recycle();
		}
		return output;
	}
}
