/*
 * Shows popular destinations as cards with an image, a name and a selection mark, and reports card
 * taps to PopularDestinationSelectInterface by position. Selection is not kept by the adapter:
 * each card reads isSelected from its PopularDestination. After changing the flags, the caller
 * must reassign popularDestination or notify for the cards to redraw.
 */
package product.clicklabs.jugnoo.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.list_item_popular_destinations.view.*
import product.clicklabs.jugnoo.retrofit.model.PopularDestination
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class PopularDestinationsAdapter(private val mContext: Context, popularDestinations : ArrayList<PopularDestination>?,
                                 private val callback: PopularDestinationSelectInterface
) : RecyclerView.Adapter<PopularDestinationsAdapter.ViewHolderService>() {

    /**
     * Starts as the constructor list without a notify, because no rows exist yet. Later
     * assignments redraw all cards.
     */
    var popularDestination: ArrayList<PopularDestination>? = popularDestinations
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PopularDestinationsAdapter.ViewHolderService {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_popular_destinations, parent, false)
        return ViewHolderService(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolderService, position: Int) {
        // The list is non-null whenever RecyclerView binds, since getItemCount returns 0 for null.
        holder.bind(position, popularDestination!![position])
    }

    override fun getItemCount(): Int {
        return if (popularDestination == null) 0 else popularDestination!!.size
    }

    inner class ViewHolderService(view: View) : RecyclerView.ViewHolder(view) {

        init {
            itemView.tvDestinationName.setTypeface(Fonts.regularFont(mContext))
            // adapterPosition is read at tap time, so it follows moves in the list. It can be
            // RecyclerView.NO_POSITION (-1) if the row is awaiting layout.
            itemView.clRoot.setOnClickListener { callback.onDestinationSelected(adapterPosition) }
        }

        fun bind(position: Int, popularDestination: PopularDestination) {
            itemView.apply {
                // Every card except the first gets a 20 pixel left margin (raw pixels, not dp) to
                // space it from the card before.
                if (position != 0) {
                    val marginLayoutParams = clRoot.layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams.setMargins(20, 0, 0, 0)
                    clRoot.layoutParams = marginLayoutParams
                }

                // A null or empty image URL shows ic_mumbai directly. Otherwise Picasso loads the
                // URL and uses the same drawable as placeholder and on error.
                if (!TextUtils.isEmpty(popularDestination.image)) {
                    Picasso.with(ivDestinationImage.context).load(popularDestination.image)
                        .placeholder(R.drawable.ic_mumbai)
                        .error(R.drawable.ic_mumbai)
                        .into(ivDestinationImage)
                } else {
                    ivDestinationImage.setImageResource(R.drawable.ic_mumbai)
                }

                tvDestinationName.text = popularDestination.name
                // Selected cards get the themed stroke background and the check icon; others get
                // the plain bordered background with the icon removed.
                if (popularDestination.isSelected) {
                    ivDestinationSelected.visibility = View.VISIBLE
                    clRoot.setBackgroundResource(R.drawable.background_cornered_theme_stroke_white_in_3dp_radius)
                } else {
                    clRoot.setBackgroundResource(R.drawable.background_white_rounded_bordered_3dp_radius)
                    ivDestinationSelected.visibility = View.GONE
                }
            }
        }
    }

    interface PopularDestinationSelectInterface {
        fun onDestinationSelected(position: Int)
    }

}
