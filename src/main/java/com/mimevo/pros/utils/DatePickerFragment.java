/*
 * Builds a date picker that opens on today, or on tomorrow with add_days. It never allows a past
 * day and, with max_limit_days, stops that many days from now. The chosen date goes to the
 * listener given in showWithListener. That listener is held only in a field, so a dialog rebuilt
 * by the system has no listener and drops the pick.
 */
package com.mimevo.pros.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;

import product.clicklabs.jugnoo.white.R;

/**
 * Dialog fragment that opens a date picker and forwards the chosen date to a listener given at
 * show time (the date half of TimePickerFragment). Arguments: "add_days" (Boolean, start from
 * tomorrow) and "max_limit_days" (Integer, last pickable day counted from today).
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private DatePickerDialog.OnDateSetListener listener;

    /**
     * Use this instead of show, or onDateSet has nowhere to send the date.
     */
    public void showWithListener(FragmentManager fragmentManager, String tag, DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
        super.show(fragmentManager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        // Without arguments an empty bundle gives the defaults: open on today, no upper limit.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Object addDays = args.getSerializable("add_days");
        // The instanceof test skips a missing or wrongly typed value instead of failing on the
        // cast.
        if (addDays instanceof Boolean && (Boolean) addDays) {
            c.add(Calendar.DATE, 1);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(), R.style.DatePickerDialogTheme, this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Set one second before now, so today stays pickable even when the picker opens on
        // tomorrow.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        Object maxLimitDays = args.getSerializable("max_limit_days");
        if (maxLimitDays instanceof Integer) {
            Calendar max = Calendar.getInstance();
            // Counted from now, not from the opening day: max_limit_days 7 allows days up to seven
            // days after today.
            max.add(Calendar.DATE, (Integer) maxLimitDays);
            datePickerDialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        }
        return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (listener != null) {
            listener.onDateSet(view, year, month, dayOfMonth);
        }
    }
}
