/*
 * Draws a count badge, a white ring around an orange disc with bold white text, in the top-right
 * of its bounds, for use as a layer of a LayerDrawable icon. applyBadge puts the badge into the
 * icon's item_badge layer and passes the count to setText, which sets visibility and asks for a
 * redraw; draw then sizes the circles from the bounds and the text length.
 */
package com.mimevo.feed.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;

import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

public class BadgeDrawable extends Drawable {

    private Paint backgroundPaint;
    private Paint textPaint;
    private Paint borderPaint;
    private String text;
    /**
     * False until setText runs, so a new badge draws nothing; after that it is false only when the
     * text is "0".
     */
    private boolean visible;
    private Rect textBounds = new Rect();

    public BadgeDrawable(Context context) {
        float textSize = context.getResources().getDimension(R.dimen.feed_badge_text_size);

        text = "";

        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.feed_color_orange));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.white));
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.FILL);


        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        Typeface tfBold = Typeface.create(Fonts.getTypeface(context), Typeface.BOLD);
        textPaint.setTypeface(tfBold);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Reuses a BadgeDrawable already in the item_badge layer, so repeated calls update one badge
     * instead of adding another; count must not be null, since setText calls a method on it.
     */
    public static void applyBadge(Context context, LayerDrawable icon, String count) {
        BadgeDrawable badge;
        Drawable reuse = icon.findDrawableByLayerId(R.id.item_badge);
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setText(count);

        // mutate keeps the layer swap from reaching other drawables that share this icon's
        // constant state.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.item_badge, badge);
    }

    public void setText(String text) {
        this.text = text;
        visible = !text.equalsIgnoreCase("0");
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }


        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Position the badge in the top-right corner of the icon.
        float radius = Math.max(width, height) / 2 / 2;
        // Example: 48x48 bounds give radius 48/2/2 = 12 and centre (43, 7); one or two characters
        // then draw a 16 px ring and a 14 px fill, as the int casts truncate 16.5 and 14.5.
        float centerX = width - 5;
        float centerY = radius - 5;
        // Three or more characters get circles one pixel larger, 17 and 15 in the 48x48 example,
        // to fit the "99+" text.
        if (text.length() <= 2) {
            // Draw badge circle.
            canvas.drawCircle(centerX, centerY, (int) (radius + 4.5), borderPaint);
            canvas.drawCircle(centerX, centerY, (int) (radius + 2.5), backgroundPaint);
        } else {
            // Draw badge cricle
            canvas.drawCircle(centerX, centerY, (int) (radius + 5.5), borderPaint);
            canvas.drawCircle(centerX, centerY, (int) (radius + 3.5), backgroundPaint);
        }
        // Draw badge count text inside the circle.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float textHeight = textBounds.bottom - textBounds.top;
        // Text bounds put the top at a negative offset above the baseline, so setting the baseline
        // half the text height below centerY centres the glyphs vertically; Align.CENTER handles
        // the horizontal centring.
        float textY = centerY + (textHeight / 2f);
        // Text longer than two characters is always shown as "99+", not as its own value.
        if (text.length() > 2) {
            canvas.drawText("99+", centerX, textY, textPaint);
        } else {
            canvas.drawText(text, centerX, textY, textPaint);
        }
    }

    /**
     * Alpha and colour filters have no effect, so the paints keep their own colours.
     */
    @Override
    public void setAlpha(int alpha) {
        // Do nothing.
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Do nothing.
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
