/*
 * Lists the stops of a shuttle journey with a reminder checkbox per stop. The first stop gets a
 * black marker and no checkbox; later stops get a theme-tinted marker and a checkbox preset from
 * stopArrivalReminderActive. Binding a stop whose reminder is active also adds its id to
 * ShuttleNotificationHandlingFragment.selectedStopIds, so that shared collection fills as rows are
 * bound, while taps go to the notificationHandling callback. setStops replaces the stops and
 * indices and redraws all rows.
 */
package product.clicklabs.jugnoo.fixedRoute.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import product.clicklabs.jugnoo.fixedRoute.model.StopDetails
import product.clicklabs.jugnoo.fragments.ShuttleNotificationHandlingFragment
import product.clicklabs.jugnoo.white.R

class ShuttleNotificationHandlingAdapter(
    private val context: Context,
    private var stops: List<StopDetails>?,
    private var fromIndex: Int,
    private var toIndex: Int,
    private val notificationHandlingCallback: notificationHandling
) : RecyclerView.Adapter<ShuttleNotificationHandlingAdapter.ViewHolder>() {

    inner class ViewHolder @SuppressLint("ResourceType") constructor(
        context: Context,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val addressText: AppCompatTextView
        val checkBox: MaterialCheckBox
        val circleImage: AppCompatImageView

        init {
            addressText = itemView.findViewById(R.id.tvAddressShort)
            checkBox = itemView.findViewById(R.id.notificationCheckbox)
            circleImage = itemView.findViewById(R.id.ivCircle)

        }
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.addressText.text = stops!![position].stopName
        if (position == 0){
            holder.checkBox.visibility = View.GONE
            // MULTIPLY tints the circle icon by the chosen color while keeping its shape and
            // transparency.
            holder.circleImage.setColorFilter(context.resources.getColor(R.color.black), PorterDuff.Mode.MULTIPLY)
        }
        else{
            holder.checkBox.visibility = View.VISIBLE
            holder.circleImage.setColorFilter(context.resources.getColor(R.color.theme_color), PorterDuff.Mode.MULTIPLY)
        }
        //checkbox pe hai ki nhi check karna hai
        if(stops!![position].stopArrivalReminderActive != null && stops!![position].stopArrivalReminderActive == 1){
            holder.checkBox.isChecked = true
            ShuttleNotificationHandlingFragment.selectedStopIds.add(stops!![position].stopId!!)
        } else {
            holder.checkBox.isChecked = false
        }
        holder.checkBox.setOnClickListener{
            val stopId : Int = stops!![position].stopId!!
            // The click listener runs after the checkbox has toggled, so isChecked already holds
            // the new state: checked reports selection and unchecked reports deselection.
            if(holder.checkBox.isChecked){
                notificationHandlingCallback.onStopSelected(stopId)
            }else{
                notificationHandlingCallback.onStopDeselected(stopId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_notification_handling, parent, false)
        return ViewHolder(context, view)
    }

    interface notificationHandling {
        fun onStopSelected(stopId: Int)
        fun onStopDeselected(stopId: Int)
    }

    fun setStops(stops: List<StopDetails>?, fromIndex: Int, toIndex: Int) {
        this.stops = stops
        this.fromIndex = fromIndex
        this.toIndex = toIndex
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return stops?.size ?: 0
    }
}
