// Stand-in for com.google.android.material.bottomsheet.BottomSheetDragHandleView (material >= 1.7; the linked
// material 1.4.0 lacks it): the handle drawn at the top of a bottom sheet, an AppCompatImageView as the real class.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BottomSheetDragHandleView extends AppCompatImageView {
    public BottomSheetDragHandleView(Context context) {
        this(context, null);
    }

    public BottomSheetDragHandleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetDragHandleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A 32x4 dp grey rounded bar is drawn only when the layout gives no drawable. Tapping it
        // never expands or collapses the sheet, which Material's handle does under accessibility.
        if (getDrawable() == null) {
            float density = context.getResources().getDisplayMetrics().density;
            GradientDrawable handle = new GradientDrawable();
            handle.setColor(0xFF79747E);
            handle.setCornerRadius(2 * density);
            handle.setSize((int) (32 * density), (int) (4 * density));
            setImageDrawable(handle);
        }
        setContentDescription("Drag handle");
    }
}
