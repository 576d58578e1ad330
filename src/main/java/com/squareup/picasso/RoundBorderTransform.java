/*
 * A Picasso Transformation that paints the source through a bitmap shader into a rounded rectangle
 * on a new ARGB_8888 bitmap. It can add a white stroke along the same rounded outline. Both the
 * radius and the border width become part of the cache key.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/** Rounds the image's corners with the given radius and draws a white border of borderWidth around it (pixels). */
public class RoundBorderTransform implements Transformation {
    private final int radius;
    private final int borderWidth;

    public RoundBorderTransform(int radius, int borderWidth) {
        this.radius = radius;
        this.borderWidth = borderWidth;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // ARGB_8888 keeps an alpha channel, so the cut-off corners stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // A borderWidth of zero or less draws no border at all.
        if (borderWidth > 0) {
            Paint border = new Paint();
            border.setAntiAlias(true);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(Color.WHITE);
            border.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so insetting the outline by half the width keeps
            // the whole stroke inside the bitmap. For example, a width of 4 gives the rect (2, 2,
            // w−2, h−2).
            float half = borderWidth / 2f;
            canvas.drawRoundRect(new RectF(half, half, width - half, height - half), radius, radius, border);
        }
        // bitmap is always newly created here, so the source is recycled once its pixels have been
        // painted.
        if (bitmap != source) {
            source.recycle();
        }
        return bitmap;
    }

    @Override
    public String key() {
        // Each radius and width pair gets its own key, so differently bordered results of the same
        // image are cached separately.
        return "round_border(radius=" + radius + ", border=" + borderWidth + ")";
    }
}
