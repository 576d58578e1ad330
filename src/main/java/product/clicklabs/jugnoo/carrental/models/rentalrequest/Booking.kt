/*
 * Data class behind a guest's booking rows: Gson fills the server fields, and the methods turn
 * engagement_status, the times and the fare into the row's text, colour and price. Every status
 * check compares engagement_status with P2PStatuses.EngagementStatus codes, so a null or unknown
 * code falls to each method's else branch. The colour, status and action methods read resources
 * from MyApplication's current activity and return -1 or empty text when there is none. isFooter
 * is the one field outside the server's; it is false unless set and is not read here.
 */
package product.clicklabs.jugnoo.carrental.models.rentalrequest

import android.text.Spannable
import android.text.SpannableString
import androidx.core.content.ContextCompat
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel
import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.FareBreakdown
import product.clicklabs.jugnoo.carrental.utils.DateTimeUtils
import product.clicklabs.jugnoo.carrental.utils.P2PStatuses
import product.clicklabs.jugnoo.utils.UtilsKt
import product.clicklabs.jugnoo.white.R

/**
 * One of a guest's rental bookings (fetch_customer_bookings), as its requests and history rows
 * show it: the car, the period, the status with its colour, the price and the next action.
 */
data class Booking(
    val brand: String? = "",
    val model_name: String? = "",
    val engagement_id: Int? = -1,
    var engagement_status: Int? = -1,
    val start_time: String? = "",
    val end_time: String? = "",
    val vehicle_id: Int = -1,
    val vehicle_image: String? = "",
    val actual_fare_breakdown: FareBreakdown? = FareBreakdown(),
    var isFooter: Boolean = false
) : AbstractModel() {

    /** "date | time" of an ISO-8601 UTC time such as "2024-01-05T10:30:00.000Z". */
    fun getDateTimeToDisplay(input: String?): String {
        // Both parts parse the same UTC pattern and print in the device's zone:
        // "2024-01-05T10:30:00.000Z" on a UTC+5:30 device gives "05 Jan 2024" here.
        val date = (DateTimeUtils.formatDate(input, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy", isUtc = true) ?: "")
        // This uses a 12-hour pattern with English AM/PM markers, so the same input gives "04:00
        // PM".
        val time = (DateTimeUtils.formatDate(input, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "hh:mm a", isUtc = true) ?: "")
        // A null or unparseable input still returns " | ", since each failed part becomes an empty
        // string.
        return "$date | $time"
    }

    /** The booking's total, in the app's currency. */
    fun getPriceText(): Spannable {
        val activity = MyApplication.getInstance().currentActivity
        // A missing breakdown or total prices the booking at 0.0. The Double reaches
        // formatCurrency as its toString text, so 1500.0 is passed as "1500.0".
        return SpannableString(UtilsKt.formatCurrency((actual_fare_breakdown?.total_fare ?: 0.0).toString(), activity))
    }

    fun getStatusColor(): Int {
        // Returns -1 when no activity is current, before any status is looked at.
        val activity = MyApplication.getInstance().currentActivity ?: return -1
        // REQUESTED takes _F90C0C, and the two payment-pending states take _F7C71D. PAID and
        // RIDE_STARTED take the theme colour. Everything else, including cancelled, expired, the
        // pickup and drop states, and null, takes _0DC462.
        return when (engagement_status) {
            P2PStatuses.EngagementStatus.REQUESTED.pEngagementStatus ->
                ContextCompat.getColor(activity, R.color._F90C0C)
            P2PStatuses.EngagementStatus.ACCEPTED_BY_RENTAL.pEngagementStatus,
            P2PStatuses.EngagementStatus.PAYMENT_INITIATED.pEngagementStatus ->
                ContextCompat.getColor(activity, R.color._F7C71D)
            P2PStatuses.EngagementStatus.PAID.pEngagementStatus,
            P2PStatuses.EngagementStatus.RIDE_STARTED.pEngagementStatus ->
                ContextCompat.getColor(activity, R.color.theme_color)
            else -> ContextCompat.getColor(activity, R.color._0DC462)
        }
    }

    fun getStatusText(): String {
        // Empty text when no activity is current. A status with no branch, null included, also
        // gives empty text.
        val activity = MyApplication.getInstance().currentActivity ?: return ""
        return when (engagement_status) {
            P2PStatuses.EngagementStatus.REQUESTED.pEngagementStatus ->
                activity.getString(R.string.car_rental_booking_details_host_screen_tv_approval_pending)
            P2PStatuses.EngagementStatus.REJECT.pEngagementStatus ->
                activity.getString(R.string.car_rental_rental_request_host_screen_tv_rejected)
            P2PStatuses.EngagementStatus.ACCEPTED_BY_RENTAL.pEngagementStatus,
            P2PStatuses.EngagementStatus.PAYMENT_INITIATED.pEngagementStatus ->
                activity.getString(R.string.car_rental_booking_details_screen_tv_payment_pending)
            P2PStatuses.EngagementStatus.PAID.pEngagementStatus ->
                activity.getString(R.string.car_rental_booking_details_host_screen_tv_upcoming)
            // The pickup and drop states count as ongoing, the same as RIDE_STARTED.
            P2PStatuses.EngagementStatus.RIDE_STARTED.pEngagementStatus,
            P2PStatuses.EngagementStatus.PICKUP_STARTED.pEngagementStatus,
            P2PStatuses.EngagementStatus.DROP_PENDING.pEngagementStatus,
            P2PStatuses.EngagementStatus.DROP_STARTED.pEngagementStatus ->
                activity.getString(R.string.car_rental_rental_request_host_screen_tv_ongoing)
            P2PStatuses.EngagementStatus.RIDE_ENDED.pEngagementStatus ->
                activity.getString(R.string.car_rental_history_screen_tv_completed)
            // All four cancellation codes share one label, whoever cancelled and whether or not
            // confirmation had happened.
            P2PStatuses.EngagementStatus.CUSTOMER_CANCEL_BEFORE_CONFIRM.pEngagementStatus,
            P2PStatuses.EngagementStatus.CUSTOMER_CANCEL_AFTER_CONFIRM.pEngagementStatus,
            P2PStatuses.EngagementStatus.OWNER_CANCEL_AFTER_CONFIRM.pEngagementStatus,
            P2PStatuses.EngagementStatus.ADMIN_CANCEL_AFTER_CONFIRM.pEngagementStatus ->
                activity.getString(R.string.car_rental_history_screen_tv_cancelled)
            P2PStatuses.EngagementStatus.EXPIRED.pEngagementStatus ->
                activity.getString(R.string.car_rental_history_screen_tv_expired)
            else -> ""
        }
    }

    /** What the guest does next on an accepted booking: pay for it. */
    fun getActionText(): Spannable {
        // Only ACCEPTED_BY_RENTAL gets the pay prefix. PAYMENT_INITIATED shares its colour and
        // payment-pending label but gets empty action text.
        val activity = MyApplication.getInstance().currentActivity ?: return SpannableString("")
        return SpannableString(if (engagement_status == P2PStatuses.EngagementStatus.ACCEPTED_BY_RENTAL.pEngagementStatus)
            activity.getString(R.string.car_rental_booking_details_screen_tv_pay_prefix)
        else "")
    }

    /**
     * True only for EXPIRED, REJECT and the four cancellation codes; RIDE_ENDED, null and unknown
     * codes give false. Unlike the other methods, this one needs no activity.
     */
    fun shouldShowRedBackground(): Boolean {
        return (engagement_status == P2PStatuses.EngagementStatus.EXPIRED.pEngagementStatus ||
                engagement_status == P2PStatuses.EngagementStatus.ADMIN_CANCEL_AFTER_CONFIRM.pEngagementStatus ||
                engagement_status == P2PStatuses.EngagementStatus.CUSTOMER_CANCEL_AFTER_CONFIRM.pEngagementStatus ||
                engagement_status == P2PStatuses.EngagementStatus.CUSTOMER_CANCEL_BEFORE_CONFIRM.pEngagementStatus ||
                engagement_status == P2PStatuses.EngagementStatus.OWNER_CANCEL_AFTER_CONFIRM.pEngagementStatus ||
                engagement_status == P2PStatuses.EngagementStatus.REJECT.pEngagementStatus)
    }
}
