/*
 * Lets a host set the window in which a vehicle can be rented, editing the first saved session
 * when there is one. It is a plain Fragment, so it inflates its own binding and creates both view
 * models itself, giving each the API service before any request. MyVehicleDetailsVM loads the
 * vehicle, and its sessions seed RentalCalendarVM's id and times. The pickers overwrite those
 * times, and Confirm sends them, going back on success and showing a dialog on failure.
 */
package product.clicklabs.jugnoo.carrental.views.rentalcalendar

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import product.clicklabs.jugnoo.carrental.views.myvehicledetails.MyVehicleDetailsVM
import product.clicklabs.jugnoo.databinding.RentalCalendarBinding
import product.clicklabs.jugnoo.retrofit.RestClient2
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.white.R
import java.util.Calendar

/** When a host's car is free to rent: from and until (picked on the calendar); Confirm saves the session (upsert_vehicle_sessions). */
class RentalCalendar : Fragment() {

    private lateinit var binding: RentalCalendarBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.rental_calendar, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vm = ViewModelProvider(this)[RentalCalendarVM::class.java]
        // initRepository must run before this view model sends anything.
        vm.initRepository(RestClient2.getApiService())
        // Both view models are scoped to this fragment, so they live as long as it does.
        val vehicle = ViewModelProvider(this)[MyVehicleDetailsVM::class.java]
        vehicle.initRepository(RestClient2.getApiService())
        // Set before fetchVehicleDetails, which sends it; a missing key reads as 0.
        vehicle.vehicleId = requireArguments().getInt(ARG_VEHICLE)
        vehicle.fetchVehicleDetails { message ->
            vm.vehicleDetails = vehicle.vehicleDetails.get()
            // the saved session is the one edited: its times are shown and sent again unless picked anew
            vm.vehicleDetails?.data?.sessions?.firstOrNull()?.let { session ->
                vm.sessionId = session.session_id
                vm.startTime = session.start_time
                vm.endTime = session.end_time
                binding.pickupDateTimeLayout.editText?.setText(session.start_time)
                binding.dropDateTimeLayout.editText?.setText(session.end_time)
            }
            // A failed load still runs the seeding above, which only sets times when a session is
            // present.
            if (message != null) DialogPopup.showMessageDialog(requireActivity(), message, null)
        }
        binding.setViewModel(vm)
        // Each field's pick sets only its own end of the window on the view model.
        binding.pickupDateTimeLayout.editText?.setOnClickListener { pick(it as EditText) { time -> vm.startTime = time } }
        binding.dropDateTimeLayout.editText?.setOnClickListener { pick(it as EditText) { time -> vm.endTime = time } }
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnConfirm.setOnClickListener {
            // success and answer come from RentalCalendarVM; a missing message falls back to the
            // generic error text.
            vm.upsertVehicleSessions { success, answer ->
                if (success) parentFragmentManager.popBackStack()
                else DialogPopup.showMessageDialog(requireActivity(), answer?.message ?: getString(R.string.alert_something_went_wrong), null)
            }
        }
        // Applies the view model binding now rather than on the next frame.
        binding.executePendingBindings()
    }

    /** A date, then a time; [chosen] gets them as yyyy-MM-dd HH:mm, also shown in [field]. */
    private fun pick(field: EditText, chosen: (String) -> Unit) {
        // The date picker opens on today's date.
        val now = Calendar.getInstance()
        // The picker counts months from 0, so the format adds 1 and pads every part: month index 2
        // at 9:05 gives -03- and 09:05. The time dialog opens at 10:00 in 24-hour mode.
        DatePickerDialog(requireContext(), { _, y, m, d ->
            TimePickerDialog(requireContext(), { _, hour, minute ->
                val time = String.format("%04d-%02d-%02d %02d:%02d", y, m + 1, d, hour, minute)
                field.setText(time)
                chosen(time)
            }, 10, 0, true).show()
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }

    companion object {
        private const val ARG_VEHICLE = "vehicle_id"
        fun of(vehicleId: Int) = RentalCalendar().apply { arguments = bundleOf(ARG_VEHICLE to vehicleId) }
    }
}
