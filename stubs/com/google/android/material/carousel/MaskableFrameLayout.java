// Stand-in for com.google.android.material.carousel.MaskableFrameLayout (material >= 1.9; the linked material 1.4.0
// lacks it): a FrameLayout whose children are clipped to its outline.
package com.google.android.material.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaskableFrameLayout extends FrameLayout {
    public MaskableFrameLayout(Context context) {
        this(context, null);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clips only to the outline, not to Material's adjustable mask.
        setClipToOutline(true);
    }
}
