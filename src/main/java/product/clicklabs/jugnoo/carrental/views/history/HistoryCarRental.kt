/*
 * Shows the guest's past trips, loading them on every bind and on pull-to-refresh. A row that
 * reports a tap opens that trip's details.
 */
package product.clicklabs.jugnoo.carrental.views.history

import android.view.View
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.historydetails.RentalHistoryDetails
import product.clicklabs.jugnoo.databinding.HistoryCarRentalBinding
import product.clicklabs.jugnoo.white.R

/** The guest's history tab: past trips; one opens its details. */
class HistoryCarRental : RentalScreen<HistoryCarRentalBinding>(R.layout.history_car_rental) {

    override fun bind() {
        val vm = model(HistoryCarRentalVM::class.java)
        binding.setViewModel(vm)
        vm.adapter.setOnItemClickListener(object : RecyclerAdapter.OnItemClick {
            override fun onItemClick(view: View, position: Int, action: String) {
                // A trip without an engagement id opens nothing.
                vm.adapter.getItem(position).engagement_id?.let { rental.show(RentalHistoryDetails.of(it)) }
            }
        })
        binding.swipeRefresh.setOnRefreshListener { load(vm) }
        load(vm)
    }

    private fun load(vm: HistoryCarRentalVM) {
        vm.fetchHistory { message ->
            binding.swipeRefresh.isRefreshing = false
            if (message != null) showMessage(message)
        }
    }
}
