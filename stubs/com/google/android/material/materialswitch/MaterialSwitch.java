// Stand-in for com.google.android.material.materialswitch.MaterialSwitch (material >= 1.7; the linked material 1.4.0
// lacks it): a SwitchCompat, as the real class is.
package com.google.android.material.materialswitch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A plain SwitchCompat, without Material's thumb icons or track styling.
 */
public class MaterialSwitch extends SwitchCompat {
    public MaterialSwitch(Context context) {
        super(context);
    }

    public MaterialSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
