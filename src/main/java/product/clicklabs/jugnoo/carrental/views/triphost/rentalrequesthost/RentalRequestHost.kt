/*
 * Lists the booking requests for the host's cars with pull-to-refresh. A tapped request opens its
 * booking details for the host. The first load and each pull share load(), which always stops the
 * spinner.
 */
package product.clicklabs.jugnoo.carrental.views.triphost.rentalrequesthost

import android.view.View
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.bookingdetailshost.RentalBookingDetailsHost
import product.clicklabs.jugnoo.databinding.RentalRequestHostBinding
import product.clicklabs.jugnoo.white.R

/** The requests for the host's cars; one opens the request to accept or reject it. */
class RentalRequestHost : RentalScreen<RentalRequestHostBinding>(R.layout.rental_request_host) {

    override fun bind() {
        val vm = model(RentalRequestHostVM::class.java)
        binding.setVm(vm)
        // The action is ignored, and only the row position picks the request.
        vm.adapter.setOnItemClickListener(object : RecyclerAdapter.OnItemClick {
            override fun onItemClick(view: View, position: Int, action: String) {
                // The tapped request's engagement_id is all the details screen gets.
                rental.show(RentalBookingDetailsHost.of(vm.adapter.getItem(position).engagement_id))
            }
        })
        binding.refreshLayout.setOnRefreshListener { load(vm) }
        load(vm)
    }

    private fun load(vm: RentalRequestHostVM) {
        // On failure the message is shown. On success nothing more happens here, because the list
        // is filled by the view model.
        vm.fetchBookingRequests { message ->
            binding.refreshLayout.isRefreshing = false
            if (message != null) showMessage(message)
        }
    }
}
