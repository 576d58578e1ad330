/*
 * Shows the guest's bookings in a pull-to-refresh list and opens the tapped one. bind() gets the
 * view model, hands it to the layout, installs the row tap handler and starts the first load. Both
 * the first load and each pull go through load(). A tap reads the booking at that position from
 * vm.adapter. It opens the ongoing-trip screen only when the status is RIDE_STARTED, and the
 * booking details screen otherwise.
 */
package product.clicklabs.jugnoo.carrental.views.rentalrequest

import android.view.View
import product.clicklabs.jugnoo.carrental.utils.P2PStatuses
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.bookingdetails.RentalBookingDetails
import product.clicklabs.jugnoo.carrental.views.ongoingtrip.OngoingTripRental
import product.clicklabs.jugnoo.databinding.RentalRequestBinding
import product.clicklabs.jugnoo.white.R

/**
 * The guest's trips tab: the requests sent and trips booked; one opens its booking
 * (rentalRequests_to_rentalBookingDetails) or, once started, the trip (rentalRequests_to_ongoingTripRental).
 */
class RentalRequests : RentalScreen<RentalRequestBinding>(R.layout.rental_request) {

    /**
     * Runs each time the screen binds, so the tap handler is replaced and a fresh fetch is started
     * every time.
     */
    override fun bind() {
        val vm = model(RentalRequestVM::class.java)
        binding.setViewModel(vm)
        // clickListener is set on RentalRequestAdapter itself, not on an adapter instance, so it
        // is shared by every list of that adapter, and the last screen to bind owns it.
        RentalRequestAdapter.clickListener = object : RentalRequestAdapter.OnItemClick {
            override fun onItemClick(view: View, position: Int, type: String) {
                val booking = vm.adapter.getItem(position)
                // A booking with no engagement_id opens nothing, because both target screens need
                // the id.
                val id = booking.engagement_id ?: return
                // The status is compared as a value, so any status other than RIDE_STARTED,
                // including an unknown one, goes to the booking details.
                rental.show(if (booking.engagement_status == P2PStatuses.EngagementStatus.RIDE_STARTED.pEngagementStatus)
                    OngoingTripRental.of(id) else RentalBookingDetails.of(id))
            }
        }
        binding.srlReqList.setOnRefreshListener { load(vm) }
        load(vm)
    }

    private fun load(vm: RentalRequestVM) {
        // The callback gets null on success or a message to show. The spinner is stopped either
        // way, so a failed pull does not leave it spinning.
        vm.fetchCustomerBookings { message ->
            binding.srlReqList.isRefreshing = false
            if (message != null) showMessage(message)
        }
    }
}
