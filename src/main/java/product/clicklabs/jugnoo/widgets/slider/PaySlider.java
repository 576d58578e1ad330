/*
 * Moves the thumb by translationX alone. The touch listener turns finger movement into moveTo,
 * which clamps the position to the track, fades the hint out and fades the shade in. fraction(),
 * the thumb's share of its possible travel, decides both completion on release and canAnimate. The
 * moving flag is set only during fullAnimate and is cleared when that animation ends or by
 * setSlideInitial. A subclass supplies onPayClick; the shade view may be absent from the layout,
 * the other views may not.
 */
package product.clicklabs.jugnoo.widgets.slider;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import product.clicklabs.jugnoo.white.R;

/**
 * The swipe-to-pay control inside a payment screen, built from the layout's views: the container
 * (rlSliderContainer) holds the track (relativeLayoutSlider) with the hint (sliderText), a shade
 * (viewAlpha) and the thumb (tvSlide, which shows the amount). Dragging the thumb past three
 * quarters of the track calls onPayClick; letting go earlier puts it back at the start. fullAnimate() only
 * moves the thumb.
 */
public abstract class PaySlider {

	private static final float COMPLETE_AT = 0.75f;
	private static final long ANIMATION_MS = 300L;

	public final View rlSliderContainer;
	public final View relativeLayoutSlider;
	public final TextView tvSlide;
	public final TextView sliderText;
	public final View viewAlpha;
	private float touchOffset;
	private boolean moving;

	public PaySlider(View root) {
		rlSliderContainer = root.findViewById(R.id.rlSliderContainer);
		relativeLayoutSlider = root.findViewById(R.id.relativeLayoutSlider);
		tvSlide = root.findViewById(R.id.tvSlide);
		sliderText = root.findViewById(R.id.sliderText);
		viewAlpha = root.findViewById(R.id.viewAlpha);
		tvSlide.setOnTouchListener((v, event) -> {
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					// Distance between the finger and the thumb's current offset, so a drag that
					// starts mid-thumb, or on a thumb already moved, does not make it jump.
					touchOffset = event.getRawX() - v.getTranslationX();
					return true;
				case MotionEvent.ACTION_MOVE:
					moveTo(event.getRawX() - touchOffset);
					return true;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// CANCEL always resets, even past three quarters; only a release at fraction
					// 0.75 or more pays. E.g. a 300 px track with a 60 px thumb gives 240 px of
					// travel, so a release at 180 px or beyond completes.
					if (event.getActionMasked() == MotionEvent.ACTION_UP && fraction() >= COMPLETE_AT) {
						setSlideFinal();
						onPayClick();
					} else {
						setSlideInitial();
					}
					return true;
				default:
					return false;
			}
		});
	}

	/** Called when the user has slid to pay. */
	public abstract void onPayClick();

	private float maxTravel() {
		// The room the thumb can move, never negative: before layout both widths are 0, and so is
		// this.
		return Math.max(relativeLayoutSlider.getWidth() - tvSlide.getWidth(), 0);
	}

	private float fraction() {
		float max = maxTravel();
		// Avoids dividing by zero when the track is not laid out yet or is no wider than the
		// thumb.
		return max <= 0 ? 0f : tvSlide.getTranslationX() / max;
	}

	private void moveTo(float x) {
		float clamped = Math.max(0f, Math.min(x, maxTravel()));
		tvSlide.setTranslationX(clamped);
		float f = fraction();
		// Hint and shade move in opposite directions: at fraction 0.25 the hint is at 0.75 opacity
		// and the shade at 0.25.
		sliderText.setAlpha(1f - f);
		if (viewAlpha != null) {
			viewAlpha.setAlpha(f);
		}
	}

	public void setSlideInitial() {
		moving = false;
		moveTo(0f);
	}

	public void setSlideFinal() {
		moveTo(maxTravel());
	}

	/** True when the slider is shown, at the start and not already moving. */
	public boolean canAnimate() {
		return !moving && rlSliderContainer.getVisibility() == View.VISIBLE && fraction() < COMPLETE_AT;
	}

	/** Slides the thumb to the end by itself, showing a payment already started (a tap on the pay button). */
	public void fullAnimate() {
		// Makes canAnimate false until the animation ends; each frame runs moveTo again, so the
		// hint and shade follow the thumb.
		moving = true;
		tvSlide.animate().translationX(maxTravel()).setDuration(ANIMATION_MS)
				.setUpdateListener(a -> moveTo(tvSlide.getTranslationX()))
				.withEndAction(() -> moving = false).start();
	}
}
