/*
 * Shows each Region as a selectable vehicle card for scheduling a ride, with its name, icon and
 * three fare lines. The check icon and fare lines are shown only on the row whose region id
 * matches the HomeActivity's selectedRegionId. A tap writes the row's region id and ride type into
 * the activity, calls setSelectedRegion and the callback, then rebinds every row so the highlight
 * moves. Rental and outstation rows that have packages take their fares from a package chosen
 * through the callback. All other rows use the region's own fare structure.
 */
package product.clicklabs.jugnoo.home.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import java.util.ArrayList

import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.home.HomeActivity
import product.clicklabs.jugnoo.home.models.Region
import product.clicklabs.jugnoo.retrofit.model.Package
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class ScheduleRideVehicleListAdapter constructor(val activity: HomeActivity,
                                                 val vehicles: ArrayList<Region>,
                                                 val callback: OnSelectedCallback)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    
    /**
     * The host learns of a selection through onRegionSelected and supplies the package that rental
     * and outstation rows price against; a null package makes each such row show its first
     * package.
     */
    interface OnSelectedCallback {
        fun onRegionSelected(region: Region)
        fun getSelectedPackage(): Package?
    }
    
    
    /**
     * Every row uses one layout and one holder type, so viewType is ignored here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(activity).inflate(R.layout.list_item_schedule_ride_vehicles, parent, false)
        return ViewHolderVehicle(itemView)
    }
    
    
    override fun getItemCount(): Int {
        return vehicles.size
    }
    
    /**
     * Only ViewHolderVehicle is ever created, so this single branch binds every row.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is ViewHolderVehicle -> viewHolder.bind(position)
        }
    }
    
    
    inner class ViewHolderVehicle constructor(view: View) : RecyclerView.ViewHolder(view) {
        
        /**
         * Fonts are set once per inflated view rather than on each bind, since recycled holders
         * keep them.
         */
        init {
            view.findViewById<TextView>(R.id.tvVehicleName).setTypeface(Fonts.primaryTypeface(activity), Typeface.BOLD)
            view.findViewById<TextView>(R.id.tvBaseFare).typeface = Fonts.secondaryTypeface(activity)
            view.findViewById<TextView>(R.id.tvFarePerMinute).typeface = Fonts.secondaryTypeface(activity)
            view.findViewById<TextView>(R.id.tvFarePerMile).typeface = Fonts.secondaryTypeface(activity)
        }
        
        /**
         * The row index comes from the tag that bind puts on clRoot. Activity state is written
         * before the callback runs, so the callback already sees the new selection. The !! calls
         * throw if the region has no id or ride type.
         */
        private fun onItemClick(adapter: ScheduleRideVehicleListAdapter, view: View) {
            
            val rideType: Region = adapter.vehicles[view.tag as Int]
            
            adapter.activity.selectedRegionId = rideType.getRegionId()!!
            adapter.activity.selectedRideType = rideType.getRideType()!!
            adapter.activity.setSelectedRegion(rideType)
            
            adapter.callback.onRegionSelected(rideType)
            
            // Rebinding all rows hides the fare lines of the previously selected row and shows
            // them on the new one.
            adapter.notifyDataSetChanged()
        }
        
        fun bind(position: Int) {
            
            val vehiclesSize = vehicles.size
            for (i in 0 until vehiclesSize) {
                val regionSelected = activity.selectedRegionId
                val regionId = vehicles[position].getRegionId()
                // A null region id never counts as selected: with selectedRegionId 3, a row with
                // id 3 shows the check and fares, while id 5 or null hides them.
                if (regionId == null || regionSelected != regionId) {
                    itemView.findViewById<ImageView>(id.ivSelected)?.visibility = View.GONE
                    itemView.findViewById<TextView>(id.tvBaseFare)?.visibility = View.GONE
                    itemView.findViewById<TextView>(id.tvFarePerMinute)?.visibility = View.GONE
                    itemView.findViewById<TextView>(id.tvFarePerMile)?.visibility = View.GONE
                } else {
                    itemView.findViewById<ImageView>(id.ivSelected)?.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(id.tvBaseFare)?.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(id.tvFarePerMinute)?.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(id.tvFarePerMile)?.visibility = View.VISIBLE
                }
            }
            
            itemView.findViewById<TextView>(id.tvVehicleName)?.text = vehicles[position].getRegionName()
            
            val rideType = vehicles[position].getRideType()
            // Only RENTAL or OUTSTATION ride types count here; a null ride type falls through to
            // the regular fare branch.
            var isSubscription =
                (rideType != null
                        && rideType == ServiceTypeValue.RENTAL.getType())
            if (!isSubscription) {
                isSubscription = (rideType != null
                        &&
                        rideType == ServiceTypeValue.OUTSTATION.getType())
            }
            
            
            val packages: ArrayList<Package?>? = vehicles[position].getPackages()
            // A null or empty package list sends even rental and outstation rows to the
            // fare-structure branch.
            if (isSubscription && packages != null && packages.size > 0) {
                
                // Fall back to the first package when the selected one is not offered by this vehicle
                var acPackage: Package? = callback.getSelectedPackage()
                if (acPackage == null) {
                    acPackage = packages[0]
                } else {
                    var found = false
                    // Packages are matched by id: if the selected id is 7, packages with ids 4 and
                    // 7 keep package 7, while ids 4 and 9 fall back to package 4.
                    for (_package in packages) {
                        if (acPackage!!.getPackageId() == _package!!.getPackageId()) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        acPackage = packages[0]
                    }
                }
                
                // Package rates use the global autoData currency and distance unit, not the
                // region's fare structure; the !! calls throw if the package fare, per-minute or
                // per-km value is null.
                itemView.findViewById<TextView>(id.tvBaseFare)?.text =
                    activity.getString(R.string.schedule_ride_screen_tv_package_rate_format,
                        " " + Utils.formatCurrencyAmount(Data.autoData.getCurrency(), acPackage!!.getPackageFare()!!, false)
                    )
                
                itemView.findViewById<TextView>(id.tvFarePerMinute)?.text =
                    activity.getString(R.string.schedule_ride_screen_tv_additional_per_min)+
                        ": "+Utils.formatCurrencyAmount(Data.autoData.getCurrency(), acPackage.getFarePerMin()!!, false)
                
                itemView.findViewById<TextView>(id.tvFarePerMile)?.text =
                    activity.getString(R.string.schedule_ride_screen_tv_additional_per_km_fare,
                        Utils.getDistanceUnitLabel(Data.autoData.getDistanceUnit())
                    ) +
                        ": "+Utils.formatCurrencyAmount(Data.autoData.getCurrency(), acPackage.getFarePerKm()!!, false)
            } else {
                // Regular rows take the currency, base fare text, per-minute rate and distance
                // unit from this region's own fare structure.
                itemView.findViewById<TextView>(id.tvBaseFare)?.text =
                    activity.getString(R.string.schedule_ride_screen_tv_base_fare_format,
                        " " + Utils.formatCurrencyText(vehicles[position].getFareStructure().getCurrency(),
                            vehicles[position].getFareStructure().getFareText(activity)))
                
                itemView.findViewById<TextView>(id.tvFarePerMinute)?.text =
                    activity.getString(R.string.schedule_ride_screen_tv_per_min)+ ": "+
                        Utils.formatCurrencyAmount(vehicles[position].getFareStructure().getCurrency(), vehicles[position].getFareStructure().farePerMin, false)
                
                
                itemView.findViewById<TextView>(id.tvFarePerMile)?.text =
                    activity.getString(R.string.per_format,
                        Utils.getDistanceUnitLabel(vehicles[position].getFareStructure().getDistanceUnit())
                    ) + ": "+
                        Utils.formatCurrencyAmount(vehicles[position].getFareStructure().getCurrency(),
                            vehicles[position].getFareStructure().farePerDistance, false)
            }
            
            val imageView = itemView.findViewById<ImageView?>(id.ivVehicleImage)
            // The icon loads asynchronously into the recycled ImageView; a new load into the same
            // view replaces any earlier pending request.
            Picasso.with(activity).load(vehicles[position].getVehicleIcon().getImageUrl()).into(imageView)
            
            // The tag is reset on every bind because the holder may now show another position; the
            // click handler reads it only at tap time.
            itemView.findViewById<ConstraintLayout>(id.clRoot).tag = position
            itemView.findViewById<ConstraintLayout>(id.clRoot).setOnClickListener { v -> onItemClick(this@ScheduleRideVehicleListAdapter, v) }
        }
        
        
    }
    
    
}
