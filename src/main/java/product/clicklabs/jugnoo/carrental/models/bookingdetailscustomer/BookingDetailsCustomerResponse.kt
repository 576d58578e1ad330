/*
 * Wraps customer booking details with a flag and optional message and error text.
 */
package product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer

data class BookingDetailsCustomerResponse(
    val data: BookingDetailsCustomerData, val flag: Int, val message: String?, val error: String?
)
