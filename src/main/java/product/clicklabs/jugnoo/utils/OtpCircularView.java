package product.clicklabs.jugnoo.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to 100, for countdowns.
 */
public class OtpCircularView extends View {

	private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private float progress;

	public OtpCircularView(Context context) {
		super(context);
		init();
	}

	public OtpCircularView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public OtpCircularView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		float stroke = 4f * getResources().getDisplayMetrics().density;
		track.setStyle(Paint.Style.STROKE);
		track.setStrokeWidth(stroke);
		track.setColor(0xFFE0E0E0);
		bar.setStyle(Paint.Style.STROKE);
		bar.setStrokeWidth(stroke);
		bar.setColor(0xFF1B5E20);
	}

	public float getProgress() {
		return progress;
	}

	/** 0 to 100. */
	public void setProgress(float progress) {
		this.progress = Math.max(0f, Math.min(100f, progress));
		invalidate();
	}

	/** Fills from the current progress to the given one over duration ms. */
	public void setProgressWithAnimation(float progress, long duration) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", this.progress, progress);
		animator.setDuration(duration);
		animator.setInterpolator(new LinearInterpolator());
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = bar.getStrokeWidth();
		oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		canvas.drawOval(oval, track);
		canvas.drawArc(oval, -90f, 360f * progress / 100f, false, bar);
	}
}
