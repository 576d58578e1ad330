/*
 * Holds one car-rental booking request and turns its raw fields into display values for a list
 * row: dates and times from UTC timestamps, ratings, a bold coloured price line, and a status
 * label, colour and background flag. These values are derived from engagement_status. The price,
 * status text and status colour methods read the current activity from MyApplication for strings
 * and colours. getStatusColor returns -1 and getStatusText returns an empty string when no
 * activity is current, but getPriceText has no such guard.
 */
package product.clicklabs.jugnoo.carrental.models.bookingrequests

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import java.text.DecimalFormat
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel
import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.FareBreakdown
import product.clicklabs.jugnoo.carrental.utils.DateTimeUtils
import product.clicklabs.jugnoo.carrental.utils.P2PStatuses
import product.clicklabs.jugnoo.utils.UtilsKt
import product.clicklabs.jugnoo.white.R

/**
 * Every field has a default, either -1, zero, an empty string or an empty FareBreakdown, so an
 * object can be built when values are left out. The var fields, including isFooter and
 * engagement_status, can be reassigned after construction.
 */
data class BookingRequest(
    val brand: String = "",
    val calculated_fare: Double = 0.0,
    val city_id: Int = -1,
    val engagement_id: Int = -1,
    var engagement_status: Int = -1,
    val model_name: String = "",
    val payment_mode: Int = -1,
    val payment_status: Int = -1,
    val end_time: String = "",
    val start_time: String = "",
    val vehicle_id: Int = -1,
    var isFooter: Boolean = false,
    val vehicle_image: String = "",
    val phone_number: String = "",
    val vehicle_rating: Double = 0.0,
    val name: String = "",
    val actual_fare_breakdown: FareBreakdown? = FareBreakdown(),
    val customer_rating: Double = 0.0,
    var customer_completed_bookings: Int = -1,
    var force_start_trip: Int = -1,
    var other_user_id: String? = "",
    var refund_status: Int = -1,
    var refund_completion_date: String = "",
    val dispute_status: Int? = 0

) : AbstractModel() {

    /**
     * Parses the same timestamp twice, once into a date and once into a 12-hour time with AM/PM,
     * and joins them with " | ". If a parse returns null, that part becomes empty, so a timestamp
     * that fails both parses yields just " | ".
     */
    fun getDateTimeToDisplay(input: String): String {
        val date = (DateTimeUtils.formatDate(input, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy", isUtc = true) ?: "")
        val time = (DateTimeUtils.formatDate(input, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "hh:mm a", isUtc = true) ?: "")
        return "$date | $time"
    }

    /**
     * The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 4.0 becomes "4"
     * and 4.567 becomes "4.57". Any exception while formatting falls back to "0".
     */
    fun getFormattedRating(rating: Double): String {
        return try {
            DecimalFormat("#.##").format(rating)
        } catch (e: Exception) {
            "0"
        }
    }

    fun getPriceText(): Spannable {
        val activity = MyApplication.getInstance().currentActivity
        // The total is 0.0 when either the breakdown or its total_fare is null. It is turned into
        // the text "0.0" before the currency formatting is applied.
        val text = UtilsKt.formatCurrency((actual_fare_breakdown?.total_fare ?: 0.0).toString(), activity)
        val builder = SpannableStringBuilder(
            activity.getString(
                R.string.car_rental_rental_request_host_screen_tv_received,
            ) + " " + text,
        )
        // The span starts at the length of the label, so it covers the joining space and the
        // amount, and the label itself stays in regular weight. The colour span below uses the
        // same range.
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            activity.getString(R.string.car_rental_rental_request_host_screen_tv_received).length,
            builder.length,
            0,
        )
        builder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    activity,
                    R.color._0DC462,
                ),
            ),
            activity.getString(R.string.car_rental_rental_request_host_screen_tv_received).length,
            builder.length,
            0,
        )
        return builder
    }

    // A status without a code is matched as -1
    fun getStatusColor(): Int {
        // When there is no current activity, this returns -1, which as an ARGB colour int is
        // opaque white.
        val activity = MyApplication.getInstance().currentActivity ?: return -1

        // Branches are checked in order and the first match wins. Statuses not listed here,
        // including REJECT, RIDE_ENDED, EXPIRED and the cancel states, fall to the green used for
        // the price.
        return when (engagement_status) {
            P2PStatuses.EngagementStatus.REQUESTED.pEngagementStatus ?: -1 ->
                ContextCompat.getColor(activity, R.color._F90C0C)

            P2PStatuses.EngagementStatus.ACCEPTED_BY_RENTAL.pEngagementStatus ?: -1,
            P2PStatuses.EngagementStatus.PAYMENT_INITIATED.pEngagementStatus ?: -1 ->

                ContextCompat.getColor(activity, R.color._F7C71D)

            P2PStatuses.EngagementStatus.PAID.pEngagementStatus ?: -1,
            P2PStatuses.EngagementStatus.RIDE_STARTED.pEngagementStatus ?: -1 ->

                ContextCompat.getColor(activity, R.color.theme_color)

            else ->
                ContextCompat.getColor(activity, R.color._0DC462)
        }
    }

    fun getStatusText(): String {
        val activity = MyApplication.getInstance().currentActivity ?: return ""

        // Pickup, drop and ride-started states all share the ongoing label, and the four cancel
        // states share one cancelled label. A status not listed here returns an empty string.
        return when (engagement_status) {

            P2PStatuses.EngagementStatus.REQUESTED.pEngagementStatus ?: -1 ->
                activity.getString(R.string.car_rental_booking_details_host_screen_tv_approval_pending)

            P2PStatuses.EngagementStatus.REJECT.pEngagementStatus ?: -1 ->
                activity.getString(R.string.car_rental_rental_request_host_screen_tv_rejected)

            P2PStatuses.EngagementStatus.ACCEPTED_BY_RENTAL.pEngagementStatus ?: -1,
            P2PStatuses.EngagementStatus.PAYMENT_INITIATED.pEngagementStatus ?: -1 ->

                activity.getString(R.string.car_rental_booking_details_host_screen_tv_payment_pending)

            P2PStatuses.EngagementStatus.PAID.pEngagementStatus ?: -1 ->
                activity.getString(R.string.car_rental_booking_details_host_screen_tv_upcoming)

            P2PStatuses.EngagementStatus.RIDE_STARTED.pEngagementStatus ?: -1,
            P2PStatuses.EngagementStatus.PICKUP_STARTED.pEngagementStatus ?: -1,
            P2PStatuses.EngagementStatus.DROP_PENDING.pEngagementStatus ?: -1,
            P2PStatuses.EngagementStatus.DROP_STARTED.pEngagementStatus ?: -1 ->

                activity.getString(R.string.car_rental_rental_request_host_screen_tv_ongoing)

            P2PStatuses.EngagementStatus.RIDE_ENDED.pEngagementStatus ?: -1 ->
                activity.getString(R.string.car_rental_history_screen_tv_completed)

            P2PStatuses.EngagementStatus.CUSTOMER_CANCEL_BEFORE_CONFIRM.pEngagementStatus ?: -1,
            P2PStatuses.EngagementStatus.CUSTOMER_CANCEL_AFTER_CONFIRM.pEngagementStatus ?: -1,
            P2PStatuses.EngagementStatus.OWNER_CANCEL_AFTER_CONFIRM.pEngagementStatus ?: -1,
            P2PStatuses.EngagementStatus.ADMIN_CANCEL_AFTER_CONFIRM.pEngagementStatus ?: -1 ->

                activity.getString(R.string.car_rental_history_screen_tv_cancelled)

            P2PStatuses.EngagementStatus.EXPIRED.pEngagementStatus ?: -1 ->
                activity.getString(R.string.car_rental_history_screen_tv_expired)

            else ->
                ""
        }
    }


    /**
     * Unlike the when blocks above, each code is compared directly without the -1 fallback. The
     * flag covers exactly EXPIRED, REJECT and the four cancel states.
     */
    fun shouldShowRedBackground(): Boolean {
        return (engagement_status == P2PStatuses.EngagementStatus.EXPIRED.pEngagementStatus ||
                engagement_status == P2PStatuses.EngagementStatus.ADMIN_CANCEL_AFTER_CONFIRM.pEngagementStatus ||
                engagement_status == P2PStatuses.EngagementStatus.CUSTOMER_CANCEL_AFTER_CONFIRM.pEngagementStatus ||
                engagement_status == P2PStatuses.EngagementStatus.CUSTOMER_CANCEL_BEFORE_CONFIRM.pEngagementStatus ||
                engagement_status == P2PStatuses.EngagementStatus.OWNER_CANCEL_AFTER_CONFIRM.pEngagementStatus ||
                engagement_status == P2PStatuses.EngagementStatus.REJECT.pEngagementStatus)
    }


    fun getDateToDisplay(dateTime: String?): String {
        // Calling toString() on a nullable result turns a failed parse into the text "null", not
        // an empty string as in getDateTimeToDisplay.
        return DateTimeUtils.formatDate(dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy", isUtc = true).toString()
    }

    fun getTimeToDisplay(dateTime: String?): String {
        // Same pattern as getDateToDisplay, but it outputs a 12-hour time with AM/PM, and a failed
        // parse also gives "null".
        return DateTimeUtils.formatDate(dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "hh:mm a", isUtc = true).toString()
    }
}
