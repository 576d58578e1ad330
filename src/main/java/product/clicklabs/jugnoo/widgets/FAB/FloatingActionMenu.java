/*
 * Lays its children out in a vertical column aligned to the bottom end, and adds its own oval menu
 * button as the last child once inflation ends, so the button sits below the action buttons. The
 * opened flag is the only state. open and close set it, show or hide every FloatingActionButton
 * child by alpha, scale and clickability, start the optional icon AnimatorSet and tell the toggle
 * listener. A tap on the menu button goes through toggle(true). The button's colour changes on
 * press through its one shared background drawable.
 */
package product.clicklabs.jugnoo.widgets.FAB;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A round menu button that opens a column of FloatingActionButtons above it. The buttons are
 * the layout's children; they are shown while the menu is open. In toggle mode a tap on the menu
 * button only reports the toggle, it does not open the column.
 */
public class FloatingActionMenu extends LinearLayout {

	public interface OnMenuToggleListener {
		void onMenuToggle(boolean opened);
	}

	private final FrameLayout menuButton;
	private final ImageView menuIcon;
	private final GradientDrawable menuBackground = new GradientDrawable();
	private int colorNormal = 0xFF1B5E20, colorPressed = 0xFF0D3311, colorRipple = 0x330D3311;
	private boolean opened;
	private boolean toggleModeOn;
	private boolean iconAnimated = true;
	private boolean closedOnTouchOutside;
	private AnimatorSet iconToggleSet;
	private OnMenuToggleListener toggleListener;

	public FloatingActionMenu(Context context) {
		this(context, null);
	}

	public FloatingActionMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.END | Gravity.BOTTOM);
		// Side of the icon's square frame in pixels: 56 dp times the screen density, e.g. 56 × 2.0
		// = 112 px on a density-2 screen; the cast drops any fraction.
		int size = (int) (56 * getResources().getDisplayMetrics().density);
		menuButton = new FrameLayout(context);
		menuBackground.setShape(GradientDrawable.OVAL);
		menuBackground.setColor(colorNormal);
		menuButton.setBackground(menuBackground);
		menuIcon = new ImageView(context);
		menuIcon.setScaleType(ImageView.ScaleType.CENTER);
		menuButton.addView(menuIcon, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
		menuButton.setOnClickListener(v -> toggle(true));
		// Only recolours the shared background and returns false, so the event still reaches the
		// click listener; CANCEL also restores the normal colour, so a press dragged off the
		// button does not keep the pressed colour.
		menuButton.setOnTouchListener((v, event) -> {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				menuBackground.setColor(colorPressed);
			} else if (event.getActionMasked() == MotionEvent.ACTION_UP
					|| event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
				menuBackground.setColor(colorNormal);
			}
			return false;
		});
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Added here and not in the constructor, so that it comes after the children inflated from
		// XML and lands at the bottom of the column.
		addView(menuButton);
		// Starts closed: every action button is invisible and unclickable until open runs.
		showButtons(false);
	}

	/**
	 * Leaves the menu button and any child that is not a FloatingActionButton untouched. Scale 0
	 * with alpha 0 hides a button without changing visibility, so the column keeps its height.
	 */
	private void showButtons(boolean show) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != menuButton && child instanceof FloatingActionButton) {
				child.setAlpha(show ? 1f : 0f);
				child.setClickable(show);
				child.setScaleX(show ? 1f : 0f);
				child.setScaleY(show ? 1f : 0f);
			}
		}
	}

	/**
	 * Closing through here always notifies the listener.
	 */
	public void toggle(boolean animate) {
		if (opened) {
			close(animate, true);
		} else {
			open(animate);
		}
	}

	public void open(boolean animate) {
		// In toggle mode the menu never opens. opened stays false, so every tap comes back here
		// and the listener always hears true.
		if (toggleModeOn) {
			if (toggleListener != null) {
				toggleListener.onMenuToggle(true);
			}
			return;
		}
		opened = true;
		showButtons(true);
		// The icon animation is optional; with no set given, open and close only show or hide the
		// buttons.
		if (iconAnimated && animate && iconToggleSet != null) {
			iconToggleSet.start();
		}
		if (toggleListener != null) {
			toggleListener.onMenuToggle(true);
		}
	}

	/** Closes the column; with notify the toggle listener hears it. */
	public void close(boolean animate, boolean notify) {
		// Remembered so that the icon animation runs only when the menu was really open; the
		// listener, unlike the animation, is told even when a closed menu is closed again.
		boolean wasOpened = opened;
		opened = false;
		showButtons(false);
		if (wasOpened && iconAnimated && animate && iconToggleSet != null) {
			iconToggleSet.start();
		}
		if (notify && toggleListener != null) {
			toggleListener.onMenuToggle(false);
		}
	}

	public boolean isOpened() {
		return opened;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only when enabled and open: a press that reaches the layout itself, and that no child
		// consumed, closes the menu and consumes the event.
		if (closedOnTouchOutside && opened && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			close(true, true);
			return true;
		}
		return super.onTouchEvent(event);
	}

	public ImageView getMenuIconView() {
		return menuIcon;
	}

	public void setMenuIcon(Drawable drawable) {
		menuIcon.setImageDrawable(drawable);
	}

	public void setOnMenuToggleListener(OnMenuToggleListener listener) {
		toggleListener = listener;
	}

	public void setClosedOnTouchOutside(boolean close) {
		closedOnTouchOutside = close;
	}

	public void setFABToggleModeOn(boolean on) {
		toggleModeOn = on;
	}

	public void setIconAnimated(boolean animated) {
		iconAnimated = animated;
	}

	public void setIconToggleAnimatorSet(AnimatorSet set) {
		iconToggleSet = set;
	}

	/**
	 * Applied to the drawable now as well, since the touch listener restores colorNormal only on
	 * release.
	 */
	public void setMenuButtonColorNormal(int color) {
		colorNormal = color;
		menuBackground.setColor(color);
	}

	public void setMenuButtonColorPressed(int color) {
		colorPressed = color;
	}

	public void setMenuButtonColorRipple(int color) {
		colorRipple = color;
	}

	public int getMenuButtonColorRipple() {
		return colorRipple;
	}
}
