/*
 * A text view that paints its text with a line through it, set once when the view is created.
 */
package com.mimevo.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the fare before a discount, struck through.
 */
public class DiscountedFareTextView extends AppCompatTextView {

    public DiscountedFareTextView(Context context) {
        this(context, null);
    }

    public DiscountedFareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The OR keeps the flags already on the paint.
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
