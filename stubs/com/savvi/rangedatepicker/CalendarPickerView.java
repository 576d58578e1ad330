// Stand-in for the range date picker (com.savvi.datepicker:rangepicker, not served):
// com.savvi.rangedatepicker.CalendarPickerView, with S(Date) the short name the app calls for scrollToDate.
// A working picker over the platform CalendarView: in RANGE mode the first tap starts a range and the second ends
// it; getSelectedDates() gives every day of the range.
package com.savvi.rangedatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarPickerView extends FrameLayout {

    public enum SelectionMode { SINGLE, MULTIPLE, RANGE }

    private final CalendarView calendar;
    private SelectionMode mode = SelectionMode.SINGLE;
    private final List<Date> picked = new ArrayList<>();
    private Date minDate;
    private Date maxDate;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendar = new CalendarView(context);
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        calendar.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, dayOfMonth);
            selectDate(c.getTime());
        });
    }

    /** minDate inclusive, maxDate exclusive, as the library's init. */
    public FluentInitializer init(Date minDate, Date maxDate, SimpleDateFormat monthNameFormat) {
        if (minDate == null || maxDate == null) {
            throw new IllegalArgumentException("minDate and maxDate must be non-null.");
        }
        if (minDate.after(maxDate)) {
            throw new IllegalArgumentException("minDate must be before maxDate.");
        }
        // The month name format is ignored; the platform CalendarView shows one month at a time
        // rather than the library's scrolling list of months.
        this.minDate = dayOf(minDate);
        this.maxDate = maxDate;
        this.mode = SelectionMode.SINGLE;
        picked.clear();
        calendar.setMinDate(this.minDate.getTime());
        calendar.setMaxDate(maxDate.getTime() - 1);
        return new FluentInitializer();
    }

    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode selectionMode) {
            mode = selectionMode;
            picked.clear();
            return this;
        }

        public FluentInitializer withSelectedDate(Date date) {
            selectDate(date);
            return this;
        }
    }

    /** scrollToDate: shows the month of date. */
    public void S(Date date) {
        // CalendarView.setDate also moves the calendar's highlighted day, without firing the
        // change listener, so picked stays as it was.
        calendar.setDate(date.getTime(), false, true);
    }

    public boolean selectDate(Date date) {
        Date day = dayOf(date);
        if ((minDate != null && day.before(minDate)) || (maxDate != null && !day.before(maxDate))) {
            return false;
        }
        switch (mode) {
            case SINGLE:
                picked.clear();
                picked.add(day);
                break;
            case MULTIPLE:
                if (!picked.remove(day)) picked.add(day);
                break;
            case RANGE:
                if (picked.size() == 1 && day.after(picked.get(0))) {
                    picked.add(day);
                } else {
                    picked.clear();
                    picked.add(day);
                }
                break;
        }
        return true;
    }

    /** Every selected day; in RANGE mode every day from start to end. */
    public List<Date> getSelectedDates() {
        List<Date> out = new ArrayList<>();
        if (mode == SelectionMode.RANGE && picked.size() == 2) {
            Calendar c = Calendar.getInstance();
            c.setTime(picked.get(0));
            while (!c.getTime().after(picked.get(1))) {
                out.add(c.getTime());
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        } else {
            out.addAll(picked);
        }
        return out;
    }

    public Date getSelectedDate() {
        return picked.isEmpty() ? null : picked.get(0);
    }

    private static Date dayOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
