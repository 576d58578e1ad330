/*
 * Draws a fixed string in front of the field's content by setting a text-drawing Drawable as the
 * left compound drawable. setPrefix builds the drawable and installs it. The drawable uses the
 * field's own paint, text size, drawable state and first-line baseline, so the prefix matches the
 * typed text. Its color comes from prefixColors, which starts as the field's text colors and can
 * be replaced through setPrefixTextColor.
 */
package product.clicklabs.jugnoo.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PrefixedEditText extends AppCompatEditText {
	private TextDrawable prefixDrawable;
	/**
	 * Initialized after the superclass constructor has run, so the field's text colors are already
	 * set up.
	 */
	private ColorStateList prefixColors = getTextColors();

	public PrefixedEditText(Context context) {
		this(context, null);
	}

	public PrefixedEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public PrefixedEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only creates and remembers the drawable; setPrefix also attaches it to the field.
	 */
	public TextDrawable createPrefixDrawable(String text) {
		this.prefixDrawable = new TextDrawable(text);
		return prefixDrawable;
	}

	public TextDrawable setPrefix(String text) {
		TextDrawable drawable = createPrefixDrawable(text);
		setCompoundDrawables(drawable, null, null, null);
		return prefixDrawable;
	}

	public TextDrawable getTextDrawable() {
		return prefixDrawable;
	}

	public void setPrefixTextColor(ColorStateList colors) {
		prefixColors = colors;
	}

	public void setPrefixTextColor(int color) {
		prefixColors = ColorStateList.valueOf(color);
	}

	public class TextDrawable extends Drawable {
		private String text;

		public TextDrawable(String text) {
			this.text = text;
			// getPaint and getTextSize are the field's. Width is the measured text width plus 2
			// pixels, and height is the text size in pixels.
			this.setBounds(0, 0, (int) getPaint().measureText(this.text) + 2, (int) getTextSize());
		}

		@Override
		public void draw(Canvas canvas) {
			Paint paint = getPaint();
			// getDrawableState is the field's state, so pressed or focused colors follow the
			// field. A state with no matching color falls back to fully transparent.
			paint.setColor(prefixColors.getColorForState(getDrawableState(), 0x00000000));
			// getLineBounds returns the baseline of the first line. Adding it to the clip top puts
			// the prefix on the same baseline as the typed text.
			int lineBounds = PrefixedEditText.this.getLineBounds(0, null);
			canvas.drawText(this.text, 0, canvas.getClipBounds().top + lineBounds, paint);
		}

		@Override
		public void setAlpha(int alpha) {
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
		}

		@Override
		public int getOpacity() {
			return PixelFormat.OPAQUE;
		}
	}
}
