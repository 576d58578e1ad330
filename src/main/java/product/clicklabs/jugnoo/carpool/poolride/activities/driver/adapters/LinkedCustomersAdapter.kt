/*
 * Shows a horizontal strip of customers linked to a car-pool trip, each with a picture and a name,
 * and highlights whichever request Callback reports as selected. setRides supplies the list and a
 * trip tag used for currency formatting, then redraws everything. Until it is called, rides is
 * null and the list is empty. A tap on a row's container reaches onClickItem through MyViewHolder,
 * goes out as onCustomerClick, and triggers a full redraw when the callback has a selection, so
 * the highlight moves to match it.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.mimevo.adapters.ItemListener
import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso

import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.ActiveRequest
import product.clicklabs.jugnoo.utils.CustomerCarPoolStatus
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class LinkedCustomersAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val showExtraInfo: Boolean = false,
    private val callback: Callback
) :
    RecyclerView.Adapter<LinkedCustomersAdapter.MyViewHolder>(),
    ItemListener {

    /**
     * Replaced only through setRides, and the adapter keeps the list it was given. While it is
     * null, getItemCount is 0, so the non-null assertions in binding and click handling are not
     * reached.
     */
    var rides: MutableList<ActiveRequest>? = null
        private set
    private var inflater: LayoutInflater? = null
    private val itemMargin: Int
    private var tripTag: String? = null

    init {
        inflater = LayoutInflater.from(context)
        itemMargin = Utils.dpToPx(context, 5f)
    }

    /**
     * Maps the tapped row back to its ActiveRequest. The redraw happens only when selectedRequest
     * is non-null after the callback runs, so a callback that keeps the default null selection
     * never triggers a redraw.
     */
    override fun onClickItem(viewClicked: View, parentView: View) {
        val position = recyclerView.getChildAdapterPosition(parentView)

        if (position != RecyclerView.NO_POSITION) {
            if (viewClicked.id == R.id.clLinkedCustomer) {
                callback.onCustomerClick(rides!![position])
                if (callback.selectedRequest != null) {
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {
        val activeRequest = rides!![position]
        // A separator is drawn before the first row whose status is not STARTED when the row just
        // before it is STARTED. For example, statuses STARTED, STARTED, ACCEPTED show a separator
        // only on the third row. The first row never gets one.
        if (position > 0) {
            if (rides!![position - 1].engagementInfo.status == CustomerCarPoolStatus.STARTED.type && activeRequest.engagementInfo.status != CustomerCarPoolStatus.STARTED.type) {
                holder.separatorView.visibility = View.VISIBLE
            } else {
                holder.separatorView.visibility = View.GONE
            }
        } else {
            holder.separatorView.visibility = View.GONE
        }

        val size = Utils.dpToPx(context, 50f)
        if (TextUtils.isEmpty(activeRequest.userInfo?.image)) {
            holder.driverImageView.setImageResource(R.drawable.icon_user)
        } else {
            // The picture is resized to 50dp square, centre-cropped and then made circular, with
            // the default icon shown while it loads.
            Picasso.with(context)
                .load(activeRequest.userInfo?.image)
                .placeholder(R.drawable.icon_user)
                .transform(CircleTransform())
                .resize(size, size)
                .centerCrop()
                .into(holder.driverImageView)
        }

        holder.driverNameView.text = activeRequest.userInfo?.name

        // When extra info is enabled, the fare is appended on a second line after the name,
        // formatted with the trip tag from setRides.
        if (showExtraInfo) {
            holder.driverNameView.append("\n")
            holder.driverNameView.append(
                Utils.formatCurrencyAmount(
                    tripTag,
                    activeRequest.fare
                )
            )
        }


        // A row whose engagementId matches the selection gets theme-coloured text and a thick
        // ring, and its call icon is hidden. The early return skips the reset below, which every
        // other row needs so that a recycled holder drops a previous highlight.
        callback.selectedRequest?.let {
            if (it.engagementInfo.engagementId == activeRequest.engagementInfo.engagementId) {
                holder.driverNameView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.theme_color
                    )
                )
                holder.driverImageView.setBackgroundResource(R.drawable.circle_white_stroke_thick_theme)
                holder.callIconView.visibility = View.GONE
                return
            }
        }

        holder.driverNameView.setTextColor(ContextCompat.getColor(context, R.color.text_color))
        holder.driverImageView.background = null
        holder.callIconView.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val itemView: View = inflater!!.inflate(
            R.layout.list_item_linked_customer,
            parent,
            false
        )

        // The cast works because inflating with the RecyclerView as parent, and attachToRoot
        // false, gives the view RecyclerView layout params. The 5dp side margins space the items
        // apart.
        val layoutParams = itemView.layoutParams
        val params =
            layoutParams as RecyclerView.LayoutParams
        params.setMargins(itemMargin, 0, itemMargin, 0)
        itemView.layoutParams = params

        return MyViewHolder(itemView, this)
    }

    fun setRides(
        rides: MutableList<ActiveRequest>?,
        tripTag: String?
    ) {
        this.rides = rides
        this.tripTag = tripTag
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return rides?.size ?: 0
    }


    /**
     * selectedRequest defaults to null, so an implementer that does not override it gets no
     * highlighting and no redraw on click.
     */
    interface Callback {
        fun onCustomerClick(activeRequest: ActiveRequest)

        val selectedRequest: ActiveRequest?
            get() = null
    }

    class MyViewHolder(itemView: View, itemListener: ItemListener) :
        RecyclerView.ViewHolder(itemView) {
        private val containerLayout: ConstraintLayout = itemView.findViewById(R.id.clLinkedCustomer)
        val driverImageView: ImageView = itemView.findViewById(R.id.ivDriverImage)
        val driverNameView: TextView = itemView.findViewById(R.id.tvDriverName)
        val separatorView: View = itemView.findViewById(R.id.vSep)
        val callIconView: ImageView = itemView.findViewById(R.id.ivCallIcon)

        init {
            containerLayout.setOnClickListener { itemListener.onClickItem(containerLayout, itemView) }
        }
    }

}
