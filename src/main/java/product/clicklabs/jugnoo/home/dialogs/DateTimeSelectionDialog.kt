/*
 * A bottom-sheet picker lets the user schedule a time within bounds. newInstance packs an optional
 * initial date, the number of days ahead allowed and the minimum minutes from now into arguments.
 * onCreateView reads them and computes the starting selectedDate. onViewCreated sets up
 * singleDateTimePicker with those limits and 5-minute steps and keeps selectedDate in step with
 * it. Continue accepts the time only if it is still at least minMinutesDiff ahead of the current
 * moment, and Clear sends null; both go to Callback.onTimeSelected, which is set only when the
 * host context implements it.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.dialog_date_time_selection.*
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class DateTimeSelectionDialog : BottomSheetDialogFragment() {

    private var contentView: View? = null

    /**
     * tag for monitoring purpose
     */
    private val simpleName = DateTimeSelectionDialog::class.java.simpleName

    private var callback: Callback? = null
    private var selectedDate: Date? = null
    private var hasInitialDate: Boolean = false
    /**
     * Defaults of 2 days and 30 minutes apply only when the arguments lack these keys.
     */
    private var maxLimitDays : Int = 2
    private var minMinutesDiff : Int = 30

    companion object {
        fun newInstance(date: Date?, maxLimitDays : Int, minMinutesDiff : Int): DateTimeSelectionDialog {
            return DateTimeSelectionDialog().apply {
                val bundle = Bundle()
                date?.let {
                    bundle.putLong("date", date.time)
                }
                bundle.putInt("max_limit_days", maxLimitDays)
                bundle.putInt("min_current_time_diff", minMinutesDiff)
                arguments = bundle
            }
        }

        /**
         * Sets the peek height to the sheet's full measured height so it opens fully expanded,
         * then asks the coordinator's parent to lay out again; the !! throws if the sheet view is
         * not found.
         */
        private fun onSheetShown(dialogInterface: DialogInterface) {
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.stripe.android.R.id.design_bottom_sheet)!!
            val coordinator = bottomSheet.parent as CoordinatorLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight = bottomSheet.height

            val parent = coordinator.parent
            parent.requestLayout()
        }

        private fun onCloseClicked(dialog: DateTimeSelectionDialog, view: View) {
            dialog.dismiss()
        }

        private fun onContinueClicked(dialog: DateTimeSelectionDialog, view: View) {
            // Rejects a time that is not at least minMinutesDiff ahead: with 30 minutes and now
            // 10:00, 10:25 fails because 10:30 is after it, while exactly 10:30 passes.
            if(Date(System.currentTimeMillis() + dialog.minMinutesDiff * 60_000).after(dialog.selectedDate)) {
                dialog.showTimeError()
            }else {
                dialog.callback?.onTimeSelected(dialog.selectedDate)
                dialog.dismiss()
            }
        }

        private fun onClearClicked(dialog: DateTimeSelectionDialog, view: View) {
            // Clear sends null so the host drops any chosen time.
            dialog.callback?.onTimeSelected(null)
            dialog.dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentView = inflater.inflate(R.layout.dialog_date_time_selection , container, false)
        // Registered here because the dialog already exists at this point and is not yet shown.
        dialog?.setOnShowListener {
            onSheetShown(it)
        }
        arguments?.let {
            maxLimitDays = it.getInt("max_limit_days", maxLimitDays)
            minMinutesDiff = it.getInt("min_current_time_diff", minMinutesDiff)
            hasInitialDate = it.containsKey("date")
            // Without a "date" key the start is now plus minMinutesDiff.
            val date = Date(it.getLong("date", System.currentTimeMillis() + minMinutesDiff * 60_000))
            val calendarX = Calendar.getInstance()
            calendarX.time = date
            // For example 10:32 becomes 10:35, while 10:35 becomes 10:40, since an exact multiple
            // still adds 5; seconds are left as they are.
            if(!hasInitialDate){
                // round up to the next multiple of 5 minutes
                calendarX.add(Calendar.MINUTE, 5 - calendarX.get(Calendar.MINUTE) % 5)
            }
            selectedDate = calendarX.time
        }

        return contentView
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            isCancelable = true
        }
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvSelectTime.typeface = Fonts.titleTypeface(requireContext())
        buttonContinue.typeface = Fonts.buttonTypeface(requireContext())
        buttonClear.typeface = Fonts.buttonTypeface(requireContext())

        ivCross.setOnClickListener {
            onCloseClicked(this@DateTimeSelectionDialog, it)
        }


        val todayCalendar = Calendar.getInstance()
        // The latest pickable moment is maxLimitDays calendar days from now.
        todayCalendar.add(Calendar.DATE, maxLimitDays)
        singleDateTimePicker.setDayCount(maxLimitDays)
        singleDateTimePicker.setTypeface(Fonts.buttonTypeface(requireContext()))
        singleDateTimePicker.setDefaultDate(selectedDate)

        singleDateTimePicker.setMaxDate(Date(todayCalendar.timeInMillis))
        // This lower bound is fixed when the view is created, so time spent with the sheet open
        // can still make Continue reject a time the picker allowed.
        singleDateTimePicker.setMinDate(Date(System.currentTimeMillis() + minMinutesDiff * 60_000))
        singleDateTimePicker.setStepSizeMinutes(5)
        singleDateTimePicker.addOnDateChangedListener { displayed, date ->
            this@DateTimeSelectionDialog.selectedDate = date
            Log.i(simpleName, "onDateChanged dateSelected=$selectedDate")
        }
        buttonContinue.setOnClickListener {
            onContinueClicked(this@DateTimeSelectionDialog, it)
        }

        buttonClear.setOnClickListener {
            onClearClicked(this@DateTimeSelectionDialog, it)
        }
        // Clear is offered only when the sheet opened with an existing date.
        buttonClear.visibility = if(hasInitialDate) View.VISIBLE else View.GONE
    }

    /**
     * Builds the toast from minMinutesDiff in hours and minutes: 90 gives "1 hour 30 mins", 120
     * gives "2 hours" with minutes left out, and 30 gives "30 mins".
     */
    private fun showTimeError() {
        val message = StringBuilder()
        message.append(getString(R.string.home_screen_alert_please_select_time))
        message.append(" ")
        val hours = minMinutesDiff / 60
        val minutes = minMinutesDiff % 60
        if (hours > 0) {
            message.append(hours)
            message.append(" ")
            message.append(getString(if (hours > 1) R.string.hours else R.string.hour))
            if (minutes > 0) {
                message.append(" ")
                message.append(minutes)
                message.append(" ")
                message.append(getString(if (minutes > 1) R.string.mins else R.string.min))
            }
        } else {
            message.append(minutes)
            message.append(" ")
            message.append(getString(if (minutes > 1) R.string.mins else R.string.min))
        }
        message.append(" ")
        message.append(getString(R.string.home_screen_dialog_tv_after_current_time))
        Utils.showToast(requireContext(), message.toString())

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface Callback {
        fun onTimeSelected(date: Date?)
    }
}
