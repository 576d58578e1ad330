/*
 * A Picasso Transformation that paints the source into a rounded rectangle inset by margin on a
 * new transparent bitmap. The output keeps the source's size.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/** Rounds the image's corners with the given radius, inset by margin on every side (pixels). */
public class RoundedCornersTransformation implements Transformation {
    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader is not shifted, so each pixel keeps its source position and the margin crops
        // the edges rather than shrinking the image. For example, 100×80 with margin 10 draws only
        // the rect (10, 10, 90, 70).
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        // This is always true for the newly created bitmap, so the source is released after
        // drawing.
        if (bitmap != source) {
            source.recycle();
        }
        return bitmap;
    }

    @Override
    public String key() {
        // The key includes both parameters, so each radius and margin pair is cached apart.
        return "rounded(radius=" + radius + ", margin=" + margin + ")";
    }
}
