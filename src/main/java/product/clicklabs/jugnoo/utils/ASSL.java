/*
 * Keeps the scale factors in static state shared by every caller, and the most recent constructor
 * call sets them. A static getter or scaleView used before any constructor falls back to the
 * system display and the 720 x 1134 design, without keeping the ratio. Each scaling pass
 * multiplies the current values again, so a tree scaled twice grows twice.
 */
package product.clicklabs.jugnoo.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Screen scaling: layouts are designed for a 720 x 1134 px screen and scaled to the real one.
 * Creating an ASSL with a root view computes the scale factors from the activity's screen and
 * scales the whole tree (sizes, margins, paddings, text sizes); scaleView scales
 * one more view tree with the same factors. Before any ASSL is created the factors come
 * from the system display. The release methods drop the drawables of a tree when its screen goes.
 */
public class ASSL {

	private static final int DESIGN_WIDTH = 720;
	private static final int DESIGN_HEIGHT = 1134;

	/**
	 * Set by compute; after that, ensure never recomputes, so the factors change only through
	 * another constructor call.
	 */
	private static boolean initialised;
	private static float xScale = 1f, yScale = 1f;
	private static int screenWidth, screenHeight;

	/**
	 * @param designHeight design height in px (1134)
	 * @param designWidth  design width in px (720)
	 * @param keepRatio    true scales both axes by the smaller factor, so shapes keep their ratio
	 */
	public ASSL(Activity activity, ViewGroup root, int designHeight, int designWidth, boolean keepRatio) {
		// The constructor takes height before width, but compute takes width before height.
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		compute(metrics, designWidth, designHeight, keepRatio);
		if (root != null) {
			scaleTree(root);
		}
	}

	/** Only computes the scale factors; views are scaled later with scaleView. */
	public ASSL(Activity activity, int designHeight, int designWidth, boolean keepRatio) {
		this(activity, null, designHeight, designWidth, keepRatio);
	}

	private static void compute(DisplayMetrics metrics, int designWidth, int designHeight, boolean keepRatio) {
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// For example, a 1080 x 1920 screen on the 720 x 1134 design gives xScale 1.5 and yScale
		// about 1.693; with keepRatio, both become 1.5.
		xScale = (float) screenWidth / (float) designWidth;
		yScale = (float) screenHeight / (float) designHeight;
		if (keepRatio) {
			float min = Math.min(xScale, yScale);
			xScale = min;
			yScale = min;
		}
		initialised = true;
	}

	private static void ensure() {
		if (!initialised) {
			// Uses the whole system display metrics, with keepRatio false.
			compute(Resources.getSystem().getDisplayMetrics(), DESIGN_WIDTH, DESIGN_HEIGHT, false);
		}
	}

	// ------------------------------------------------------------------ factors

	public static float xScale() {
		ensure();
		return xScale;
	}

	public static float yScale() {
		ensure();
		return yScale;
	}

	/** The smaller of the two factors, for sizes that must stay square or round. */
	public static float minRatio() {
		return Math.min(xScale(), yScale());
	}

	public static int screenWidth() {
		ensure();
		return screenWidth;
	}

	public static int screenHeight() {
		ensure();
		return screenHeight;
	}

	// ------------------------------------------------------------------ scaling

	public static void scaleView(View view) {
		ensure();
		if (view != null) {
			scaleTree(view);
		}
	}

	private static void scaleTree(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null) {
			// Only explicit pixel sizes are scaled; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 are
			// left as they are.
			if (params.width > 0) {
				// The cast truncates, so 101 px at 1.5 gives 151, not 152.
				params.width = (int) (params.width * xScale);
			}
			if (params.height > 0) {
				params.height = (int) (params.height * yScale);
			}
			if (params instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
				m.leftMargin = (int) (m.leftMargin * xScale);
				m.rightMargin = (int) (m.rightMargin * xScale);
				m.topMargin = (int) (m.topMargin * yScale);
				m.bottomMargin = (int) (m.bottomMargin * yScale);
			}
			// Set back so the new values reach the view.
			view.setLayoutParams(params);
		}
		// Horizontal padding uses xScale and vertical padding uses yScale, just like the margins.
		view.setPadding((int) (view.getPaddingLeft() * xScale), (int) (view.getPaddingTop() * yScale),
				(int) (view.getPaddingRight() * xScale), (int) (view.getPaddingBottom() * yScale));
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			// Text uses the smaller factor so it fits either axis; a 30 px text at 1.5 and 1.693
			// becomes 45 px.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * Math.min(xScale, yScale));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				scaleTree(group.getChildAt(i));
			}
		}
	}

	// ------------------------------------------------------------------ release

	/** Drops backgrounds and images of the whole tree so their bitmaps can be freed. */
	public static void releaseViews(View view) {
		if (view == null) {
			return;
		}
		if (view.getBackground() != null) {
			// Detaches the background drawable's callback from the view; the background itself
			// stays set.
			view.getBackground().setCallback(null);
		}
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		}
		// Children of AdapterViews such as ListView are not walked.
		if (view instanceof ViewGroup && !(view instanceof android.widget.AdapterView)) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				releaseViews(group.getChildAt(i));
			}
		}
	}
}
