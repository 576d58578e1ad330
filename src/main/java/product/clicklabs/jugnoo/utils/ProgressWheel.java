package product.clicklabs.jugnoo.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small spinning arc shown while something loads. spin() starts it, stopSpinning() stops it;
 * it spins while visible after spin() was called.
 */
public class ProgressWheel extends View {

	private static final long TURN_MILLIS = 1000L;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private boolean spinning;
	private long startMillis;

	public ProgressWheel(Context context) {
		super(context);
		init();
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ProgressWheel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
		paint.setColor(0xFF1B5E20);
	}

	public void spin() {
		spinning = true;
		startMillis = System.currentTimeMillis();
		invalidate();
	}

	public void stopSpinning() {
		spinning = false;
		invalidate();
	}

	public boolean isSpinning() {
		return spinning;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = paint.getStrokeWidth();
		oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		long elapsed = System.currentTimeMillis() - startMillis;
		float start = spinning ? (elapsed % TURN_MILLIS) * 360f / TURN_MILLIS : 0f;
		canvas.drawArc(oval, start - 90f, 270f, false, paint);
		if (spinning && getVisibility() == VISIBLE) {
			postInvalidateOnAnimation();
		}
	}
}
