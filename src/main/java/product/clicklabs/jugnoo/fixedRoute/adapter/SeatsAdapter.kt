/*
 * Draws a seat map from a list of BookedSeats and lets the user toggle seats, reporting each
 * change through SeatSelect. Each cell's icon and number color follow the seat's flags. A tap
 * flips isSelected on the objects in the list that was passed in, so the caller sees the same
 * state the adapter draws. Cells are given a fixed square size when seatSize is nonzero.
 */
package product.clicklabs.jugnoo.fixedRoute.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.fixedRoute.model.BookedSeats
import product.clicklabs.jugnoo.white.R

class SeatsAdapter(
    private val listSeats: ArrayList<BookedSeats>,
    private val seatSelect: SeatSelect,
    private val seatSize: Int,
    private val seatMargin: Int
) : RecyclerView.Adapter<SeatsAdapter.ViewHolder>() {

    private val spanCount = 1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when {
            // A seatNumber of 0 marks an empty cell; INVISIBLE rather than GONE keeps its space so
            // the grid stays aligned.
            listSeats[position].seatNumber == 0 -> {
                holder.seatImage.visibility = View.INVISIBLE
                holder.seatCountText.visibility = View.INVISIBLE
            }

            else -> {
                holder.seatImage.visibility = View.VISIBLE
                holder.seatCountText.visibility = View.VISIBLE
            }
        }
        // The hint color is set on every bind because a recycled holder may still carry the white
        // color of a selected seat.
        holder.seatCountText.text = listSeats[position].seatNumber.toString()
        holder.seatCountText.setTextColor(
            ContextCompat.getColor(
                holder.seatCountText.context,
                R.color.text_color_hint_anywhere
            )
        )


        // Flags are checked in the order booked, selected, preselected, available, so a booked
        // seat shows as booked even if it is also marked selected.
        if (listSeats[position].isBooked) {
            holder.seatImage.setImageResource(R.drawable.ic_booked_seat_shuttle)
        } else if (listSeats[position].isSelected) {
            holder.seatImage.setImageResource(R.drawable.ic_selected_seat_shuttle)
            holder.seatCountText.setTextColor(
                ContextCompat.getColor(
                    holder.seatCountText.context,
                    R.color.white
                )
            )
        } else if (listSeats[position].isPreSelected) {
            holder.seatImage.setImageResource(R.drawable.ic_preselected_seat_shuttle)
            holder.seatCountText.setTextColor(
                ContextCompat.getColor(
                    holder.seatCountText.context,
                    R.color.white
                )
            )
        } else {
            holder.seatImage.setImageResource(R.drawable.ic_available_seat_shuttle)
        }

        holder.seatImage.setOnClickListener {
            // Empty cells and booked seats ignore taps. After a toggle the whole list is redrawn
            // so icons and colors follow the new flag.
            if (listSeats[position].seatNumber != 0 && !listSeats[position].isBooked) {
                listSeats[position].isSelected = !listSeats[position].isSelected
                if (listSeats[position].isSelected) {
                    seatSelect.onSeatSelected(listSeats[position])
                } else {
                    seatSelect.onSeatDeselected(listSeats[position])
                }
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_view_seat, parent, false)
        // With seatSize 0 the layout's own size is kept; otherwise each cell becomes a square of
        // seatSize minus the margin on both sides, so 60 and 5 give 50 by 50.
        if (seatSize != 0) {
            val lp =
                inflatedView.layoutParams as ViewGroup.MarginLayoutParams
            lp.width = seatSize - seatMargin * 2
            lp.height = seatSize - seatMargin * 2
            inflatedView.layoutParams = lp
        }
        return ViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return listSeats.size
    }

    interface SeatSelect {
        fun onSeatSelected(seat: BookedSeats)
        fun onSeatDeselected(seat: BookedSeats)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val seatLayout: ConstraintLayout =
            itemView.findViewById(R.id.clSeats) as ConstraintLayout
        val seatImage: AppCompatImageView = itemView.findViewById(R.id.ivSeat) as AppCompatImageView
        val seatCountText: AppCompatTextView =
            itemView.findViewById(R.id.tvseatCount) as AppCompatTextView

    }
}
