/*
 * Shows bid cards in a RecyclerView, each with a countdown bar that shrinks over time. updateBids
 * swaps in the list, timeout and vehicle name, and rebinds every card. onBindViewHolder fills each
 * card and records its holder in boundHolders, and onViewRecycled drops the holder again. Each
 * updateProgress call walks boundHolders, resizes each bar from the bid's creation time, and asks
 * the Callback to cancel an inactive bid once a second or less remains. Accept and cancel taps
 * travel from the holder's listeners to onClickItem, which forwards them to the Callback.
 */
package product.clicklabs.jugnoo.adapters

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.mimevo.adapters.ItemListener
import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso
import java.util.HashSet
import product.clicklabs.jugnoo.datastructure.BidInfo
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class BidsPlacedAdapter(private val context: Context, private val recyclerView: RecyclerView, private val callback: Callback) : RecyclerView.Adapter<BidsPlacedAdapter.MyViewHolder>(), ItemListener {

    /**
     * Stays null until updateBids supplies a list, and getItemCount reports 0 while it is null.
     */
    private var bidInfos: ArrayList<BidInfo>? = null
    private var vehicleName: String = ""
    /**
     * Countdown length in milliseconds, used as the denominator in updateProgress.
     */
    private var timeoutMillis = 60000L
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val itemMargin: Int = context.resources.getDimensionPixelSize(R.dimen.dp_5)

    /**
     * Holders that currently show a bid, so updateProgress only resizes those. It is emptied on
     * every updateBids, and rebinding fills it again.
     */
    private val boundHolders: HashSet<MyViewHolder> = HashSet()

    override fun getItemCount(): Int {
        return this.bidInfos?.size ?: 0
    }

    override fun onClickItem(viewClicked: View, parentView: View) {
        // A result of -1 means the card has no adapter position, and the tap is ignored.
        val holderPosition = recyclerView.getChildAdapterPosition(parentView)
        if (holderPosition != -1) {
            when(viewClicked.id){
                R.id.bAccept ->{
                    callback.onAcceptBid(this.bidInfos!![holderPosition])
                    // The tapped button stays disabled for one second, so a quick double tap
                    // cannot fire the callback twice. The delayed task re-enables that same view
                    // object.
                    viewClicked.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({ reenableAcceptButton(viewClicked) }, 1000L)
                }
                R.id.bCancel ->{
                    callback.onCancelBid(this.bidInfos!![holderPosition], true)
                    viewClicked.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({ reenableCancelButton(viewClicked) }, 1000L)
                }
            }
        }
    }

    private fun reenableAcceptButton(viewClicked: View) {
        viewClicked.isEnabled = true
    }

    private fun reenableCancelButton(viewClicked: View) {
        viewClicked.isEnabled = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = inflater.inflate(R.layout.list_item_bid_request, parent, false)
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        // Each card gets dp_5 above and below, so neighbouring cards sit twice that far apart.
        layoutParams.setMargins(0, itemMargin, 0, itemMargin)
        view.layoutParams = layoutParams
        return MyViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bidInfo = this.bidInfos!![position]
        val driverImageWidth: Int = Utils.dpToPx(this.context, 45f).toInt()
        // An empty image URL sets the placeholder directly, which also replaces any photo left
        // from the holder's previous bid. Otherwise Picasso loads the image as a 45dp square,
        // centre-cropped and cut to a circle.
        if(!TextUtils.isEmpty(bidInfo.driverImage)){
            Picasso.with(context)
                    .load(bidInfo.driverImage)
                    .placeholder(R.drawable.ic_driver_placeholder)
                    .transform(CircleTransform())
                    .resize(driverImageWidth, driverImageWidth)
                    .centerCrop()
                    .into(holder.driverImage)
        } else {
            holder.driverImage.setImageResource(R.drawable.ic_driver_placeholder)
        }
        holder.ratingText.text = Utils.getDecimalFormat().format(bidInfo.rating)
        holder.bidValueText.text = Utils.formatCurrencyAmount(bidInfo.currency, bidInfo.bidValue)
        holder.driverNameText.text = if (TextUtils.isEmpty(bidInfo.driverName)) context.getString(R.string.driver) else bidInfo.driverName
        holder.vehicleNameText.text = vehicleName
        // The ETA is hidden when empty, but its text is still assigned, including the minutes
        // suffix.
        holder.etaText.visibility = if (TextUtils.isEmpty(bidInfo.eta)) View.GONE else View.VISIBLE
        holder.etaText.text = bidInfo.eta + " " + context.getString(R.string.min)
        holder.distanceText.text = bidInfo.distance
        // Kept on the holder so updateProgress can read this card's createdAt and bidId.
        holder.bidInfo = bidInfo
        boundHolders.add(holder)
    }

    override fun onViewRecycled(holder: MyViewHolder) {
        super.onViewRecycled(holder)
        boundHolders.remove(holder)
    }

    class MyViewHolder(itemView: View, itemListener: ItemListener): RecyclerView.ViewHolder(itemView){
        val cardRoot = itemView.findViewById<CardView>(R.id.cvRoot)

        init {
            cardRoot.measuredWidth
        }

        val progressLeft = itemView.findViewById<View>(R.id.vProgressLeft)

        val driverImage = itemView.findViewById<ImageView>(R.id.ivDriver)
        val ratingText = itemView.findViewById<TextView>(R.id.textViewDriverRating)
        val bidValueText = itemView.findViewById<TextView>(R.id.tvBidValue)
            .apply {
                setTypeface(typeface, Typeface.BOLD)
            }
        val driverNameText = itemView.findViewById<TextView>(R.id.tvDriverName)
        val vehicleNameText = itemView.findViewById<TextView>(R.id.tvVehicleName)
        val etaText = itemView.findViewById<TextView>(R.id.tvEta)
        val distanceText = itemView.findViewById<TextView>(R.id.tvDistance)

        val cancelButton = itemView.findViewById<Button>(R.id.bCancel)
        val acceptButton= itemView.findViewById<Button>(R.id.bAccept)
        var bidInfo: BidInfo? = null

        /**
         * This block must follow the button properties, because Kotlin runs initializers in
         * declaration order. itemView is passed along so onClickItem can find the row position.
         */
        init {
            acceptButton.setOnClickListener { itemListener.onClickItem(acceptButton, itemView) }
            cancelButton.setOnClickListener { itemListener.onClickItem(cancelButton, itemView) }
        }
    }

    fun updateBids(bidInfos: ArrayList<BidInfo>?, timeout: Long, vehicleName: String){
        this.bidInfos = bidInfos
        // A timeout of zero or less falls back to 60000 ms. For example, updateBids(list, 0, name)
        // gives a one-minute countdown.
        this.timeoutMillis = if(timeout > 0) timeout else 60000L
        this.vehicleName = vehicleName
        this.boundHolders.clear()
        notifyDataSetChanged()
        // The list is hidden entirely when there are no bids, which includes a null list.
        this.recyclerView.visibility =
                if(itemCount==0){ View.GONE }
                else { View.VISIBLE }
    }

    fun updateProgress(){
        for (holder in this.boundHolders) {
            if(holder.bidInfo != null) {
                val currentTime = System.currentTimeMillis()
                // createdAt is converted from UTC to local time and then to epoch milliseconds
                // before it is subtracted from the current time.
                val elapsedMillis = currentTime - DateOperations.getMilliseconds(
                    DateOperations.utcToLocal(
                        holder.bidInfo!!.createdAt
                    )
                )
                holder.progressLeft.layoutParams.apply {
                    // The bar width is the card's measured width scaled by the fraction of time
                    // left. For example, a 600 px card with a 60000 ms timeout and 15000 ms
                    // elapsed gives 600 × 45000 / 60000 = 450 px.
                    width = (holder.cardRoot.measuredWidth.toDouble() *
                            ((this@BidsPlacedAdapter.timeoutMillis - elapsedMillis).toDouble() / this@BidsPlacedAdapter.timeoutMillis)
                            ).toInt()
                    holder.progressLeft.layoutParams = this
                }
                // The bid is cancelled without notifying the user only when the Callback reports
                // it inactive and at most 1000 ms remain.
                if (!callback.isBidActive(holder.bidInfo!!.bidId) &&
                        (this@BidsPlacedAdapter.timeoutMillis - elapsedMillis) <= 1000) {
                    callback.onCancelBid(holder.bidInfo!!, false)
                }
            }
        }
    }

    /**
     * Implemented by the screen that owns the adapter. isBidActive decides whether an expiring bid
     * is cancelled automatically.
     */
    interface Callback{
        fun onCancelBid(bidInfo: BidInfo, notifyUser: Boolean)
        fun onAcceptBid(bidInfo: BidInfo)
        fun isBidActive(bidId: Int): Boolean
    }

}
