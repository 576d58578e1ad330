// Stand-in for singledateandtimepicker (com.github.florent37:singledateandtimepicker, not served):
// com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker, the view with its date-change listener.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SingleDateAndTimePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    protected final List<OnDateChangedListener> listeners = new ArrayList<>();

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    /**
     * The library's view inflates its wheels here. This stub adds no child views.
     */
    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    protected void notifyDateChanged(String displayed, Date date) {
        for (OnDateChangedListener l : new ArrayList<>(listeners)) {
            l.onDateChanged(displayed, date);
        }
    }
}
