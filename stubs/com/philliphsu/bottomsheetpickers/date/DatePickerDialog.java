// Stand-in for bottomsheetpickers (com.philliphsu:bottomsheetpickers, not served):
// com.philliphsu.bottomsheetpickers.date.DatePickerDialog, under the short names the app calls:
// y1(Calendar) selected date, x1(Calendar) earliest date, e1/g1 header and accent colours, w1/v1 text colours.
// A dialog with the platform date picker; OK reports the date to the OnDateSetListener.
package com.philliphsu.bottomsheetpickers.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private final Calendar selected = Calendar.getInstance();
    private Calendar minDate;
    /**
     * The four colours set by e1, g1, w1 and v1 are stored but never applied to the dialog,
     * whereas the library colours its header and accent.
     */
    private int headerColor;
    private int accentColor;
    private int headerTextColorSelected;
    private int headerTextColorUnselected;

    public DatePickerDialog() {}

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.selected.clear();
        dialog.selected.set(year, monthOfYear, dayOfMonth);
        return dialog;
    }

    /** Selected date. */
    public void y1(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
    }

    /** Earliest selectable date. */
    public void x1(Calendar date) {
        minDate = (Calendar) date.clone();
    }

    /** Header colour. */
    public void e1(int color) { headerColor = color; }

    /** Accent colour. */
    public void g1(int color) { accentColor = color; }

    /** Header text colour, selected. */
    public void w1(int color) { headerTextColorSelected = color; }

    /** Header text colour, unselected. */
    public void v1(int color) { headerTextColorUnselected = color; }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A platform DatePicker inside an AlertDialog is shown, not the library's bottom sheet
        // picker.
        final android.widget.DatePicker picker = new android.widget.DatePicker(requireContext());
        if (minDate != null) {
            picker.setMinDate(minDate.getTimeInMillis());
        }
        picker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        return new AlertDialog.Builder(requireContext())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    selected.clear();
                    selected.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    if (listener != null) {
                        listener.onDateSet(DatePickerDialog.this, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
