// Stand-in for bottomsheetpickers (com.philliphsu:bottomsheetpickers, not served):
// com.philliphsu.bottomsheetpickers.time.BottomSheetTimePickerDialog, the base of the time pickers.
package com.philliphsu.bottomsheetpickers.time;

import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public abstract class BottomSheetTimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(ViewGroup viewGroup, int hourOfDay, int minute);
    }

    protected OnTimeSetListener timeSetListener;
}
