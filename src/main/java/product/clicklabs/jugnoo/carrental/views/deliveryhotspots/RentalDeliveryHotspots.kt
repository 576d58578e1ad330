/*
 * Lists a car's delivery places and lets the guest mark one. It then asks the view model whether
 * delivery there is possible; if so, it hands the place's id and address back to the screen below
 * as a fragment result and pops itself. The places arrive as parallel primitive arrays in the
 * arguments. They are rebuilt into DeliveryLocation rows once per view model and fed to the
 * hotspot adapter. Row taps are wired as rows attach to the window.
 */
package product.clicklabs.jugnoo.carrental.views.deliveryhotspots

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.DeliveryLocation
import product.clicklabs.jugnoo.databinding.RentalDeliveryHotspotsBinding
import product.clicklabs.jugnoo.retrofit.RestClient2
import product.clicklabs.jugnoo.utils.DialogPopup

/**
 * The places a host delivers a car to; the guest picks one, the server confirms the car can be
 * delivered there (get_nearest_delivery_location) and the place goes back to the car's details.
 */
class RentalDeliveryHotspots : Fragment() {

    private lateinit var binding: RentalDeliveryHotspotsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, product.clicklabs.jugnoo.white.R.layout.rental_delivery_hotspots, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vm = ViewModelProvider(this)[RentalDeliveryHotspotsVM::class.java]
        vm.initRepository(RestClient2.getApiService())
        val args = requireArguments()
        vm.vehicleId = args.getInt(ARG_VEHICLE)
        // The view model outlives a rebuilt view, so the rows are built only on first creation;
        // otherwise they would be added again.
        if (vm.deliveryLocations.isEmpty()) {
            val ids = args.getIntArray(ARG_IDS)!!
            val lats = args.getDoubleArray(ARG_LATS)!!
            val lngs = args.getDoubleArray(ARG_LNGS)!!
            val charges = args.getDoubleArray(ARG_CHARGES)!!
            // Every array is indexed by the address's position. This relies on of having built all
            // five arrays from the same list in the same order, so ids[i], lats[i], lngs[i] and
            // charges[i] belong to one place.
            args.getStringArrayList(ARG_ADDRESSES)!!.forEachIndexed { i, address ->
                vm.deliveryLocations.add(DeliveryLocation(ids[i], address, lats[i], lngs[i], charges[i]))
            }
            vm.hotspotAdapter.addItems(vm.deliveryLocations)
        }
        binding.setViewModel(vm)
        // Listeners are set as rows attach and cleared as they detach. The handler reads the row's
        // adapter position at tap time, so a recycled row picks the place it now shows.
        binding.hotspotList.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(row: View) = row.setOnClickListener {
                vm.selectedLocation = vm.hotspotAdapter.getItem(binding.hotspotList.getChildAdapterPosition(row))
                // Only rows with a live view holder can be reached. Every such row is deactivated
                // before the tapped one is marked, leaving a single highlighted row on screen.
                vm.hotspotAdapter.getItems().forEachIndexed { i, _ -> binding.hotspotList.findViewHolderForAdapterPosition(i)?.itemView?.isActivated = false }
                row.isActivated = true
            }

            override fun onChildViewDetachedFromWindow(row: View) = row.setOnClickListener(null)
        })
        binding.actionButton.setOnClickListener {
            // with no place picked (a car its host does not deliver lists none) the server is asked with no place
            val place = vm.selectedLocation
            // Missing coordinates of the picked place are sent as 0.0, and a missing address as an
            // empty string.
            vm.isVehicleDeliveryPossible(place?.let { UserLocations(it.latitude ?: 0.0, it.longitude ?: 0.0, it.address.orEmpty()) }) { answer, possible ->
                if (!possible) {
                    DialogPopup.showMessageDialog(requireActivity(), answer?.message ?: getString(product.clicklabs.jugnoo.white.R.string.alert_something_went_wrong), null)
                    return@isVehicleDeliveryPossible
                }
                // The server's id and address are preferred, with the picked place as fallback.
                // The address goes under ARG_ADDRESSES, which equals the public ADDRESS key that
                // readers of RESULT use.
                parentFragmentManager.setFragmentResult(RESULT, bundleOf(RESULT to (answer?.data?.deliveryLocationId ?: place?.deliveryLocationId),
                    ARG_ADDRESSES to (answer?.data?.address ?: place?.address)))
                parentFragmentManager.popBackStack()
            }
        }
        binding.executePendingBindings()
    }

    companion object {
        /**
         * Serves both as the fragment-result request key and as the key of the id inside that
         * result.
         */
        const val RESULT = "delivery_location_id"
        const val ADDRESS = "address"
        private const val ARG_VEHICLE = "vehicle_id"
        private const val ARG_IDS = "ids"
        private const val ARG_ADDRESSES = ADDRESS
        private const val ARG_LATS = "latitudes"
        private const val ARG_LNGS = "longitudes"
        private const val ARG_CHARGES = "charges"

        fun of(vehicleId: Int, places: List<DeliveryLocation>) = RentalDeliveryHotspots().apply {
            // Primitive arrays cannot hold nulls, so missing values are stored as 0 or 0.0; a
            // place without an id comes back with id 0.
            arguments = bundleOf(ARG_VEHICLE to vehicleId, ARG_IDS to places.map { it.deliveryLocationId ?: 0 }.toIntArray(),
                ARG_ADDRESSES to ArrayList(places.map { it.address.orEmpty() }),
                ARG_LATS to places.map { it.latitude ?: 0.0 }.toDoubleArray(), ARG_LNGS to places.map { it.longitude ?: 0.0 }.toDoubleArray(),
                ARG_CHARGES to places.map { it.baseDeliveryCharges ?: 0.0 }.toDoubleArray())
        }
    }
}
