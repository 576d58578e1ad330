/*
 * Shows a bottom sheet where the user picks a pickup time and then a return time on one shared
 * date-time wheel, switching between them with two tabs. Limits and optional preset dates arrive
 * through the arguments Bundle built by newInstance and are read in onCreateView before
 * onViewCreated wires up the views. The selectedTab field decides which date the wheel edits,
 * which limits updatePickerLimits applies, and how Continue acts. Continue on the pickup tab
 * checks the pickup time and moves to the return tab. On the return tab it checks the return time
 * and hands both dates to the host's Callback.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePickerExt
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils

/**
 * Bottom-sheet fragment that holds the working pickup and return dates until Continue or Clear
 * reports them.
 */
class PickupReturnTimeSelectionDialog: BottomSheetDialogFragment(){

    private var rootView: View? = null

    /**
     * Set only in onAttach when the host Context implements Callback; otherwise it stays null and
     * Continue and Clear close the sheet without reporting anything.
     */
    private var callback: Callback? = null

    private var pickupDate: Date? = null
    private var returnDate: Date? = null
    /**
     * Record whether a preset date was passed in; if either was, the Clear button is shown.
     */
    private var hasDate = false
    private var hasReturnDate = false

    private val className = PickupReturnTimeSelectionDialog::class.java.simpleName

    /**
     * Number of days ahead the wheel offers for pickup (maxLimitDays) and for return
     * (maxLimitDaysReturn); both are replaced from the arguments when present.
     */
    private var maxLimitDays = 2
    private var maxLimitDaysReturn = 30

    /**
     * Both values are in minutes and are turned into milliseconds with DateUtils.MINUTE_IN_MILLIS
     * wherever they are used.
     */
    private var minCurrentTimeDiff = 30 //min
    private var minDiffBetweenPickupReturn = 60 //min

    /**
     * Tab indexes, matching the order in which onViewCreated adds the two tabs.
     */
    private val pickupTab = 0
    private val returnTab = 1

    private var selectedTab = pickupTab

    /**
     * Renders dates such as "5 Mar, 3:45 PM" in the two summary text views, always with English
     * month names.
     */
    private val dateFormat = SimpleDateFormat("d MMM, h:mm a", Locale.ENGLISH)

