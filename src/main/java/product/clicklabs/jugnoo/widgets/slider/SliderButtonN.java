/*
 * Uses a SeekBar from 0 to 100 as the track. Every progress change, whether from the user or from
 * code, sets the label's opacity to 1 minus progress over 100. Lifting the finger chooses between
 * completing and resetting. A subclass supplies onSlideComplete.
 */
package product.clicklabs.jugnoo.widgets.slider;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import product.clicklabs.jugnoo.white.R;

/**
 * A slide-to-confirm control inside a screen's layout: the container (sliderContainer) holds the
 * label (sliderText) and the thumb track (sliderView, a SeekBar). Sliding the thumb to the end
 * calls onSlideComplete; letting go earlier puts it back at the start.
 */
public abstract class SliderButtonN {

	private static final int COMPLETE_AT = 90;

	public final View sliderContainer;
	public final TextView sliderText;
	public final SeekBar sliderView;

	public SliderButtonN(View root) {
		sliderContainer = root.findViewById(R.id.sliderContainer);
		sliderText = root.findViewById(R.id.sliderText);
		sliderView = root.findViewById(R.id.sliderView);
		sliderView.setMax(100);
		sliderView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// E.g. progress 40 leaves the label at 0.6 opacity.
				sliderText.setAlpha(1f - progress / 100f);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Completes at 90 or more, not only at 100: a release at 92 jumps to 100 and calls
				// onSlideComplete, while one at 89 drops back to 0.
				if (seekBar.getProgress() >= COMPLETE_AT) {
					setSlideFinal();
					onSlideComplete();
				} else {
					setSlideInitial();
				}
			}
		});
	}

	/** Called once the thumb has been slid to the end. */
	public abstract void onSlideComplete();

	public void setSlideInitial() {
		sliderView.setProgress(0);
		// Set here directly as well, since setProgress does not call onProgressChanged when the
		// progress already has that value.
		sliderText.setAlpha(1f);
	}

	public void setSlideFinal() {
		sliderView.setProgress(100);
		// Set directly for the same reason as in setSlideInitial: a progress already at 100
		// triggers no change callback.
		sliderText.setAlpha(0f);
	}
}
