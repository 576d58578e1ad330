/*
 * Shows a time picker dialog that opens at the current time, optionally moved forward by a minute
 * offset taken from the fragment arguments, and hands the chosen time to a listener supplied by
 * the caller. Callers use showWithListener, which stores the listener before showing the fragment.
 * onCreateDialog builds the dialog with this fragment as its time-set callback, and onTimeSet
 * passes the result on to the stored listener.
 */
package com.mimevo.pros.utils;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;

import product.clicklabs.jugnoo.white.R;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    /**
     * Held only in memory and not in the arguments bundle, so a fragment recreated by the system
     * has a null listener and onTimeSet then does nothing.
     */
    private TimePickerDialog.OnTimeSetListener listener;

    public void showWithListener(FragmentManager fragmentManager, String tag, TimePickerDialog.OnTimeSetListener listener) {
        this.listener = listener;
        super.show(fragmentManager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        // Calendar.add rolls over into the hour and day, so 23:50 plus 20 minutes opens the picker
        // at 00:10. The key is read exactly as spelled here.
        if(getArguments().containsKey("additonal_time_minutes")){
            c.add(Calendar.MINUTE, getArguments().getInt("additonal_time_minutes"));
        }
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        TimePickerDialog timePickerDialog =  new TimePickerDialog(getActivity(), R.style.DatePickerDialogTheme, this, hour, minute,
                DateFormat.is24HourFormat(getActivity()));

        try {
            // The dialog itself is passed as the click listener, so the relabelled buttons keep
            // its own set and cancel handling. Any failure while setting the labels is only
            // printed, and the dialog is still returned.
            timePickerDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.dialog_ok), timePickerDialog);
            timePickerDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.dialog_dismiss),timePickerDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timePickerDialog;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // A fragment shown with plain show() never gets a listener, so the chosen time is simply
        // dropped.
        if(listener != null){
            listener.onTimeSet(view, hourOfDay, minute);
        }

    }
}
