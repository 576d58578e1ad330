/*
 * Renders map marker bitmaps by stretching a drawable resource over a new ARGB_8888 bitmap. The
 * label, ETA and centre-pin variants also draw text onto it, using the Paint of a throwaway
 * TextView so that its size and typeface settings carry over. Most sizes are fixed base dimensions
 * multiplied by the smaller of ASSL.xScale() and ASSL.yScale(), which keeps the marker's aspect
 * ratio, while text positions use the separate x and y scales. The methods share no state, and
 * every call allocates a new bitmap that goes to the caller.
 */
package product.clicklabs.jugnoo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import product.clicklabs.jugnoo.white.R;

public class CustomMapMarkerCreator {

	/**
	 * Fixed 49 by 62 base size; with a scale factor of 1.5 the bitmap is 73 by 93, because the int
	 * cast truncates 73.5 to 73.
	 */
	public static Bitmap createDrawableMarker(Activity activity, int drawableId) {
		float scaleFactor = Math.min(ASSL.xScale(), ASSL.yScale());

		int pixelWidth = (int) (49*scaleFactor);
		int pixelHeight = (int) (62*scaleFactor);
		Bitmap bitmap = Bitmap.createBitmap(pixelWidth, pixelHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Drawable shape = activity.getResources().getDrawable(drawableId);
		shape.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		shape.draw(canvas);

		return bitmap;
	}

	/**
	 * Works like createDrawableMarker but takes the base sizes from the caller; a product below 1
	 * truncates to 0, and Bitmap.createBitmap rejects a zero width or height with
	 * IllegalArgumentException.
	 */
	public static Bitmap createScaledDrawableMarker(Activity activity, int drawableId, float widthDp, float heightDp) {
		float scaleFactor = Math.min(ASSL.xScale(), ASSL.yScale());

		int pixelWidth = (int) (widthDp*scaleFactor);
		int pixelHeight = (int) (heightDp*scaleFactor);
		Bitmap bitmap = Bitmap.createBitmap(pixelWidth, pixelHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Drawable shape = activity.getResources().getDrawable(drawableId);
		shape.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		shape.draw(canvas);

		return bitmap;
	}

	/**
	 * Width and height are raw pixels with no scaling applied, so both must be positive.
	 */
	public static Bitmap createSizedDrawableMarker(Activity activity, int drawableId, int width, int height) {

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Drawable shape = activity.getResources().getDrawable(drawableId);
		shape.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		shape.draw(canvas);

		return bitmap;
	}

	/**
	 * Shrinks a 46 by 94 base by a further 0.65; at scale factor 1 this gives 29 by 61, truncated
	 * from 29.9 and 61.1.
	 */
	public static Bitmap createSmallDrawableMarker(Activity activity, int drawableId) {
		float scaleFactor = Math.min(ASSL.xScale(), ASSL.yScale());

		int pixelWidth = (int) (46*scaleFactor*0.65f);
		int pixelHeight = (int) (94*scaleFactor*0.65f);
		Bitmap bitmap = Bitmap.createBitmap(pixelWidth, pixelHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Drawable shape = activity.getResources().getDrawable(drawableId);
		shape.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		shape.draw(canvas);

		return bitmap;
	}

	public static Bitmap createTextLabelMarker(Context context, String text, int textSizeInDp, int imgResource, int textColor) {
		float scaleFactor = Math.min(ASSL.xScale(), ASSL.yScale());
		TextView textView = new TextView(context);
		textView.setText(text);
		// The size is set in raw pixels, already multiplied by the scale factor, so no density or
		// font scaling is applied on top.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (scaleFactor*textSizeInDp));
		textView.setTypeface(Fonts.regularFont(context));
		Rect bounds = new Rect();
		Bitmap bitmap;
		bitmap = Bitmap.createBitmap((int)(200*scaleFactor), (int)(49*scaleFactor), Bitmap.Config.ARGB_8888);
		Paint paint = textView.getPaint();
		paint.getTextBounds(text, 0, textView.length(), bounds);
		paint.setTextAlign(Paint.Align.LEFT);
		// textColor is a colour resource id, not an ARGB value.
		paint.setColor(context.getResources().getColor(textColor));
		Canvas canvas = new Canvas(bitmap);

		Drawable shape = context.getResources().getDrawable(imgResource);
		// The drawable fills only a left strip 42 scaled units wide of the 200 by 49 canvas, and
		// the text starts at 42 times the x scale, just right of that strip, on a baseline 31
		// y-scale units down.
		shape.setBounds(0, 0, (int)(42*scaleFactor), bitmap.getHeight());
		shape.draw(canvas);

		canvas.drawText(text, 42*ASSL.xScale(), 31*ASSL.yScale(), paint);

		return bitmap;
	}


	/**
	 * Draws a label in text_color and the ETA with an uppercased minutes word in theme_color, both
	 * centred on fixed x positions, over a callout drawable that fills a bitmap of 186 by 173
	 * times the scale factor times scale.
	 */
	public static Bitmap createEtaCalloutMarker(Context context, String eta, int textSize, float scale){
		float scaleFactor = Math.min(ASSL.xScale(), ASSL.yScale());
		TextView textView = new TextView(context);
		textView.setText(eta);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (scaleFactor*textSize));
		textView.setTypeface(Fonts.regularFont(context), Typeface.BOLD);

		// A second TextView gives a second Paint, so the label and the value can take different
		// colours without one setColor overwriting the other.
		TextView textView2 = new TextView(context);
		textView2.setText(eta);
		textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (scaleFactor*textSize));
		textView2.setTypeface(Fonts.regularFont(context), Typeface.BOLD);
		Rect bounds = new Rect();
		Bitmap bitmap;
		bitmap = Bitmap.createBitmap((int) (186*scaleFactor*scale), (int) (173*scaleFactor*scale), Bitmap.Config.ARGB_8888);
		Paint paint = textView.getPaint();
		paint.getTextBounds(eta, 0, textView.length(), bounds);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(context.getResources().getColor(R.color.text_color));

		Paint  paint2 = textView2.getPaint();
		paint2.getTextBounds(eta, 0, textView2.length(), bounds);
		paint2.setTextAlign(Paint.Align.CENTER);
		paint2.setColor(context.getResources().getColor(R.color.theme_color));
		Canvas canvas = new Canvas(bitmap);

		Drawable shape = context.getResources().getDrawable(R.drawable.ic_eta_callout);
		shape.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		shape.draw(canvas);

		// Text positions are laid out for scale 0.85, so this division normalises them: passing
		// 0.85 makes the factor 1, and the text lands at 45 and 105 along x and 34 down, the same
		// as in createFixedEtaCalloutMarker.
		scale = (scale/0.85f);
		canvas.drawText(context.getString(R.string.home_screen_tv_eta) + ": ", 45 * ASSL.xScale()*scale, 34 * ASSL.yScale()*scale, paint);
		canvas.drawText(eta+" " + context.getString(R.string.min).toUpperCase(), 105 * ASSL.xScale()*scale, (int) (34 * ASSL.yScale()*scale), paint2);


		return bitmap;
	}


	/**
	 * Same layout as createEtaCalloutMarker with scale fixed at 0.85, but the value is drawn
	 * without the minutes suffix.
	 */
	public static Bitmap createFixedEtaCalloutMarker(Context context, String eta, int textSize){
		float scaleFactor = Math.min(ASSL.xScale(), ASSL.yScale());
		TextView textView = new TextView(context);
		textView.setText(eta);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (scaleFactor*textSize));
		textView.setTypeface(Fonts.regularFont(context), Typeface.BOLD);

		TextView textView2 = new TextView(context);
		textView2.setText(eta);
		textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (scaleFactor*textSize));
		textView2.setTypeface(Fonts.regularFont(context), Typeface.BOLD);
		Rect bounds = new Rect();
		Bitmap bitmap;
		bitmap = Bitmap.createBitmap((int) (186*scaleFactor*0.85f), (int) (173*scaleFactor*0.85f), Bitmap.Config.ARGB_8888);
		Paint paint = textView.getPaint();
		paint.getTextBounds(eta, 0, textView.length(), bounds);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(context.getResources().getColor(R.color.text_color));

