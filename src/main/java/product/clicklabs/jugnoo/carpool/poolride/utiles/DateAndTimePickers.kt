/*
 * Opens Android date and time dialogs set to now and hands the picks to the caller's listeners. It
 * then judges a Calendar against the current clock, comparing day numbers for dates or minutes of
 * the day for times.
 */
package product.clicklabs.jugnoo.carpool.poolride.utiles

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import java.util.Calendar

/**
 * Date and time pickers of the carpool recurring screens, and the checks on the picked values: a
 * later day is valid outright; today is allowed only for a time of day still ahead.
 */
class DateAndTimePickers(private val context: Context) {

    enum class OptionChoose { DATE, TIME }

    private var option: OptionChoose = OptionChoose.DATE

    /**
     * Returns this so that setOption and build chain; build also returns the same instance.
     */
    fun setOption(option: OptionChoose): DateAndTimePickers {
        this.option = option
        return this
    }

    fun build(): DateAndTimePickers = this

    /** Opens a date picker on today that cannot go back before today. */
    fun showDatePicker(listener: DatePickerDialog.OnDateSetListener) {
        val now = Calendar.getInstance()
        val dialog = DatePickerDialog(context, listener, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH))
        // Set one second before the moment of opening, so today stays pickable while every earlier
        // day is blocked.
        dialog.datePicker.minDate = now.timeInMillis - 1000
        dialog.show()
    }

    /** Opens a 24-hour time picker on the current time. */
    fun showTimePicker(listener: TimePickerDialog.OnTimeSetListener) {
        val now = Calendar.getInstance()
        TimePickerDialog(context, listener, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show()
    }

    /** Joins the picked "yyyy-M-d" date and "H:m" time as "date time". */
    fun combineDateAndTime(date: String, time: String): String = "$date $time"

    /** True for a day after today, whatever the time. */
    fun isValidDate(calendar: Calendar?): Boolean {
        // A null calendar gives false here and in the two checks below.
        calendar ?: return false
        return dayNumber(calendar) > dayNumber(Calendar.getInstance())
    }

    /** True for today or a later day. */
    fun isFutureDate(calendar: Calendar?): Boolean {
        calendar ?: return false
        return dayNumber(calendar) >= dayNumber(Calendar.getInstance())
    }

    /** True when the time of day is later than now. */
    fun isTimeAllowed(calendar: Calendar?): Boolean {
        calendar ?: return false
        val now = Calendar.getInstance()
        // Only hour and minute count, never the date. For example, 14:05 gives 845 against 840 for
        // 14:00, so the result is true; the same minute as now gives false.
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE) >
                now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
    }

    /**
     * Year times 1000 plus day of year. Day of year never exceeds 366, so a later year always
     * compares larger: day 2 of year Y+1 beats day 365 of year Y.
     */
    private fun dayNumber(calendar: Calendar): Int =
        calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
}
