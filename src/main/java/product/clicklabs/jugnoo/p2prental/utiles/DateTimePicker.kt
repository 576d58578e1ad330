/*
 * Drives a bottom-sheet date picker and a grid time picker to choose a schedule moment, checks it
 * against limits read from Prefs, and reports the result through DateTimeCallBack. showDatePicker
 * opens the date dialog; onDateSet stores the date, notifies the callback and, when
 * chainTimePicker is true, opens the time dialog. onTimeSet hands the time to applyTime, which
 * validates it against the stored date and rejects past moments, then sends a display string and a
 * UTC value. Both dialogs are created lazily and shown through the activity's
 * supportFragmentManager.
 */
package product.clicklabs.jugnoo.p2prental.utiles

import android.annotation.SuppressLint
import android.text.TextUtils
import android.text.format.DateFormat

import androidx.appcompat.app.AppCompatActivity

import com.philliphsu.bottomsheetpickers.date.DatePickerDialog
import com.philliphsu.bottomsheetpickers.time.BottomSheetTimePickerDialog
import com.philliphsu.bottomsheetpickers.time.grid.GridTimePickerDialog

import android.view.ViewGroup

import java.util.Calendar
import java.util.Date

import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.home.fragments.ScheduleRideFragment
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class DateTimePicker(private val activity: AppCompatActivity,
                     private val callBack : DateTimeCallBack,
                     private val showDate : Boolean,
                     private val showTime : Boolean,
                     private val chainTimePicker: Boolean) {

    /**
     * Date as year-month-day with a one-based month and no zero padding, set only in onDateSet;
     * while it is null, buildDateTime substitutes today.
     */
    private var selectedDate:String?=null
    /**
     * Time as hour:minute:00 from the grid picker, unpadded, so 9:05 is held as 9:5:00.
     */
    private var selectedTime:String?=null
    private val timeSetListener: BottomSheetTimePickerDialog.OnTimeSetListener = BottomSheetTimePickerDialog.OnTimeSetListener { view: ViewGroup?, hourOfDay: Int, minute: Int ->
        onTimeSet(view, hourOfDay, minute)
    }
    private val dateSetListener = DatePickerDialog.OnDateSetListener { view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
        onDateSet(view, year, monthOfYear, dayOfMonth)
    }

    /**
     * Built lazily by showDatePicker and showTimePicker, or replaced by updateDate; reading one
     * before it is created throws UninitializedPropertyAccessException.
     */
    lateinit var datePicker: DatePickerDialog
    lateinit var timePicker: GridTimePickerDialog

    private var minDate: Calendar?=null
    /**
     * Minimum lead time in minutes and the day window for a schedule; the values here are
     * fallbacks that init replaces.
     */
    private var timeDiffMinutes=30
    private var daysLimit=2
    private var selectedCalendar:Calendar=Calendar.getInstance()


    init {
        // Reads through the application's current activity rather than the constructor activity;
        // missing keys fall back to 30 minutes and 2 days.
        timeDiffMinutes= Prefs.with(MyApplication.getInstance().currentActivity).getInt("schedule_current_time_diff", 30)
        daysLimit= Prefs.with(MyApplication.getInstance().currentActivity).getInt("schedule_days_limit", 2)
    }

    private fun createDatePicker(): DatePickerDialog {
        val instance = DatePickerDialog.newInstance(
            dateSetListener, selectedCalendar[Calendar.YEAR],
            selectedCalendar[Calendar.MONTH],
            selectedCalendar[Calendar.DAY_OF_MONTH]
        )
        instance.y1(selectedCalendar)
        val maxDate = Calendar.getInstance()
        maxDate.add(Calendar.MINUTE, 35)
        maxDate.add(Calendar.DAY_OF_MONTH, daysLimit)
        minDate?.let { instance.x1(it) }
        instance.e1(MyApplication.getInstance().currentActivity!!.resources.getColor(R.color.theme_color))
        instance.g1(MyApplication.getInstance().currentActivity!!.resources.getColor(R.color.theme_color))
        instance.w1(MyApplication.getInstance().currentActivity!!.resources.getColor(R.color.white))
        instance.v1(MyApplication.getInstance().currentActivity!!.resources.getColor(R.color.text_color))
        instance.e1(MyApplication.getInstance().currentActivity!!.resources.getColor(R.color.theme_color))
        return instance
    }


    private fun buildDateTime(
        selectedDate: String?, selectedTime: String?,
        showConfirmationError: Boolean
    ): String {
        var selectedDate = selectedDate
        var selectedTime = selectedTime
        // Fills any missing part from the clock: with showConfirmationError the time is now plus
        // timeDiffMinutes plus the schedule buffer, otherwise now. E.g. at 10:50 with 30 minutes
        // and a 5 minute buffer it yields 11:25:00. The month gets +1 because Calendar.MONTH
        // counts from zero.
        if(TextUtils.isEmpty(selectedDate)|| TextUtils.isEmpty(selectedTime)){
            val current = Calendar.getInstance()
            if (TextUtils.isEmpty(selectedTime)) {
                current.add(
                    Calendar.MINUTE,
                    if (showConfirmationError) timeDiffMinutes + ScheduleRideFragment.getScheduleBufferMinutes() else 0
                )
                selectedTime =
                    current[Calendar.HOUR_OF_DAY].toString() + ":" + current[Calendar.MINUTE] + ":00"
            }
            if (TextUtils.isEmpty(selectedDate)) {
                selectedDate =
                    current[Calendar.YEAR].toString() + "-" + (current[Calendar.MONTH] + 1) + "-" + current[Calendar.DAY_OF_MONTH]
            }
        }
        // Joins date and time with a space and passes them through DateOperations with a zero-hour
        // offset, giving the string that the rest of the class compares and parses.
        return DateOperations.addCalendarFieldValueToDateTime("$selectedDate $selectedTime", 0, Calendar.HOUR)
    }

    private fun createTimePicker(): GridTimePickerDialog {
        val max1 = Calendar.getInstance()
        // Opens on now plus timeDiffMinutes and the schedule buffer, and follows the device's 12-
        // or 24-hour setting.
        max1.add(Calendar.MINUTE, timeDiffMinutes + ScheduleRideFragment.getScheduleBufferMinutes())
        val builder = GridTimePickerDialog.Builder(
            timeSetListener, max1[Calendar.HOUR_OF_DAY],
            max1[Calendar.MINUTE],
            DateFormat.is24HourFormat(MyApplication.getInstance().currentActivity)
        )
            .f(MyApplication.getInstance().currentActivity!!.resources.getColor(R.color.theme_color))
            .h(MyApplication.getInstance().currentActivity!!.resources.getColor(R.color.white))
            .g(MyApplication.getInstance().currentActivity!!.resources.getColor(R.color.text_color))
            .e(MyApplication.getInstance().currentActivity!!.resources.getColor(R.color.theme_color))
        return builder.build()
    }

    private fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val selectedDate = "$year-${monthOfYear + 1}-$dayOfMonth"
        // Passes false, so isValidSchedule returns true at once; the range check waits until a
        // time is picked and reaches applyTime.
        if(isValidSchedule(selectedDate, null, false)){
            this.selectedDate=selectedDate
            callBack.onDateSet(selectedDate)
            if(chainTimePicker)
                showTimePicker()
        }else
            Utils.showMessage(
                MyApplication.getInstance().currentActivity,
                MyApplication.getInstance().currentActivity!!.getString(
                    R.string.incorrect_schedule_time,
                    timeDiffMinutes,
                    daysLimit
                )
            )
    }

    private fun onTimeSet(view: ViewGroup?, hourOfDay: Int, minute: Int) {
        // The minute is not padded, so 14:05 becomes 14:5:00; passing true makes applyTime run the
        // full range check.
        val time = "$hourOfDay:$minute:00"
        applyTime(time, true)
    }

    private fun showTimePicker() {
        if(!this::timePicker.isInitialized)
            timePicker=createTimePicker()
        // The isAdded check keeps a fragment that is already attached from being shown again,
        // which FragmentManager rejects with an exception.
        if(!(timePicker).isAdded)
            (timePicker).show(activity.supportFragmentManager, "timePicker")
    }

    @SuppressLint("SetTextI18n")
     private fun applyTime(time: String, showConfirmationError: Boolean): Boolean {
       if(isValidSchedule(selectedDate, time, showConfirmationError))
       {
           selectedTime=time
           // onTimeSet fires before the past-time check below, so the callback may receive a time
           // that is then refused with a message.
           callBack.onTimeSet(DateOperations.formatTime(time,true)!!)
           val display = DateOperations.formatDateTime(
               buildDateTime(selectedDate, selectedTime, true))
           val tempDateTime =
               buildDateTime(selectedDate, selectedTime, true)
           // Compares the built moment with the current time; when no date was chosen,
           // buildDateTime supplies today.
           if (DateOperations.isBefore(DateOperations.parseDateTime(tempDateTime), Date())) {
               Utils.showMessage(activity, activity.getString(R.string.please_select_future_date_and_time))
               return false
           }
           callBack.onDateTimeSet(display,
               DateOperations.localToUTC(tempDateTime))
           return true
       }else{
           Utils.showMessage(
               MyApplication.getInstance().currentActivity,
               MyApplication.getInstance().currentActivity!!.getString(
                   R.string.incorrect_schedule_time,
                   timeDiffMinutes,
                   daysLimit
               )
           )
           return false
       }
    }

    private fun isValidSchedule(
        selectedDate: String?,
        selectedTime: String?,
        showConfirmationError: Boolean
    ): Boolean {
        // Range checking runs only when showConfirmationError is true; otherwise any input passes.
        if (!showConfirmationError)
            return true
        val max = DateOperations.addCalendarFieldValueToDateTime(
            DateOperations.getCurrentTime(), timeDiffMinutes,
            Calendar.MINUTE
        )
        val min = buildDateTime(selectedDate, selectedTime, true)
        // Two stages: the chosen moment, padded with the buffer where a part is missing, is
        // compared with now plus timeDiffMinutes, and only a positive difference leads on. The
        // second comparison uses that bound plus daysLimit days and unpadded defaults, and that
        // difference must be negative.
        if (DateOperations.getTimeDifference(min, max) > 0) {
            val max1 = DateOperations.addCalendarFieldValueToDateTime(max, daysLimit, Calendar.DATE)
            val min1 = buildDateTime(selectedDate, selectedTime, false)
            return DateOperations.getTimeDifference(min1, max1) < 0
        }
        return false
    }


    fun showDatePicker(minDate: Date?=null) {
        if(!this::datePicker.isInitialized)
            datePicker=createDatePicker();
        // updateDate runs on every call, so a non-null minDate rebuilds the dialog before it is
        // shown.
        updateDate(minDate)
        if(!datePicker.isAdded)
            datePicker.show(activity.supportFragmentManager, "datePicker")
    }

    fun updateDate(date: Date?): DateTimePicker {
        // With a null date the calendar stays at now; this path needs datePicker to exist already,
        // which showDatePicker ensures.
        val calendar: Calendar = Calendar.getInstance()
        date?.let {
            calendar.setTime(date)
            // A non-null date creates a fresh dialog and drops the previous instance together with
            // its settings.
            datePicker = createDatePicker()
            datePicker.y1(calendar)
        }
        datePicker.y1(calendar)
        return this
    }
}
