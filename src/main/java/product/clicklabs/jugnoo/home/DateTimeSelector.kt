/*
 * Lets the user pick a schedule date and then a time, checking each pick against a window that
 * starts currentTimeDiff minutes from now and ends daysLimit days after that. showDatePicker
 * stores the caller's listener and opens the date picker. A valid date is kept in scheduleDate and
 * opens the time picker, whose valid result goes to the listener as a readable string and a
 * date-time string. An invalid pick shows a message and leaves the stored values unchanged. Both
 * window values come from Prefs, with defaults of 30 minutes and 2 days.
 */
package product.clicklabs.jugnoo.home

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.mimevo.pros.utils.DatePickerFragment
import com.mimevo.pros.utils.TimePickerFragment
import java.util.Calendar
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class DateTimeSelector(private val activity: Activity, private val fragmentManager: FragmentManager) {

    private var dateTimeSetListener: DateTimeSetListener? = null
    private var scheduleDate: String? = null
    private var scheduleTime: String? = null

    private var currentTimeDiff = Prefs.with(activity).getInt("schedule_current_time_diff", 30)
    private var daysLimit =  Prefs.with(activity).getInt("schedule_days_limit", 2)
    /**
     * Added to currentTimeDiff when a missing time is filled in and when the time picker's offset
     * is set; with the defaults that is 30 + 5 = 35 minutes.
     */
    private val bufferMinutes = 5

    private var timePickerFragment: TimePickerFragment? = null
    private var datePickerFragment: DatePickerFragment? = null


    private val timeSetListener = TimePickerDialog.OnTimeSetListener { timePicker, hourOfDay, minute ->
        val time = "" + hourOfDay + ":" + minute + ":" + "00"
        // Checked against the stored scheduleDate, so the date picker must have accepted a date
        // first.
        if(isValidSchedule(scheduleDate, time)) {
            scheduleTime = time
            val timeFormatted = DateOperations.formatTime(time, true)
            this.dateTimeSetListener?.onDateTimeSet(DateOperations.formatDate(scheduleDate) + " " + timeFormatted, buildDateTime(scheduleDate, scheduleTime, true))
            true
        } else {
            Utils.showMessage(activity, activity.getString(R.string.incorrect_schedule_time, currentTimeDiff, daysLimit))
            false
        }
    }

    private val dateSetListener = DatePickerDialog.OnDateSetListener { datePicker, y, m, d ->
        val date = "" + y + "-" + (m + 1) + "-" + d
        // With a null time, the check uses the clock time (shifted by the offset for the lower
        // bound) on the chosen date, so a date passes only if that moment falls inside the window.
        if(isValidSchedule(date, null)) {
            scheduleDate = date
            timePickerFragment = getTimePickerFragment()
            this.timePickerFragment?.showWithListener(fragmentManager, "timePicker", timeSetListener)
        } else {
            Utils.showMessage(activity, activity.getString(R.string.incorrect_schedule_time, currentTimeDiff, daysLimit))
        }
    }


    /**
     * Fills a missing time with the current clock time, shifted by currentTimeDiff + bufferMinutes
     * when addBuffer is true; at 10:00 with the defaults, an empty time becomes 10:35:00. A
     * missing date takes that same calendar's date only when the time was also missing; otherwise
     * it is today's date with no shift.
     */
    private fun buildDateTime(date: String?, time: String?, addBuffer: Boolean): String{
        var t = time
        var d = date
        if(TextUtils.isEmpty(d) || TextUtils.isEmpty(t)){
            val scheduleCal = Calendar.getInstance()
            if (TextUtils.isEmpty(t)){
                scheduleCal.add(Calendar.MINUTE,  if(addBuffer)currentTimeDiff + bufferMinutes else 0)
                t = "" + scheduleCal.get(Calendar.HOUR_OF_DAY) + ":" + scheduleCal.get(Calendar.MINUTE) + ":00"
            }

            if (TextUtils.isEmpty(d)){
                d = "" + scheduleCal.get(Calendar.YEAR) + "-" + (scheduleCal[Calendar.MONTH] + 1) + "-" + scheduleCal[Calendar.DAY_OF_MONTH]

            }
        }
        return DateOperations.addCalendarFieldValueToDateTime("$d $t", 0, Calendar.HOUR)
    }


    /**
     * With the defaults at 10:00, the lower limit is 10:30 and the upper limit is two days later
     * at 10:30. The buffered date-time must fall after the lower limit and the unbuffered one
     * before the upper limit, each side judged by the sign of getTimeDifference.
     */
    private fun isValidSchedule(date: String?, time: String?): Boolean {
        val currentTime = DateOperations.getCurrentTime()
        val limitDate = DateOperations.addCalendarFieldValueToDateTime(currentTime, currentTimeDiff, Calendar.MINUTE)
        val maxLimitDate = DateOperations.addCalendarFieldValueToDateTime(limitDate, daysLimit, Calendar.DAY_OF_MONTH)
        return DateOperations.getTimeDifference(buildDateTime(date, time, true), limitDate) > 0L && DateOperations.getTimeDifference(buildDateTime(date, time, false), maxLimitDate) < 0L
    }

    fun showDatePicker(dateTimeSetListener: DateTimeSetListener) {
        this.dateTimeSetListener = dateTimeSetListener
        datePickerFragment = getDatePickerFragment()
        datePickerFragment?.showWithListener(fragmentManager, "datePicker", this.dateSetListener)
    }

    /**
     * Created once and reused, so the daysLimit argument is fixed at first use.
     */
    private fun getDatePickerFragment(): DatePickerFragment {
        if (datePickerFragment == null) {
            val args = Bundle()
            args.putSerializable("add_days", false)
            args.putSerializable("max_limit_days", daysLimit)
            datePickerFragment = DatePickerFragment()
            datePickerFragment!!.arguments = args
        }
        return datePickerFragment!!
    }

    /**
     * Created once and reused; its minute offset is currentTimeDiff + bufferMinutes, 35 by
     * default.
     */
    private fun getTimePickerFragment(): TimePickerFragment {
        if (timePickerFragment == null) {
            timePickerFragment = TimePickerFragment()
            val args = Bundle()
            args.putInt("additonal_time_minutes", currentTimeDiff + bufferMinutes)
            timePickerFragment!!.arguments = args
        }
        return timePickerFragment!!
    }

    interface DateTimeSetListener{
        /**
         * dateTimeReadable joins the formatted date and time. dateTime is the buildDateTime
         * result; date and time are both present there, so the buffer flag adds nothing.
         */
        fun onDateTimeSet(dateTimeReadable: String?, dateTime: String?)
    }

}
