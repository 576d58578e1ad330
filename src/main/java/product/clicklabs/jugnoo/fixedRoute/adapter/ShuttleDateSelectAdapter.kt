/*
 * Lists selectable dates as a row of chips, marking the one equal to selectedDate with the theme
 * background, a tick and white text. Taps are handed to Callback.onDateSelected and the adapter
 * does not change its own selection. The host shows a new choice by calling setDates, which
 * replaces both the list and the selection and redraws every row.
 */
package product.clicklabs.jugnoo.fixedRoute.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.util.Date
import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.white.R

class ShuttleDateSelectAdapter(
    private var dates: List<Date>?,
    private var selectedDate: Date?,
    private val dateFormat: DateFormat,
    private val callback: Callback
) : RecyclerView.Adapter<ShuttleDateSelectAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // The position is range-checked, so a click with no position or after the list
                // shrinks does nothing.
                dates?.getOrNull(bindingAdapterPosition)?.let {
                    callback.onDateSelected(it)
                }
            }
        }

        fun bind(position: Int, date: Date, selectedDate: Date?) {
            itemView.findViewById<View>(id.vSpaceEnd).visibility =
                if (position == itemCount - 1) View.GONE else View.VISIBLE
            itemView.findViewById<AppCompatTextView>(id.tvDate).text = dateFormat.format(date)
            // compareTo returns 0 only for the same instant to the millisecond, so a selected date
            // with a different time of day than the list entry is not marked.
            if (selectedDate?.compareTo(date) == 0) {
                itemView.findViewById<View>(id.vDateBg)
                    .setBackgroundResource(R.drawable.bg_theme_color_selector)
                itemView.findViewById<ImageView>(id.ivDateTick).visibility = View.VISIBLE
                itemView.findViewById<AppCompatTextView>(id.tvDate)
                    .setTextColor(ContextCompat.getColor(itemView.findViewById<AppCompatTextView>(id.tvDate).context, R.color.white))
            } else {
                // Both branches set background, tick and text color so a recycled row never keeps
                // another row's selected look.
                itemView.findViewById<View>(id.vDateBg)
                    .setBackgroundResource(R.drawable.background_white_light_border)
                itemView.findViewById<ImageView>(id.ivDateTick).visibility = View.GONE
                itemView.findViewById<AppCompatTextView>(id.tvDate)
                    .setTextColor(ContextCompat.getColor(itemView.findViewById<AppCompatTextView>(id.tvDate).context, R.color.text_color))
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions beyond the current list size are skipped instead of throwing.
        dates?.takeIf { position < it.size }?.let {
            holder.bind(position, it[position], selectedDate)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_shuttle_date, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dates?.size ?: 0
    }

    fun setDates(dates: List<Date>?, selectedDate: Date?) {
        this.dates = dates
        this.selectedDate = selectedDate
        notifyDataSetChanged()
    }

    interface Callback {
        fun onDateSelected(date: Date)
    }
}
