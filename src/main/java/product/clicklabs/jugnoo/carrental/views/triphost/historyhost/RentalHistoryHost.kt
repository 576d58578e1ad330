/*
 * Lists the host's past trips with pull-to-refresh and opens the details of a tapped trip. bind()
 * wires the view model, the tap handler and the refresh, then loads. Every load stops the spinner
 * and shows any error message.
 */
package product.clicklabs.jugnoo.carrental.views.triphost.historyhost

import android.view.View
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.historydetailshost.RentalHistoryDetailsHost
import product.clicklabs.jugnoo.databinding.RentalHistoryHostBinding
import product.clicklabs.jugnoo.white.R

/** The host's past trips; one opens its details (rentalHistoryDetailsHost). */
class RentalHistoryHost : RentalScreen<RentalHistoryHostBinding>(R.layout.rental_history_host) {

    override fun bind() {
        val vm = model(RentalHistoryHostVM::class.java)
        binding.setViewModel(vm)
        // The handler ignores the action and uses only the position to find the trip.
        vm.adapter.setOnItemClickListener(object : RecyclerAdapter.OnItemClick {
            override fun onItemClick(view: View, position: Int, action: String) {
                // Opens the details for the tapped trip's engagement_id.
                rental.show(RentalHistoryDetailsHost.of(vm.adapter.getItem(position).engagement_id))
            }
        })
        binding.refreshLayout.setOnRefreshListener { load(vm) }
        load(vm)
    }

    private fun load(vm: RentalHistoryHostVM) {
        // Null means success. The spinner is stopped on either outcome.
        vm.fetchHistory { message ->
            binding.refreshLayout.isRefreshing = false
            if (message != null) showMessage(message)
        }
    }
}
