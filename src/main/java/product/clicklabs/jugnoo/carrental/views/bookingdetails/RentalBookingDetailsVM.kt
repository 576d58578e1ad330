/*
 * Loads one booking by engagementId and spreads it over observable fields the layout binds to: the
 * raw data, its stage in count, the trip length and the add-on and image lists. engagementId has
 * to be set before any call, since every request sends it. The date helpers turn the server's
 * yyyy-MM-dd HH:mm texts into display forms. When a text does not parse, they fall back to the
 * text as received.
 */
package product.clicklabs.jugnoo.carrental.views.bookingdetails

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.Addon
import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.BookingDetailsCustomerData
import product.clicklabs.jugnoo.carrental.models.generic.ImageModel
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.carrental.utils.P2PStatuses.EngagementStatus
import product.clicklabs.jugnoo.p2prental.modules.myvehicle.addvehicle.models.response.InitiatePaymentResponse
import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import product.clicklabs.jugnoo.white.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A guest's booking (show_booking_details_for_customer), its payment (initiate_payment) and
 * cancelling it (cancel_booking).
 * [count] is the booking's stage as the screen draws it: 1 waiting for the host, 2 accepted and
 * to be paid, 3 paid (the ride can start), 0 anything else.
 */
class RentalBookingDetailsVM : RentalVM() {

    val customerData = ObservableField<BookingDetailsCustomerData>()
    val count = ObservableInt(0)
    val durationText = ObservableField<String>()
    val addonsAdapter = RecyclerAdapter<Addon>(R.layout.item_rental_addon)
    val imagesAdapter = RecyclerAdapter<ImageModel>(R.layout.item_car_image_carousel)
    /**
     * -1 until the screen sets it from its arguments.
     */
    var engagementId = -1

    fun fetchBookingDetails(result: (String?) -> Unit) {
        post(ApiService2::showBookingDetailsCustomer, "engagement_id" to engagementId) {
            val data = it?.data
            if (it?.flag == OK && data != null) {
                customerData.set(data)
                // Accepted and payment-initiated both map to 2, so a payment that was started but
                // not finished can be started again.
                count.set(when (data.engagement_status) {
                    EngagementStatus.REQUESTED.pEngagementStatus -> 1
                    EngagementStatus.ACCEPTED_BY_RENTAL.pEngagementStatus, EngagementStatus.PAYMENT_INITIATED.pEngagementStatus -> 2
                    EngagementStatus.PAID.pEngagementStatus -> 3
                    else -> 0
                })
                // A start of 10:00 and an end of 12:30 on the same day give the text 150; if
                // either time does not parse the text is null.
                durationText.set(minutes(data.requested_start_time, data.requested_end_time))
                addonsAdapter.addItems(data.addons)
                // Each image URL becomes one carousel item; a null list reaches the adapter as
                // null.
                imagesAdapter.addItems(data.multiple_vehicle_images?.map { url -> ImageModel(url) })
                result(null)
            } else result(it?.message)
        }
    }

    /** Starts paying for the booking by [paymentMode]; [result] gets the answer, paid or not. */
    fun initiatePayment(paymentMode: Int, result: (InitiatePaymentResponse?) -> Unit) {
        post(ApiService2::initiatePayment, "engagement_id" to engagementId, "payment_mode" to paymentMode) { result(it) }
    }

    /** Cancels the booking; [result] gets null when it is cancelled, else the reason. */
    fun cancelBooking(result: (String?) -> Unit) {
        post(ApiService2::cancelRentalBooking, "engagement_id" to engagementId) {
            // A missing message becomes an empty string, so the caller still sees a failure rather
            // than the null that means cancelled.
            result(if (it?.flag == OK) null else it?.message ?: "")
        }
    }

    fun formatDate(dateTime: String?): String = reformat(dateTime, "dd MMM yyyy")

    fun formatTime(dateTime: String?): String = reformat(dateTime, "hh:mm a")

    /**
     * A text that cannot be parsed is shown as received, and null becomes empty.
     */
    private fun reformat(dateTime: String?, pattern: String): String = parse(dateTime)?.let {
        SimpleDateFormat(pattern, Locale.ENGLISH).format(it)
    } ?: dateTime.orEmpty()

    private fun parse(dateTime: String?) = try {
        // The non-null assertion turns null input into an exception, which the catch turns into
        // null like any unparseable text. A new formatter is built per call because
        // SimpleDateFormat is not thread-safe.
        SimpleDateFormat(FORMAT, Locale.ENGLISH).parse(dateTime!!)
    } catch (e: Exception) {
        null
    }

    /** The trip's length in minutes, as the screen shows it. */
    private fun minutes(start: String?, end: String?): String? {
        val from = parse(start) ?: return null
        val to = parse(end) ?: return null
        // The difference is cut to whole minutes and is negative when the end comes before the
        // start.
        return TimeUnit.MILLISECONDS.toMinutes(to.time - from.time).toString()
    }

    companion object {
        const val FORMAT = "yyyy-MM-dd HH:mm"
    }
}
