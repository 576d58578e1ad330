/*
 * Shows each vehicle service as a checkbox row. Whether a box is ticked always comes from the
 * interface, which owns the selection. Each tick or untick is reported back to it as a select or a
 * deselect. A null service list yields no rows.
 */
package product.clicklabs.jugnoo.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.retrofit.model.VehicleServices
import product.clicklabs.jugnoo.white.R

/** The extras of a vehicle as a checklist; ticking one selects it through the interface. */
class VehicleServicesAdapter(
    private val context: Context,
    private val services: ArrayList<VehicleServices>?,
    private val selectInterface: ServiceSelectInterface
) : RecyclerView.Adapter<VehicleServicesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_vehicle_service, parent, false))

    /**
     * A null list gives 0 rows, so onBindViewHolder's !! is never reached with a null list.
     */
    override fun getItemCount() = services?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val service = services!![position]
        // The old listener is removed before isChecked is set. Otherwise restoring a recycled
        // row's state would fire the previous service's listener and report a change the user
        // never made.
        holder.cbService.setOnCheckedChangeListener(null)
        holder.cbService.text = service.name
        holder.cbService.isChecked = selectInterface.isServiceSelected(service)
        // The new listener captures this row's service, so a tap reports the service now shown.
        holder.cbService.setOnCheckedChangeListener { _, checked ->
            if (checked) selectInterface.onServiceSelected(service) else selectInterface.onServiceDeselected(service)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cbService: CheckBox = view.findViewById(R.id.cbVehicleService)
    }

    interface ServiceSelectInterface {
        fun isServiceSelected(vehicleService: VehicleServices): Boolean
        fun onServiceDeselected(vehicleService: VehicleServices)
        fun onServiceSelected(vehicleService: VehicleServices)
        fun getCurrency(): String
    }
}
