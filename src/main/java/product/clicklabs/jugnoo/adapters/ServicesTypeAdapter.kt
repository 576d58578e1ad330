/*
 * Lists service types as tappable tiles, choosing between two item layouts and drawing each tile's
 * state from the ServiceType's own selected flag. The list comes from outside through
 * setServiceTypes, and a tap only reports its adapter position to ServiceSelectInterface. This
 * adapter never changes selected, so marking the chosen service and pushing the list again is left
 * to the caller. Both holders load a remote image with Picasso when one is given, and otherwise
 * show a local icon that getServiceIcon picks from the service's type flags.
 */
package product.clicklabs.jugnoo.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mimevo.utils.styleSelected
import com.mimevo.utils.styleUnselected
import com.squareup.picasso.Picasso
import java.util.ArrayList
import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.retrofit.model.ServiceType
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class ServicesTypeAdapter(private val mContext: Context, private val callback: ServiceSelectInterface) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view type ids link getItemViewType to onCreateViewHolder. Compact builds
     * list_item_services_2 with ViewHolderService2, and default builds list_item_services with
     * ViewHolderService.
     */
    private val defaultViewType = 0
    private val compactViewType = 1

    private var serviceType: ArrayList<ServiceType>? = null

    // Exactly four services use the alternative item layout
    override fun getItemViewType(position: Int): Int {
        // Only the list size is checked, never the position, so every row gets the same type.
        // Going from 4 items to 5 switches all rows back to the default layout.
        return if (itemCount == 4) compactViewType else defaultViewType
    }

    /**
     * A null list is accepted and makes getItemCount return 0. The reference is stored as given,
     * so later changes to that list show only after another notify.
     */
    fun setServiceTypes(serviceTypes: ArrayList<ServiceType>?) {
        this.serviceType = serviceTypes
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == compactViewType) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_services_2, parent, false)
            // Both layouts get the same 4dp margin on every side, converted to pixels by
            // Utils.dpToPx. The cast expects the inflated view's params to be MarginLayoutParams.
            val margin = Utils.dpToPx(view.context, 4F)
            val mLayoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            mLayoutParams.marginStart = margin
            mLayoutParams.marginEnd = margin
            mLayoutParams.topMargin = margin
            mLayoutParams.bottomMargin = margin
            view.layoutParams = mLayoutParams
            ViewHolderService2(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_services, parent, false)
            val margin = Utils.dpToPx(view.context, 4F)
            val mLayoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            mLayoutParams.marginStart = margin
            mLayoutParams.marginEnd = margin
            mLayoutParams.topMargin = margin
            mLayoutParams.bottomMargin = margin
            view.layoutParams = mLayoutParams
            ViewHolderService(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class, fixed by its view type, decides which bind runs. Both binds read the
        // same list entry.
        when (holder) {
            is ViewHolderService2 -> holder.bind(serviceType!![position])
            is ViewHolderService -> holder.bind(serviceType!![position])
        }
    }

    override fun getItemCount(): Int {
        return serviceType?.size ?: 0
    }

    /**
     * The flags are checked in this order, so a service with several flags set gets the first
     * match. For example, a service that is both rental and airport shows the rental icon.
     * Marketplace and delivery-customer share one icon, and a service with none of these flags
     * gets the on-demand default.
     */
    fun getServiceIcon(vehicleService: ServiceType): Int {
        return when {
            vehicleService.isRental -> R.drawable.ic_service_type_rental
            vehicleService.isOutstation -> R.drawable.ic_service_type_outstation
            vehicleService.isAirport -> R.drawable.ic_service_type_airport
            vehicleService.isCourier -> R.drawable.ic_courier_box
            vehicleService.isMarketplace ||
                    vehicleService.isDeliveryCustomer -> R.drawable.ic_service_type_market_place
            vehicleService.isCarRental -> R.drawable.ic_service_type_p2p_rental
            vehicleService.isShuttle -> R.drawable.ic_service_type_shuttle
            else -> R.drawable.service_type_ondemand_default_drawable
        }
    }

    inner class ViewHolderService2(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The bold typeface and click listener are set once per holder. The listener reads
         * absoluteAdapterPosition at click time, so it reports the row's current position even
         * after the holder is reused.
         */
        init {
            itemView.findViewById<TextView>(id.tvServiceTypeName)
                .setTypeface(Fonts.defaultTypeface(mContext), Typeface.BOLD)
            itemView.findViewById<ConstraintLayout>(id.clRoot).setOnClickListener {
                val position = absoluteAdapterPosition
                callback.onServiceSelected(position)
            }
        }

        fun bind(vehicleService: ServiceType) {
            itemView.findViewById<TextView>(id.tvServiceTypeName).text = vehicleService.name
            // When there is an image value, the type icon serves as the placeholder while Picasso
            // loads the image into the view. When images is null or empty, the icon is set
            // directly.
            if (!vehicleService.images.isNullOrEmpty()) {
                Picasso.with(itemView.context)
                    .load(vehicleService.images)
                    .placeholder(getServiceIcon(vehicleService))
                    .into(itemView.findViewById<AppCompatImageView>(id.ivServiceTypeImage))
            } else {
                itemView.findViewById<AppCompatImageView>(id.ivServiceTypeImage)
                    .setImageResource(getServiceIcon(vehicleService))
            }
            // The text color is reset to text_color on every bind, before the selected or
            // unselected styling is applied.
            itemView.findViewById<TextView>(id.tvServiceTypeName).setTextColor(
                ContextCompat.getColor(
                    itemView.findViewById<TextView>(id.tvServiceTypeName).context,
                    R.color.text_color
                )
            )
            if (vehicleService.selected) {
                styleSelected(itemView.findViewById<TextView>(id.tvServiceTypeName))
                // In this layout the selected background goes on the separate vBgService view, not
                // on the clickable root.
                itemView.findViewById<View>(id.vBgService).setBackgroundResource(R.drawable.background_theme_gradient_11dp)
            } else {
                styleUnselected(itemView.findViewById<TextView>(id.tvServiceTypeName))
                itemView.findViewById<View>(id.vBgService).setBackgroundResource(R.drawable.background_white_rounded_bordered_11dp_radius)
            }
        }
    }

    inner class ViewHolderService(view: View) : RecyclerView.ViewHolder(view) {

        init {
            itemView.findViewById<TextView>(id.tvServiceTypeName)
                .setTypeface(Fonts.defaultTypeface(mContext), Typeface.BOLD)
            itemView.findViewById<ConstraintLayout>(id.clRoot).setOnClickListener {
                val position = absoluteAdapterPosition
                callback.onServiceSelected(position)
            }
        }

        fun bind(vehicleService: ServiceType) {
            itemView.findViewById<TextView>(id.tvServiceTypeName).text = vehicleService.name
            if (!vehicleService.images.isNullOrEmpty()) {
                Picasso.with(itemView.context)
                    .load(vehicleService.images)
                    .placeholder(getServiceIcon(vehicleService))
                    .into(itemView.findViewById<AppCompatImageView>(id.ivServiceTypeImage))
            } else {
                itemView.findViewById<AppCompatImageView>(id.ivServiceTypeImage)
                    .setImageResource(getServiceIcon(vehicleService))
            }
            // A selected tile gets white text on the gradient root background. An unselected tile
            // gets text_color on a white bordered background. Both branches set both values, so a
            // recycled tile never keeps another item's state.
            if (vehicleService.selected) {
                itemView.findViewById<TextView>(id.tvServiceTypeName).setTextColor(
                    ContextCompat.getColor(
                        itemView.findViewById<TextView>(id.tvServiceTypeName).context,
                        R.color.white
                    )
                )
                itemView.findViewById<ConstraintLayout>(id.clRoot).setBackgroundResource(
                    R.drawable.background_theme_gradient_11dp
                )
            } else {
                itemView.findViewById<TextView>(id.tvServiceTypeName).setTextColor(
                    ContextCompat.getColor(
                        itemView.findViewById<TextView>(id.tvServiceTypeName).context,
                        R.color.text_color
                    )
                )
                itemView.findViewById<ConstraintLayout>(id.clRoot).setBackgroundResource(
                    R.drawable.background_white_rounded_bordered_11dp_radius
                )
            }
        }
    }

    /**
     * Only the tapped position is passed, and it indexes the list last given to setServiceTypes.
     */
    interface ServiceSelectInterface {
        fun onServiceSelected(position: Int)
    }

}