		Paint  paint2 = textView2.getPaint();
		paint2.getTextBounds(eta, 0, textView2.length(), bounds);
		paint2.setTextAlign(Paint.Align.CENTER);
		paint2.setColor(context.getResources().getColor(R.color.theme_color));
		Canvas canvas = new Canvas(bitmap);

		Drawable shape = context.getResources().getDrawable(R.drawable.ic_eta_callout);
		shape.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		shape.draw(canvas);

		canvas.drawText(context.getString(R.string.home_screen_tv_eta) + ":  ", 45 * ASSL.xScale(), 34 * ASSL.yScale(), paint);
		canvas.drawText(""+eta, 105 * ASSL.xScale(), (int) (34 * ASSL.yScale()), paint2);


		return bitmap;
	}


	public static Bitmap createCentrePinMarker(Context context, String time, String text, int textSize){
		float scaleFactor = Math.min(ASSL.xScale(), ASSL.yScale());
		// the caption line is only drawn when a time was given
		boolean hasTime = time != null;
		// The placeholder is substituted before the TextView is built, so the measured bounds
		// always come from a non-null string.
		if(time == null){
			time = "--";
		}
		TextView textView = new TextView(context);
		textView.setText(time);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (scaleFactor*textSize));

		Rect bounds = new Rect();
		Bitmap bitmap;
		// Base size is 80.75 by 136; at scale factor 2 this is 161 by 272.
		bitmap = Bitmap.createBitmap((int) (80.75*scaleFactor), (int) (136.0*scaleFactor), Bitmap.Config.ARGB_8888);
		Paint paint = textView.getPaint();
		paint.getTextBounds(time, 0, textView.length(), bounds);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.WHITE);
		Canvas canvas = new Canvas(bitmap);

		Drawable shape = context.getResources().getDrawable(R.drawable.ic_centre_pin_big);
		shape.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		shape.draw(canvas);

		if(hasTime){
					// The caption baseline sits 37 y-scale units down plus the measured height of
					// the time string, so a larger textSize pushes it lower, while the time itself
					// stays at 31.
					canvas.drawText(text, canvas.getWidth()/2, (int) ( 37*ASSL.yScale()) + bounds.height(), paint);
					canvas.drawText(time, canvas.getWidth()/2, 31*ASSL.yScale(), paint);
		}else{
			canvas.drawText(time, canvas.getWidth() / 2, 31 * ASSL.yScale(), paint);
		}

		return bitmap;
	}


}
