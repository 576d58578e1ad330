// Stand-in for bottomsheetpickers (com.philliphsu:bottomsheetpickers, not served):
// com.philliphsu.bottomsheetpickers.time.grid.GridTimePickerDialog with its Builder, under the short names the app
// calls: f header colour, h header text colour, g text colour, e accent colour. A dialog with the platform time
// picker; OK reports the time to the OnTimeSetListener.
package com.philliphsu.bottomsheetpickers.time.grid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TimePicker;

import com.philliphsu.bottomsheetpickers.time.BottomSheetTimePickerDialog;

public class GridTimePickerDialog extends BottomSheetTimePickerDialog {
    private int hour;
    private int minute;
    private boolean is24Hour;
    /**
     * The Builder sets these colours, but nothing applies them to the dialog, whereas the library
     * colours its picker with them.
     */
    private int headerColor;
    private int headerTextColor;
    private int textColor;
    private int accentColor;

    public GridTimePickerDialog() {}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A platform TimePicker inside an AlertDialog is shown, not the library's grid of hours
        // and minutes.
        final TimePicker picker = new TimePicker(requireContext());
        picker.setIs24HourView(is24Hour);
        picker.setHour(hour);
        picker.setMinute(minute);
        return new AlertDialog.Builder(requireContext())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    hour = picker.getHour();
                    minute = picker.getMinute();
                    if (timeSetListener != null) {
                        timeSetListener.onTimeSet(picker, hour, minute);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public static class Builder {
        private final GridTimePickerDialog dialog = new GridTimePickerDialog();

        public Builder(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
            dialog.timeSetListener = listener;
            dialog.hour = hourOfDay;
            dialog.minute = minute;
            dialog.is24Hour = is24HourMode;
        }

        /** Header colour. */
        public Builder f(int color) { dialog.headerColor = color; return this; }

        /** Header text colour. */
        public Builder h(int color) { dialog.headerTextColor = color; return this; }

        /** Text colour. */
        public Builder g(int color) { dialog.textColor = color; return this; }

        /** Accent colour. */
        public Builder e(int color) { dialog.accentColor = color; return this; }

        public GridTimePickerDialog build() {
            return dialog;
        }
    }
}
