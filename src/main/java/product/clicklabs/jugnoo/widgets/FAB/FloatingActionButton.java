/*
 * Draws itself on an oval GradientDrawable and keeps the label's text, size and colour for the
 * menu to read through getters; it never draws the label itself. Setting the label also sets the
 * content description, so accessibility services read the same text.
 */
package product.clicklabs.jugnoo.widgets.FAB;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A round action button of a FloatingActionMenu, with a label text the menu shows beside it
 * when open.
 */
public class FloatingActionButton extends ImageButton {

	private CharSequence labelText;
	private int labelTextColor = 0xFF000000;
	/**
	 * One drawable per button, made with it, so setColorNormal recolours it in place without
	 * setting a new background.
	 */
	private final GradientDrawable background = new GradientDrawable();

	public FloatingActionButton(Context context) {
		this(context, null);
	}

	public FloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		background.setShape(GradientDrawable.OVAL);
		background.setColor(0xFFFFFFFF);
		setBackground(background);
	}

	public CharSequence getLabelText() {
		return labelText;
	}

	public void setLabelText(CharSequence text) {
		labelText = text;
		setContentDescription(text);
	}

	/** The label with its text size in sp (kept for the menu that draws the label). */
	public void setLabelText(CharSequence text, float textSizeSp) {
		setLabelText(text);
		labelTextSize = textSizeSp;
	}

	public float getLabelTextSize() {
		return labelTextSize;
	}

	/**
	 * Stays at 14 sp until the two-argument setLabelText sets it; it is declared after its getter
	 * but is still set when the object is built, like any field initializer.
	 */
	private float labelTextSize = 14f;

	public int getLabelTextColor() {
		return labelTextColor;
	}

	public void setLabelTextColor(int color) {
		labelTextColor = color;
	}

	public void setColorNormal(int color) {
		background.setColor(color);
	}
}
