/*
 * Detects the soft keyboard on each global layout pass by comparing the root view's height with
 * the visible window frame. Shown and hidden transitions are reported to the handler once per
 * change. Optionally it sizes a spacer view to the keyboard height so content can sit above the
 * keyboard. setResizeEnabled(false) turns that off and collapses the spacer.
 */
package product.clicklabs.jugnoo.utils;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public interface KeyBoardStateHandler {
		void onKeyboardShown();
		void onKeyboardHidden();
	}

	private ViewGroup rootView;
	private TextView resizeView;

	/**
	 * 0 means hidden and 1 means shown, so the handler fires only on a change and not on every
	 * layout pass.
	 */
	private int keyboardState;

	private KeyBoardStateHandler stateHandler;

	private boolean resizeEnabled;

	public KeyboardLayoutListener(ViewGroup rootView, TextView resizeView, KeyBoardStateHandler stateHandler)
	{
		this.rootView = rootView;
		this.resizeView = resizeView;

		this.stateHandler = stateHandler;

		keyboardState = 0;
		resizeEnabled = true;
	}

	public void setResizeEnabled(boolean enabled) {
		resizeEnabled = enabled;
		if (resizeView != null && !enabled) {
			ViewGroup.LayoutParams rLayoutParams = resizeView.getLayoutParams();
			rLayoutParams.height = 0;
			resizeView.setLayoutParams(rLayoutParams);
			resizeView.requestLayout();
		}
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);
		int screenHeight = rootView.getRootView().getHeight();
		// This is the height the visible frame does not cover. For example, a 1920 root with a
		// frame from 0 to 1100 gives 820, which counts as a keyboard.
		int keypadHeight = screenHeight - (r.bottom - r.top);

		if(keypadHeight > 100) { //assume that keyboard is shown if height of hidden part is greater than 100px
			// The spacer grows only when resizing is enabled, but the else branch shrinks it to 0
			// either way.
			if (resizeView != null && resizeEnabled) {
				ViewGroup.LayoutParams rLayoutParams = resizeView.getLayoutParams();
				rLayoutParams.height = keypadHeight;
				resizeView.setLayoutParams(rLayoutParams);
			}
			if (keyboardState != 1) {
				stateHandler.onKeyboardShown();
				keyboardState = 1;
			}

		} else {
			if (resizeView != null) {
				ViewGroup.LayoutParams rLayoutParams = resizeView.getLayoutParams();
				rLayoutParams.height = 0;
				resizeView.setLayoutParams(rLayoutParams);
				resizeView.requestLayout();
			}
			if (keyboardState == 1) {
				stateHandler.onKeyboardHidden();
				keyboardState = 0;
			}
		}
	}
}
