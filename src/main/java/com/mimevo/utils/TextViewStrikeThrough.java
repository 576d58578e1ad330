/*
 * A text view that adds the strike-through paint flag when it is built, so any text it shows is
 * crossed out.
 */
package com.mimevo.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text is always struck through, for an old price next to the new one.
 */
public class TextViewStrikeThrough extends AppCompatTextView {

    public TextViewStrikeThrough(Context context) {
        this(context, null);
    }

    public TextViewStrikeThrough(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The OR leaves the paint's other flags untouched.
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
