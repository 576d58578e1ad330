// Stand-in for the picker view the app uses from the singledateandtimepicker package (not served):
// com.github.florent37.singledateandtimepicker.SingleDateAndTimePickerExt. Three wheels (day, hour, minute in
// steps) between a min and a max date; every change is reported to the OnDateChangedListeners.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SingleDateAndTimePickerExt extends SingleDateAndTimePicker {
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
    private final SimpleDateFormat displayFormat = new SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault());
    private int stepMinutes = 1;
    private int dayCount = 365;
    private Date minDate;
    private Date maxDate;
    private Typeface typeface;
    private final Calendar firstDay = Calendar.getInstance();

    public SingleDateAndTimePickerExt(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePickerExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The wheels here are platform NumberPickers, not the library's own wheel views, so tests
        // reach them as NumberPicker.
        dayPicker = new NumberPicker(context);
        hourPicker = new NumberPicker(context);
        minutePicker = new NumberPicker(context);
        addView(dayPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));
        addView(hourPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(minutePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> onWheelChanged();
        dayPicker.setOnValueChangedListener(onChange);
        hourPicker.setOnValueChangedListener(onChange);
        minutePicker.setOnValueChangedListener(onChange);
        startDays(new Date());
        setupMinutes();
        setupDays();
    }

    public void setTypeface(Typeface typeface) {
        // The typeface is only kept and no wheel is drawn with it, while the library's picker
        // applies it to its wheels.
        this.typeface = typeface;
    }

    public void setStepSizeMinutes(int minutes) {
        int keep = getMinute();
        stepMinutes = Math.max(1, Math.min(60, minutes));
        setupMinutes();
        minutePicker.setValue(Math.min(minutePicker.getMaxValue(), keep / stepMinutes));
    }

    public void setDayCount(int days) {
        dayCount = Math.max(1, days + 1);
        setupDays();
    }

    public void setMinDate(Date date) {
        minDate = date;
        if (date != null) startDays(date);
        setupDays();
        clampToLimits();
    }

    public void setMaxDate(Date date) {
        maxDate = date;
        clampToLimits();
    }

    public void setDefaultDate(Date date) {
        if (date == null) return;
        show(date);
    }

    /** The date the wheels show now. */
    public Date getDate() {
        Calendar c = (Calendar) firstDay.clone();
        c.add(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        c.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        c.set(Calendar.MINUTE, getMinute());
        return c.getTime();
    }

    private int getMinute() {
        return minutePicker.getValue() * stepMinutes;
    }

    private void startDays(Date date) {
        firstDay.setTime(date);
        firstDay.set(Calendar.HOUR_OF_DAY, 0);
        firstDay.set(Calendar.MINUTE, 0);
        firstDay.set(Calendar.SECOND, 0);
        firstDay.set(Calendar.MILLISECOND, 0);
    }

    private void setupDays() {
        String[] labels = new String[dayCount];
        Calendar c = (Calendar) firstDay.clone();
        for (int i = 0; i < dayCount; i++) {
            labels[i] = dayFormat.format(c.getTime());
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        int keep = Math.min(dayPicker.getValue(), dayCount - 1);
        dayPicker.setDisplayedValues(null);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(dayCount - 1);
        dayPicker.setDisplayedValues(labels);
        dayPicker.setValue(keep);
    }

    private void setupMinutes() {
        int count = (60 + stepMinutes - 1) / stepMinutes;
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = String.format(Locale.US, "%02d", i * stepMinutes);
        }
        minutePicker.setDisplayedValues(null);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(count - 1);
        minutePicker.setDisplayedValues(labels);
    }

    private void show(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        long days = Math.round((dayStart(c).getTimeInMillis() - firstDay.getTimeInMillis()) / 86400000.0);
        dayPicker.setValue((int) Math.max(0, Math.min(dayCount - 1, days)));
        hourPicker.setValue(c.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(Math.min(minutePicker.getMaxValue(), c.get(Calendar.MINUTE) / stepMinutes));
    }

    private static Calendar dayStart(Calendar c) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, 0);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
        return d;
    }

    /** Keeps the shown date between min and max; returns whether it moved. */
    private boolean clampToLimits() {
        Date shown = getDate();
        if (minDate != null && shown.before(minDate)) {
            show(roundUp(minDate));
            return true;
        }
        if (maxDate != null && shown.after(maxDate)) {
            show(maxDate);
            return true;
        }
        return false;
    }

    private Date roundUp(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int rest = c.get(Calendar.MINUTE) % stepMinutes;
        if (rest != 0 || c.get(Calendar.SECOND) != 0 || c.get(Calendar.MILLISECOND) != 0) {
            c.add(Calendar.MINUTE, stepMinutes - rest);
        }
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private void onWheelChanged() {
        clampToLimits();
        Date date = getDate();
        notifyDateChanged(displayFormat.format(date), date);
    }
}
