/*
 * Screen of features a host ticks for a car. Once initRepository has set up the API service,
 * fetchVehicleFeatures fills the adapter. A tap flips a tile's isSelected, and Next sends the ids
 * of the ticked tiles. The adding argument decides what follows a save: the description step when
 * a car is being added, otherwise the previous screen.
 */
package product.clicklabs.jugnoo.carrental.views.vehiclefeatures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import product.clicklabs.jugnoo.carrental.CarRentalActivity
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.views.vehicledescription.RentalVehicleDescription
import product.clicklabs.jugnoo.databinding.RentalVehicleFeaturesBinding
import product.clicklabs.jugnoo.retrofit.RestClient2
import product.clicklabs.jugnoo.utils.DialogPopup

/** A car's features to tick; Next saves them and, adding a car, goes on to its description (rentalVehicleFeatures_to_rentalVehicleDescription). */
class RentalVehicleFeatures : Fragment() {

    private lateinit var binding: RentalVehicleFeaturesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, product.clicklabs.jugnoo.white.R.layout.rental_vehicle_features, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vm = ViewModelProvider(this)[RentalVehicleFeaturesVM::class.java]
        // requireArguments throws when the fragment has no arguments, so this screen must be built
        // with of().
        vm.vehicleId = requireArguments().getInt(ARG_VEHICLE)
        binding.setViewModel(vm)
        // a ticked tile is redrawn in place, not swapped for a new one
        binding.rvFeatures.itemAnimator = null
        vm.adapter.setOnItemClickListener(object : RecyclerAdapter.OnItemClick {
            override fun onItemClick(view: View, position: Int, action: String) {
                // The tile's model is changed in place and only that position is redrawn.
                // Selection lives in the models, so Next reads it back through getItems.
                vm.adapter.getItem(position).isSelected = !vm.adapter.getItem(position).isSelected
                vm.adapter.notifyItemChanged(position)
            }
        })
        // Fetching starts only once initRepository calls back. An answer with no data leaves the
        // list empty and shows no message.
        vm.initRepository(RestClient2.getApiService()) {
            vm.fetchVehicleFeatures { answer -> answer?.data?.let { vm.adapter.addItems(it) } }
        }
        binding.ivBackButton.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnNext.setOnClickListener {
            // Only ticked tiles are sent, as a list of their featureId values; with none ticked,
            // an empty list is sent.
            vm.upsertVehicleInformation(vm.adapter.getItems().filter { it.isSelected }.map { it.featureId }) { saved ->
                when {
                    !saved -> DialogPopup.showMessageDialog(requireActivity(), getString(product.clicklabs.jugnoo.white.R.string.alert_something_went_wrong), null)
                    // When adding a car, the flow continues to its description screen, also in
                    // adding mode. When editing, it goes back instead.
                    requireArguments().getBoolean(ARG_ADDING) -> (requireActivity() as CarRentalActivity).show(RentalVehicleDescription.of(vm.vehicleId!!, true))
                    else -> parentFragmentManager.popBackStack()
                }
            }
        }
        binding.executePendingBindings()
    }

    companion object {
        private const val ARG_VEHICLE = "vehicle_id"
        private const val ARG_ADDING = "adding"
        fun of(vehicleId: Int, adding: Boolean) = RentalVehicleFeatures().apply { arguments = bundleOf(ARG_VEHICLE to vehicleId, ARG_ADDING to adding) }
    }
}