    companion object {
        // Stores the inputs under string keys that onCreateView reads back; a null date is left
        // out of the Bundle, so onCreateView uses containsKey to tell "no preset" from a preset.
        fun newInstance(date: Date?, dateReturn: Date?, maxLimitDays: Int, maxLimitDaysReturn: Int,
                        minCurrentTimeDiff: Int, minDiffBetweenPickupReturn: Int, defaultSelection: Int): PickupReturnTimeSelectionDialog {
            val pickupReturnTimeSelectionDialog = PickupReturnTimeSelectionDialog()
            val bundle = Bundle()
            date?.let { bundle.putLong("date", date.time) }
            dateReturn?.let { bundle.putLong("date_return", dateReturn.time) }
            bundle.putInt("max_limit_days", maxLimitDays)
            bundle.putInt("max_limit_days_return", maxLimitDaysReturn)
            bundle.putInt("min_current_time_diff", minCurrentTimeDiff)
            bundle.putInt("min_diff_between_pickup_return", minDiffBetweenPickupReturn)
            bundle.putInt("default_selection", defaultSelection)
            pickupReturnTimeSelectionDialog.arguments = bundle
            return pickupReturnTimeSelectionDialog
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is expected to be the Activity; a parent fragment implementing Callback is not
        // picked up here.
        if (context is Callback) callback = context
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, product.clicklabs.jugnoo.white.R.style.CustomBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        rootView =
            inflater.inflate(product.clicklabs.jugnoo.white.R.layout.dialog_pickup_return_time_selection, container, false)

        // Runs once the dialog is shown, when the sheet has a measured height that
        // setupBottomSheet can use.
        dialog?.setOnShowListener {
            setupBottomSheet(it)
        }
        if (arguments != null) {
            maxLimitDays = arguments!!.getInt("max_limit_days", maxLimitDays)
            maxLimitDaysReturn = arguments!!.getInt("max_limit_days_return", maxLimitDaysReturn)
            minCurrentTimeDiff = arguments!!.getInt("min_current_time_diff", minCurrentTimeDiff)
            minDiffBetweenPickupReturn = arguments!!.getInt("min_diff_between_pickup_return", minDiffBetweenPickupReturn)
            selectedTab = arguments!!.getInt("default_selection", pickupTab)

            hasDate = arguments!!.containsKey("date")
            // With no preset pickup, the start is now plus minCurrentTimeDiff minutes.
            var date = Date(arguments!!.getLong("date", System.currentTimeMillis() + minCurrentTimeDiff * DateUtils.MINUTE_IN_MILLIS))
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Defaults are pushed forward to the next multiple of 5 minutes to match the wheel's
            // 5-minute step; for example minute 47 gives delta 5 - 2 = 3, so 50, while minute 45
            // gives delta 5, so also 50. A preset date is kept as given.
            if(!hasDate) {
                var delta =
                    5 - calendar[Calendar.MINUTE] % 5
                calendar.add(Calendar.MINUTE, delta)
            }
            pickupDate = calendar.time

            hasReturnDate = arguments!!.containsKey("date_return")
            // The default return is derived from the rounded pickup plus
            // minDiffBetweenPickupReturn, then rounded the same way; the same Calendar is reused,
            // so its time must be reset here.
            date = Date(arguments!!.getLong("date_return", pickupDate!!.time + minDiffBetweenPickupReturn * DateUtils.MINUTE_IN_MILLIS))
            calendar.time = date
            if(!hasReturnDate) {
                var delta =
                    5 - calendar[Calendar.MINUTE] % 5
                calendar.add(Calendar.MINUTE, delta)
            }
            returnDate = calendar.time
        }

        return rootView
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Lets back presses and outside taps dismiss the sheet without calling the callback.
            isCancelable = true
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tvSelectTime)
            .setTypeface(Fonts.bold(requireContext()))
        requireView().findViewById<TextView>(R.id.tvPickupTime)
            .setTypeface(Fonts.medium(requireContext()))
        requireView().findViewById<TextView>(R.id.tvReturnTime)
            .setTypeface(Fonts.medium(requireContext()))
        requireView().findViewById<Button>(R.id.buttonContinue)
            .setTypeface(Fonts.semiBold(requireContext()))
        requireView().findViewById<Button>(R.id.buttonClear)
            .setTypeface(Fonts.semiBold(requireContext()))

        val tabsPickupReturn = requireView().findViewById<TabLayout>(R.id.tabsPickupReturn)
        tabsPickupReturn.addTab(tabsPickupReturn.newTab().setText(product.clicklabs.jugnoo.white.R.string.home_screen_dialog_tv_pickup_on))
        tabsPickupReturn.addTab(tabsPickupReturn.newTab().setText(product.clicklabs.jugnoo.white.R.string.home_screen_dialog_tv_return_by))
        // A tab switch changes which date the wheel edits and reapplies that tab's limits and
        // default date.
        tabsPickupReturn.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if(this@PickupReturnTimeSelectionDialog.view != null && tab != null) {
                    selectedTab = tab.position
                    updatePickerLimits()
                }
            }
        })
        // The listener is attached before this call, so choosing the return tab runs
        // updatePickerLimits. The first tab added is already selected, so choosing it only counts
        // as a reselect and does nothing.
        tabsPickupReturn.getTabAt(selectedTab)?.select()

        requireView().findViewById<ImageView>(R.id.ivCross).setOnClickListener {
            onCloseClick()
        }

        // Needed for the pickup-tab case, where the select call above leaves the wheel
        // unconfigured.
        updatePickerLimits()

        pickupDate?.let {
            requireView().findViewById<TextView>(R.id.tvPickupTime).text = dateFormat.format(it)
        }
        returnDate?.let {
            requireView().findViewById<TextView>(R.id.tvReturnTime).text = dateFormat.format(it)
        }

        val datePicker = requireView().findViewById<SingleDateAndTimePickerExt>(R.id.singleDateTimePicker)
        datePicker.setTypeface(Fonts.semiBold(requireContext()))
        // Matches the 5-minute rounding applied to the default dates in onCreateView.
        datePicker.setStepSizeMinutes(5)
        datePicker.addOnDateChangedListener(object : SingleDateAndTimePicker.OnDateChangedListener{
            override fun onDateChanged(displayed: String?, date: Date?) {
                // Each wheel change goes straight into pickupDate or returnDate, depending on the
                // tab selected at that moment.
                updateSelectedDate(date)
            }
        })

        requireView().findViewById<Button>(R.id.buttonContinue).setOnClickListener {
            onContinueClick()
        }

        requireView().findViewById<Button>(R.id.buttonClear).setOnClickListener {
            onClearClick()
        }

        // Clear is offered only when the dialog opened with at least one preset date.
        requireView().findViewById<Button>(R.id.buttonClear).visibility =
            if (hasDate || hasReturnDate) View.VISIBLE else View.GONE

    }



    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Setup bottom sheet behaviour
     */
    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        // Sets the peek height to the sheet's full height, so the sheet opens fully expanded
        // instead of partly collapsed.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(com.stripe.android.R.id.design_bottom_sheet)
        val coordinatorLayout = bottomSheet!!.parent as CoordinatorLayout
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = bottomSheet.height
        coordinatorLayout.parent.requestLayout()
    }

    private fun onCloseClick(){
        dismiss()
    }

    private fun onContinueClick(){
        // The minimums are recomputed from the current time on each press, so a time that was
        // valid when picked can fail after the sheet has been open a while.
        val minPickupDate = Date(System.currentTimeMillis() + minCurrentTimeDiff * DateUtils.MINUTE_IN_MILLIS)
        // The return minimum follows the pickup time currently chosen, falling back to the
        // earliest allowed pickup.
        val minReturnDate = Date((pickupDate?:minPickupDate).time + minDiffBetweenPickupReturn * DateUtils.MINUTE_IN_MILLIS)
        // The checks run in order: an early pickup shows a hint, an early return shows a hint, a
        // valid pickup moves to the return tab, and only a valid return reports both dates and
        // closes.
        if(selectedTab == pickupTab && minPickupDate.after(pickupDate)){
            showPickupTimeHint()
        }
        else if(selectedTab == returnTab && minReturnDate.after(returnDate)){
            showReturnTimeHint()
        }
        else if(selectedTab == pickupTab){
            selectedTab = returnTab
            // Selecting the tab fires onTabSelected, which reconfigures the wheel for the return
            // date.
            requireView().findViewById<TabLayout>(R.id.tabsPickupReturn).getTabAt(selectedTab)?.select()
        }
        else{
            callback?.onTimeSelected(pickupDate, returnDate, true)
            dismiss()
        }
    }

    private fun onClearClick(){
        // Reports both dates as null, with isProceed true, so the host drops any earlier choice.
        callback?.onTimeSelected(null, null, true)
        dismiss()
    }

    /**
     * Reconfigures the shared wheel for the current tab: day count and maximum reach maxLimitDays
     * or maxLimitDaysReturn days from now. The minimum is now plus minCurrentTimeDiff for pickup,
     * or pickupDate plus minDiffBetweenPickupReturn for return.
     */
    private fun updatePickerLimits(){
        // Does nothing until the view exists, because the wheel is looked up from it.
        if(view != null){
            if(selectedTab == returnTab) {
                val maxDate = Calendar.getInstance()
                maxDate.add(Calendar.DATE, maxLimitDaysReturn)
                requireView().findViewById<SingleDateAndTimePickerExt>(R.id.singleDateTimePicker).setDayCount(maxLimitDaysReturn)
                requireView().findViewById<SingleDateAndTimePickerExt>(R.id.singleDateTimePicker)
                    .setDefaultDate(returnDate)
                requireView().findViewById<SingleDateAndTimePickerExt>(R.id.singleDateTimePicker)
                    .setMaxDate(Date(maxDate.timeInMillis))
                requireView().findViewById<SingleDateAndTimePickerExt>(R.id.singleDateTimePicker)
                    .setMinDate(Date(pickupDate!!.time + minDiffBetweenPickupReturn * DateUtils.MINUTE_IN_MILLIS))
            }
            else{
                val maxDate = Calendar.getInstance()
                maxDate.add(Calendar.DATE, maxLimitDays)
                requireView().findViewById<SingleDateAndTimePickerExt>(R.id.singleDateTimePicker).setDayCount(maxLimitDays)
                requireView().findViewById<SingleDateAndTimePickerExt>(R.id.singleDateTimePicker).setDefaultDate(pickupDate)
                requireView().findViewById<SingleDateAndTimePickerExt>(R.id.singleDateTimePicker).setMaxDate(Date(maxDate.timeInMillis))
                requireView().findViewById<SingleDateAndTimePickerExt>(R.id.singleDateTimePicker)
                    .setMinDate(Date(System.currentTimeMillis() + minCurrentTimeDiff * DateUtils.MINUTE_IN_MILLIS))
            }
        }
    }

    private fun showPickupTimeHint(){
        if(view != null){
            val sb = StringBuilder()
            sb.append(getString(product.clicklabs.jugnoo.white.R.string.home_screen_dialog_tv_please_select_pickup_time))
            sb.append(" ")
            // Splits the minute setting into hours and minutes for the message; for example 90
            // gives "1 hour 30 mins", 60 gives "1 hour" and 30 gives "30 mins". A zero remainder
            // is left out when there are hours.
            val hours = minCurrentTimeDiff / 60
            val minutes = minCurrentTimeDiff % 60
            if(hours > 0) {
                sb.append(hours)
                sb.append(" ")
                sb.append(if(hours > 1) getString(product.clicklabs.jugnoo.white.R.string.hours) else getString(product.clicklabs.jugnoo.white.R.string.hour))
                if(minutes > 0){
                    sb.append(" ")
                    sb.append(minutes)
                    sb.append(" ")
                    sb.append(if(minutes > 1) getString(product.clicklabs.jugnoo.white.R.string.mins) else getString(product.clicklabs.jugnoo.white.R.string.min))
                }
            } else {
                sb.append(minutes)
                sb.append(" ")
                sb.append(if(minutes > 1) getString(product.clicklabs.jugnoo.white.R.string.mins) else getString(product.clicklabs.jugnoo.white.R.string.min))
            }
            sb.append(" ")
            sb.append(getString(product.clicklabs.jugnoo.white.R.string.home_screen_dialog_tv_after_current_time))
            Utils.showMessage(requireContext(), sb.toString())
        }
    }


    private fun showReturnTimeHint(){
        if(view != null){
            val sb = StringBuilder()
            sb.append(getString(product.clicklabs.jugnoo.white.R.string.home_screen_dialog_tv_please_select_return_time))
            sb.append(" ")
            // Uses the same hours and minutes split as showPickupTimeHint, applied to the required
            // gap after pickup.
            val hours = minDiffBetweenPickupReturn / 60
            val minutes = minDiffBetweenPickupReturn % 60
            if(hours > 0) {
                sb.append(hours)
                sb.append(" ")
                sb.append(if(hours > 1) getString(product.clicklabs.jugnoo.white.R.string.hours) else getString(product.clicklabs.jugnoo.white.R.string.hour))
                if(minutes > 0){
                    sb.append(" ")
                    sb.append(minutes)
                    sb.append(" ")
                    sb.append(if(minutes > 1) getString(product.clicklabs.jugnoo.white.R.string.mins) else getString(product.clicklabs.jugnoo.white.R.string.min))
                }
            } else {
                sb.append(minutes)
                sb.append(" ")
                sb.append(if(minutes > 1) getString(product.clicklabs.jugnoo.white.R.string.mins) else getString(product.clicklabs.jugnoo.white.R.string.min))
            }
            sb.append(" ")
            sb.append(getString(product.clicklabs.jugnoo.white.R.string.home_screen_dialog_tv_after_pickup_time))
            Utils.showMessage(requireContext(), sb.toString())
        }
    }

    private fun updateSelectedDate(date: Date?){
        // Ignores null dates from the wheel and any calls after the view is gone.
        if(view != null && date != null){
            if(selectedTab == returnTab) {
                returnDate = date
                requireView().findViewById<TextView>(R.id.tvReturnTime).text = dateFormat.format(date)
            }
            else{
                pickupDate = date
                requireView().findViewById<TextView>(R.id.tvPickupTime).text = dateFormat.format(date)
            }
        }
    }

    /**
     * Implemented by the host Activity. On Continue it receives both chosen dates; on Clear it
     * receives two nulls. isProceed is true in both cases.
     */
    interface Callback {
        fun onTimeSelected(pickupTime: Date?, returnTime: Date?, isProceed: Boolean)
    }

}
