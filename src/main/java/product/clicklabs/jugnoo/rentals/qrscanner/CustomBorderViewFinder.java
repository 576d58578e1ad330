/*
 * Redraws the barcode scanner's viewfinder. It dims everything outside the framing rectangle and
 * adds L-shaped corner brackets in the primary colour. It then either lays the captured result
 * bitmap over the frame or animates a pulsing laser line with dots for candidate result points. It
 * reads the framing rectangle, preview size, colours and point lists from fields of the
 * ViewfinderView it extends. While scanning, each draw schedules the next one 80 ms later, for the
 * frame area only.
 */
package product.clicklabs.jugnoo.rentals.qrscanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import product.clicklabs.jugnoo.white.R;

public class CustomBorderViewFinder extends ViewfinderView {
    private Paint overlayPaint;
    private Paint borderPaint;

    public CustomBorderViewFinder(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
        // overlayPaint is given a new colour and alpha for the mask, bitmap, laser and dots in
        // turn; borderPaint keeps one colour for the brackets.
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // refreshSizes updates framingRect and previewSize; until both are known nothing is drawn.
        this.refreshSizes();
        Rect frame = this.framingRect;
        if(frame != null) {
            Size previewSize = this.previewSize;
            if(previewSize != null) {
                int width = this.getWidth();
                int height = this.getHeight();
                // The mask uses resultColor once a result bitmap exists, and maskColor before
                // that.
                this.overlayPaint.setColor(resultBitmap != null ? resultColor : maskColor);
                float viewWidth = width;
                // Four strips cover the view around the frame: above it, left of it, right of it
                // and below it, with the side strips spanning only the frame's height.
                canvas.drawRect(0.0F, 0.0F, viewWidth, (float) frame.top, overlayPaint);
                float viewHeightTop = frame.top;
                float viewHeightBottom = height;
                canvas.drawRect(0.0F, viewHeightTop, frame.left, (float) (frame.bottom + 1), this.overlayPaint);

                canvas.drawRect((float) (frame.right + 1), viewHeightTop, viewWidth, (float) (frame.bottom + 1), overlayPaint);

                canvas.drawRect(0.0F, (float) (frame.bottom + 1), viewWidth, viewHeightBottom, overlayPaint);

                //drawing square
                int dimen = (frame.bottom - frame.top) / 4;
                //draw top left
                canvas.drawRect(frame.left - 10, frame.top - 10, frame.left + dimen, frame.top, borderPaint);
                // Each corner is two bars 10 px thick just outside the frame, each arm a quarter
                // of the frame height long. A 400 px tall frame gives dimen 100, so the top-left
                // arms reach from left - 10 to left + 100 across and from top to top + 100 down.
                canvas.drawRect(frame.left - 10, frame.top, frame.left, frame.top + dimen, borderPaint);
                //draw top right
                canvas.drawRect(frame.right - dimen, frame.top - 10, frame.right + 10, frame.top, borderPaint);
                canvas.drawRect(frame.right, frame.top, frame.right + 10, frame.top + dimen, borderPaint);
                //draw bottom left
                canvas.drawRect(frame.left - 10, frame.bottom, frame.left + dimen, frame.bottom + 10, borderPaint);
                canvas.drawRect(frame.left - 10, frame.bottom - dimen, frame.left, frame.bottom, borderPaint);
                //draw bottom right
                canvas.drawRect(frame.right - dimen, frame.bottom, frame.right + 10, frame.bottom + 10, borderPaint);
                canvas.drawRect(frame.right, frame.bottom - dimen, frame.right + 10, frame.bottom, borderPaint);

                if(this.resultBitmap != null) {
                    // A found result is shown faded at alpha 160, stretched to fill the frame.
                    this.overlayPaint.setAlpha(160);
                    canvas.drawBitmap(this.resultBitmap, (Rect) null, frame, this.overlayPaint);
                } else {
                    this.overlayPaint.setColor(this.laserColor);
                    this.overlayPaint.setAlpha(ViewfinderView.SCANNER_ALPHA[this.scannerAlpha]);
                    // Each draw moves to the next SCANNER_ALPHA entry, wrapping by the modulo,
                    // which makes the laser pulse.
                    this.scannerAlpha = (this.scannerAlpha + 1) % ViewfinderView.SCANNER_ALPHA.length;
                    int middle = frame.height() / 2 + frame.top;
                    // A 3 px line through the frame's centre: top 100 and height 400 give middle
                    // 300 and a line from y 299 to 302.
                    canvas.drawRect((float) (frame.left + 2), (float) (middle - 1), (float) (frame.right - 1), (float) (middle + 2), this.overlayPaint);
                    // Scales preview coordinates to the frame: a 400 px wide frame over an 800 px
                    // wide preview gives 0.5, so a point at x 200 lands 100 px right of
                    // frame.left.
                    float scaleX = (float) frame.width() / (float) previewSize.width;
                    float scaleY = (float) frame.height() / (float) previewSize.height;
                    List currentPoints = this.possibleResultPoints;
                    List lastPoints = this.lastPossibleResultPoints;
                    int frameLeft = frame.left;
                    int frameTop = frame.top;
                    // Points age by one draw: current ones become last and a fresh list collects
                    // new ones. With no current points the old ones are dropped, so faded dots
                    // last one frame.
                    if(currentPoints.isEmpty()) {
                        this.lastPossibleResultPoints = null;
                    } else {
                        this.possibleResultPoints = new ArrayList(5);
                        this.lastPossibleResultPoints = currentPoints;
                        this.overlayPaint.setAlpha(160);
                        this.overlayPaint.setColor(this.resultPointColor);
                        Iterator currentIterator = currentPoints.iterator();

                        while(currentIterator.hasNext()) {
                            ResultPoint point = (ResultPoint) currentIterator.next();
                            canvas.drawCircle((float) ((int) (point.getX() * scaleX) + frameLeft), (float) ((int) (point.getY() * scaleY) + frameTop), 6.0F, this.overlayPaint);
                        }
                    }

                    // lastPoints was read before the swap, so this draws the previous frame's
                    // points smaller and fainter.
                    if(lastPoints != null) {
                        this.overlayPaint.setAlpha(80);
                        this.overlayPaint.setColor(this.resultPointColor);
                        Iterator lastIterator = lastPoints.iterator();

                        while(lastIterator.hasNext()) {
                            ResultPoint point = (ResultPoint) lastIterator.next();
                            canvas.drawCircle((float) ((int) (point.getX() * scaleX) + frameLeft), (float) ((int) (point.getY() * scaleY) + frameTop), 3.0F, this.overlayPaint);
                        }
                    }
                    // The 6 px margin covers the radius-6 dots near the frame edges; no redraw is
                    // scheduled once a result bitmap is shown.
                    this.postInvalidateDelayed(80L, frame.left - 6, frame.top - 6, frame.right + 6, frame.bottom + 6);
                }
            }
        }

    }
}
