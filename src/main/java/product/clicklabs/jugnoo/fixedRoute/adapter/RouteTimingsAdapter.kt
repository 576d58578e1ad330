/*
 * Shows a route's time slots as rows, each with a start–end time range, a seat availability note
 * and a tick on the chosen slot. The host supplies data through Callback: the selected date used
 * to convert each slot's UTC time, the currently selected slot, and the tap handler. Rows read
 * routeData and selectedIndex from the adapter, so setData swaps all three together and then
 * redraws every row.
 */
package product.clicklabs.jugnoo.fixedRoute.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.fixedRoute.model.RouteData
import product.clicklabs.jugnoo.fixedRoute.model.Slots
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.white.R

class RouteTimingsAdapter(
    private var slots: List<Slots>?,
    private var routeData: RouteData,
    private var selectedIndex: Int,
    private val callback: Callback
) : RecyclerView.Adapter<RouteTimingsAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            val vSlotBgClick: View = itemView.findViewById(id.vSlotBgClick)
            vSlotBgClick.setOnClickListener {
                slots?.let {
                    // bindingAdapterPosition is NO_POSITION (-1) while a row is being removed or
                    // rebound, so the range check drops such taps instead of indexing out of
                    // bounds.
                    if (bindingAdapterPosition in it.indices) {
                        // The old selectedIndex is passed alongside the tapped position so the
                        // host can compare old and new selection; the adapter does not update
                        // selectedIndex itself.
                        callback.onSlotSelected(
                            bindingAdapterPosition,
                            selectedIndex,
                            it[bindingAdapterPosition],
                            routeData
                        )
                    }
                }
            }
            // Bold is applied once per holder, reusing the view's current typeface so its font
            // family is kept.
            itemView.findViewById<AppCompatTextView>(id.tvSlotTime)
                .setTypeface(itemView.findViewById<AppCompatTextView>(id.tvSlotTime).typeface, Typeface.BOLD)
        }

        fun bind(position: Int, slots: Slots) {
            itemView.findViewById<AppCompatTextView>(id.tvSlotTime).text = formatTimeRange(slots.time, routeData.slotInterval)
            val tvSlotAvailabilityInfo: AppCompatTextView = itemView.findViewById(id.tvSlotAvailabilityInfo)

            tvSlotAvailabilityInfo.text = slots.availableSeatsStatus
            tvSlotAvailabilityInfo.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color_blue))

            tvSlotAvailabilityInfo.visibility = if (tvSlotAvailabilityInfo.text.isNotEmpty()) View.VISIBLE else View.GONE
            // The trailing spacer is hidden on the last row only.
            itemView.findViewById<View>(id.vSpaceEnd).visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
            val selectedSlot = callback.findSelectedSlot(routeData)
            // The selected slot is remapped by journeyId to this route's own slot; when
            // routeData.slots is null or empty the inner block yields null and the elvis keeps the
            // callback's slot as is.
            val slotPair = selectedSlot?.let {
                val selectedStop = routeData.slots?.firstOrNull { match ->
                    match.journeyId == it.journeyId
                }
                // fall back to the route's first slot when the selected one is not part of this route
                if (selectedStop == null && routeData.slots?.isNotEmpty() == true) {
                    routeData.slots?.get(0)
                } else {
                    selectedStop
                }
            } ?: selectedSlot

            // The tick shows on a row only when its journeyId matches the resolved slot's, so no
            // row is ticked when nothing is selected.
            itemView.findViewById<ImageView>(id.ivSlotTick)
                .visibility = if (slotPair != null && slotPair.journeyId == slots.journeyId) View.VISIBLE else View.GONE
        }
    }

    /**
     * Builds "start - end": the first token of the selected date plus the slot time and ":00" is
     * converted from UTC to local, hour and minute are taken from the time part, and the end adds
     * the duration, or 30 minutes when null. A local result ending in "14:30:00" with a null
     * interval gives start "14:30" and end addMinutes("14:30", 30), both passed through
     * formatTime. Any exception, such as a result with no space, returns the raw time, which may
     * be null.
     */
    fun formatTimeRange(time: String?, duration: Int?): String? {
        try {
            val fullDateLocal =
                DateOperations.utcToLocal("${callback.getSelectedDate().split(" ")[0]} $time:00")
            val time = fullDateLocal.split(" ")[1].split(":")
            val formattedTime = "${time[0]}:${time[1]}"
            val newTime = fullDateLocal.let { DateOperations.addMinutes(formattedTime, duration ?: 30) }
            return "${formattedTime.let { DateOperations.formatTime(it, true) }} - ${DateOperations.formatTime(newTime, true)}"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return time
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_route_timings, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        slots?.takeIf { position < it.size }?.let { holder.bind(position, it[position]) }
    }

    override fun getItemCount(): Int {
        return slots?.size ?: 0
    }

    fun setData(slots: List<Slots>?, routeData: RouteData, selectedIndex: Int) {
        this.slots = slots
        this.selectedIndex = selectedIndex
        this.routeData = routeData
        notifyDataSetChanged()
    }

    interface Callback {
        fun onSlotSelected(bindingAdapterPosition: Int, selectedIndex: Int, slot: Slots, routeData: RouteData)
        fun findSelectedSlot(routeData: RouteData): Slots?
        fun getSelectedDate(): String
    }
}
