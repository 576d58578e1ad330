/*
 * Lets the user pick a vehicle and pickup time for a later ride, with all state kept by the
 * HomeActivity host. The vehicle list is a copy of the trip-mode regions, and a tap selects that
 * region on the host. The time, Done and Cancel controls call back into the host. updatePickupTime
 * reads the host's scheduledDate, so it can be called again after that date changes.
 */
package product.clicklabs.jugnoo.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.home.HomeActivity
import product.clicklabs.jugnoo.home.adapters.ScheduleRideVehicleListAdapter
import product.clicklabs.jugnoo.home.models.Region
import product.clicklabs.jugnoo.retrofit.model.Package
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.white.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Schedules a ride for later on the home screen: the vehicles of the selected service to
 * pick from, the pickup time, and Done, which hands the choice back to the home screen.
 */
class ScheduleRideFragment : Fragment() {

    companion object {
        private const val KEY_SHOW_POPUP = "show_popup"

        /** Minutes a scheduled pickup must lie ahead of now (server setting, default 30). */
        @JvmStatic
        fun getScheduleBufferMinutes(): Int {
            // Read from shared preferences on each call, so a newly saved value applies at once;
            // it is 30 when nothing was stored.
            return Prefs.with(MyApplication.getInstance()).getInt("schedule_current_time_diff", 30)
        }

        @JvmStatic
        fun newInstance(showPopup: Boolean): ScheduleRideFragment {
            return ScheduleRideFragment().apply {
                arguments = Bundle().apply { putBoolean(KEY_SHOW_POPUP, showPopup) }
            }
        }
    }

    private var selectedPackage: Package? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_schedule_ride, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside HomeActivity the view is left without a list or listeners.
        val home = activity as? HomeActivity ?: return
        // A copy of the regions, so later changes to the shared list do not reach the adapter.
        val vehicles = ArrayList<Region>(Data.autoData.regionsForTripMode)
        val list = view.findViewById<RecyclerView>(R.id.rvScheduleVehicles)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = ScheduleRideVehicleListAdapter(home, vehicles, object : ScheduleRideVehicleListAdapter.OnSelectedCallback {
            override fun onRegionSelected(region: Region) {
                // The host records the choice, then the whole list is redrawn so every row can
                // reflect it.
                home.selectRegion(region, false, false)
                list.adapter?.notifyDataSetChanged()
            }

            override fun getSelectedPackage(): Package? = selectedPackage
        })
        view.findViewById<TextView>(R.id.tvSchedulePickupTime).setOnClickListener { home.onScheduleTimeClicked() }
        view.findViewById<View>(R.id.tvScheduleDone).setOnClickListener { home.onDoneSchedule() }
        view.findViewById<View>(R.id.tvScheduleCancel).setOnClickListener { home.onCancelSchedule() }
        updatePickupTime()
    }

    /** Shows the chosen pickup time (or the prompt to choose one). */
    fun updatePickupTime() {
        // Does nothing before the view exists or when the host is not HomeActivity.
        val view = view ?: return
        val home = activity as? HomeActivity ?: return
        val date = home.scheduledDate
        // The English locale keeps month names and AM/PM in English whatever the device language;
        // hh is the 12-hour clock.
        view.findViewById<TextView>(R.id.tvSchedulePickupTime).text = if (date == null) getString(R.string.schedule_ride_tv_choose_time)
            else SimpleDateFormat("dd MMM, hh:mm a", Locale.ENGLISH).format(date)
    }
}
