package product.clicklabs.jugnoo.carrental.views.triphost.rentalrequesthost

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.bookingrequests.BookingRequest
import product.clicklabs.jugnoo.white.R

/** The booking requests guests sent for the host's cars, one row each. */
class RentalRequestHostAdapter : RecyclerAdapter<BookingRequest>(R.layout.item_rental_request_host)
