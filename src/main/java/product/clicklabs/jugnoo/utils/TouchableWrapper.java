/*
 * Wraps a map view and turns its raw touches into listener callbacks, while every event still goes
 * on to the map unchanged. dispatchTouchEvent reports press, release and cancel and tracks a
 * two-finger tap itself, then feeds the same event to a pinch detector (scale up or down) and a
 * gesture detector (double tap, scroll). The twoFingerTap flag is shared by the dispatch switch
 * and the pinch callback.
 */
package product.clicklabs.jugnoo.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps the map view and reports the user's touches on it: press, release, cancel, one-finger
 * moves (gesture), pinch steps (scale up/down), double tap (zoom in) and a two-finger tap
 * (zoom out). The map itself still gets every event.
 */
public class TouchableWrapper extends FrameLayout {

	public interface OnTouchListener {
		void onPress();

		void onRelease();

		void onCancel();

		void onGesture();

		void onScaleUp();

		void onScaleDown();

		void onZoomIn();

		void onZoomOut();
	}

	private OnTouchListener listener;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	/**
	 * Set when exactly two fingers are down; cleared by a new press, a pinch step or the fingers'
	 * midpoint drifting, so only a lift while still set reports zoom out.
	 */
	private boolean twoFingerTap;
	private float tapStartX, tapStartY;
	private final int touchSlop;

	public TouchableWrapper(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				twoFingerTap = false;
				if (listener != null) {
					// A scale factor of exactly 1 reports neither direction.
					if (detector.getScaleFactor() > 1f) {
						listener.onScaleUp();
					} else if (detector.getScaleFactor() < 1f) {
						listener.onScaleDown();
					}
				}
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (listener != null) {
					listener.onZoomIn();
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (listener != null) {
					listener.onGesture();
				}
				return false;
			}
		});
	}

	public void setTouchListener(OnTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (listener != null) {
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					twoFingerTap = false;
					listener.onPress();
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					// A third finger makes the count 3, which clears the flag.
					twoFingerTap = event.getPointerCount() == 2;
					if (twoFingerTap) {
						// Fingers at x 100 and 200 give a midpoint of 150.
						tapStartX = (event.getX(0) + event.getX(1)) / 2f;
						tapStartY = (event.getY(0) + event.getY(1)) / 2f;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// With a slop of 10 px, a midpoint 12 px from its start cancels the tap.
					if (twoFingerTap && event.getPointerCount() == 2
							&& Math.hypot((event.getX(0) + event.getX(1)) / 2f - tapStartX,
							(event.getY(0) + event.getY(1)) / 2f - tapStartY) > touchSlop) {
						twoFingerTap = false;
					}
					break;
				case MotionEvent.ACTION_POINTER_UP:
					if (twoFingerTap) {
						twoFingerTap = false;
						listener.onZoomOut();
					}
					break;
				case MotionEvent.ACTION_UP:
					listener.onRelease();
					break;
				case MotionEvent.ACTION_CANCEL:
					listener.onCancel();
					break;
				default:
					break;
			}
			// Detectors run only while a listener is set, and after the switch, so onScale clears
			// the flag after the switch has handled the event.
			scaleDetector.onTouchEvent(event);
			gestureDetector.onTouchEvent(event);
		}
		return super.dispatchTouchEvent(event);
	}
}
