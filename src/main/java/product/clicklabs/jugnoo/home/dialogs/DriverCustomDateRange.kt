/*
 * Builds and shows a modal, dimmed dialog holding a range calendar picker that spans from one year
 * ago up to now, and wires up its confirm and cancel buttons. On confirm, the picker's current
 * selection goes to the optional callback as an untyped value: the list of selected dates when it
 * is non-empty, otherwise the single selected date. The dialog closes either way. The caller gets
 * back the already-shown Dialog.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity

import com.savvi.rangedatepicker.CalendarPickerView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.white.R

object DriverCustomDateRange {

    interface Callback {
        /**
         * Receives either a list of dates or a single Date, so implementers must check the runtime
         * type.
         */
        fun onDatesSelected(dates: Any)
    }

    /**
     * Returns the dialog after showing it; with a null callback, confirm only closes it.
     */
    fun showDateRangeDialog(activity: FragmentActivity, callback: Callback?): Dialog {
        val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.window!!.apply {
            attributes.windowAnimations = R.style.Animations_LoadingDialogFade
        }
        dialog.setContentView(R.layout.dialog_custom_date_range)
        // Dims what is behind the dialog to 60% and centres it; FLAG_DIM_BEHIND is what makes
        // dimAmount take effect.
        dialog.window!!.apply {
            val layoutParams = attributes
            layoutParams.dimAmount = 0.6f
            layoutParams.gravity = android.view.Gravity.CENTER
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // Back presses and outside taps are both ignored, so only the two buttons close the
        // dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)


        // Adding zero years leaves this at the current moment, which becomes the picker's upper
        // bound.
        val nextYear: Calendar = Calendar.getInstance()
        nextYear.add(Calendar.YEAR, 0)

        // One year before now is the lower bound; opened on 10 May, the picker starts at 10 May of
        // the previous year.
        val lastYear: Calendar = Calendar.getInstance()
        lastYear.add(Calendar.YEAR, -1)


        val sdf = SimpleDateFormat("dd-MM-yyyy")
        val firstDate: Date

        val secondDate: Date
        val selectedDates = ArrayList<Date>()
        try {
            firstDate = sdf.parse("22-4-2019")
            secondDate = sdf.parse("26-4-2019")
            selectedDates.add(firstDate)
            selectedDates.add(secondDate)

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // The picker is given its date bounds and range mode; the week-year pattern needs API 24 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialog.findViewById<com.savvi.rangedatepicker.CalendarPickerView>(id.calendar_view).init(lastYear.time, nextYear.time, SimpleDateFormat("MMMM, YYYY", Locale.getDefault())).inMode(CalendarPickerView.SelectionMode.RANGE)
        } else {
            dialog.findViewById<com.savvi.rangedatepicker.CalendarPickerView>(id.calendar_view).init(lastYear.time, nextYear.time, SimpleDateFormat("MMMM, yyyy", Locale.getDefault())).inMode(CalendarPickerView.SelectionMode.RANGE)
        }
        dialog.findViewById<com.savvi.rangedatepicker.CalendarPickerView>(id.calendar_view).S(Date())

        dialog.findViewById<AppCompatButton>(id.buttonConfirm).setOnClickListener { view ->
            onConfirmClicked(dialog, callback, dialog, view)
        }
        dialog.findViewById<AppCompatButton>(id.buttonCancel).setOnClickListener { view ->
            onCancelClicked(dialog, view)
        }
        dialog.show()
        return dialog
    }

    /**
     * dialog and dismissDialog are the same instance here. A non-empty range takes priority over a
     * single date. If neither exists, the callback is not called, but the dialog still closes.
     */
    private fun onConfirmClicked(dialog: Dialog, callback: Callback?, dismissDialog: Dialog, view: View) {
        if (dialog.findViewById<CalendarPickerView>(id.calendar_view).selectedDates != null && dialog.findViewById<CalendarPickerView>(id.calendar_view).selectedDates.size > 0) {
            if (callback != null) {
                callback.onDatesSelected(dialog.findViewById<CalendarPickerView>(id.calendar_view).selectedDates)
            }
        } else if (dialog.findViewById<CalendarPickerView>(id.calendar_view).selectedDate != null) {
            if (callback != null) {
                callback.onDatesSelected(dialog.findViewById<CalendarPickerView>(id.calendar_view).selectedDate)
            }
        }

        dismissDialog.dismiss()
    }

    /**
     * Closes without notifying the callback.
     */
    private fun onCancelClicked(dialog: Dialog, view: View) {
        dialog.dismiss()

    }
}
